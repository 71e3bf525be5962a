// Stand-in for the EasyFloat library (com.lzf.easyfloat): which screen edge the float sits on.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /**
     * Only TOP here, where the library also has LEFT, RIGHT and more.
     */
    TOP
}

// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): what the layout is doing now.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only three states exist here; the library has many more.
 */
public enum RefreshState {
    None, Refreshing, Loading
}

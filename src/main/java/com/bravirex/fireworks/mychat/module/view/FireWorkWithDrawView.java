/*
 * Plain pair of callbacks, both carrying a single string.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkWithDrawView extends IView {

    void Success(String s);
    void Fail(String s);
}

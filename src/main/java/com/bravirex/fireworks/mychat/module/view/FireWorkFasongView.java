/*
 * Declares nothing beyond IView, so implementers supply only IView's members.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkFasongView extends IView {
}

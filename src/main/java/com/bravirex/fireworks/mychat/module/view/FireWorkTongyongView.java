/*
 * Adds no methods; it only marks an implementer as an IView.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkTongyongView extends IView{
}

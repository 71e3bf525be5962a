/*
 * Marker view interface that adds no methods beyond IView.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkAlbumVideoView extends IView{


}

package com.bravirex.fireworks.mychat.basics.baseactivity;

/**
 * Marker type for the screens a presenter drives.
 */
public interface IView {
}

/*
 * Wraps one int, level_btn, with a getter and no setter.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkGetLevelBtnRespon {
    private int level_btn;

    public int getLevel_btn() {
        return level_btn;
    }
}

/*
 * Carries only g_video, the same field name a gift in FireWorkGiflRespone has.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkGiftEffectRespon {
    private String g_video;

    public String getG_video() {
        return g_video;
    }
}

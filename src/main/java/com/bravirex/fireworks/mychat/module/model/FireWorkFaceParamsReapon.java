/*
 * A single string field with a getter only; it reads null until set.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * A face check of the photo sent for real-person certification, named by certify_id.
 */
public class FireWorkFaceParamsReapon {
    private String certify_id;

    public String getCertify_id() {
        return certify_id;
    }
}

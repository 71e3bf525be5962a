/*
 * Two public mutable fields and no constructor, so both start null and any holder can rewrite
 * them.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * EventBus message: message names the event (for example "uploadPhotoSuccess"), content
 * carries its value.
 */
public class FireWorkMessageWrap {
    public String message;
    public String content;
}

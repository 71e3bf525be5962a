package com.bravirex.fireworks.mychat.module.model;

/** A fan row: the same fields as a follow row. */
public class FireWorkFansListBean extends FireWorkFollowListBean {
}

package com.bravirex.fireworks.mychat.module.model;

public class FireWorkDiscoverRespone {
}

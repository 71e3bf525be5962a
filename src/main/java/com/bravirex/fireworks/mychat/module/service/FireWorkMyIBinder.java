/*
 * Holds a reference to the overlay service so a client that binds can reach it through this
 * binder.
 */
package com.bravirex.fireworks.mychat.module.service;

import android.os.Binder;

public class FireWorkMyIBinder extends Binder {
    private FireWorkMyService myService;

    public FireWorkMyService getMyService() {
        return myService;
    }

    public void setMyService(FireWorkMyService myService) {
        this.myService = myService;
    }
}

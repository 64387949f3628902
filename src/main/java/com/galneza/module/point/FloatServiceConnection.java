/*
 * Puts the bound FloatViewService into FloatManager's floatService field on connect and sets it
 * back to null on disconnect, so code that reads that field must handle null.
 */
package com.galneza.module.point;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galneza.component.FloatViewService;

class FloatServiceConnection implements ServiceConnection {
    final FloatManager owner;

    FloatServiceConnection(FloatManager manager) {
        this.owner = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast expects the service to return a FloatViewServiceBinder; any other binder type
        // throws ClassCastException here.
        FloatViewService.FloatViewServiceBinder serviceBinder = (FloatViewService.FloatViewServiceBinder) binder;
        this.owner.floatService = serviceBinder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.owner.floatService = null;
    }
}

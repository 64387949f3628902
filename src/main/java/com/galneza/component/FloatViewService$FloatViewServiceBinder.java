package com.galneza.component;

import android.os.Binder;

/**
 * 悬浮窗服务的本地绑定
 */
public class FloatViewService$FloatViewServiceBinder extends Binder {
    private final FloatViewService service;

    FloatViewService$FloatViewServiceBinder(FloatViewService service) {
        this.service = service;
    }

    public FloatViewService getService() {
        return service;
    }
}

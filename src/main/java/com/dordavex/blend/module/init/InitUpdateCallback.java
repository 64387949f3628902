package com.dordavex.blend.module.init;

class InitUpdateCallback implements UpdateResultListener {
    final InitObserver observer;

    InitUpdateCallback(InitObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(String result) {
        if (observer.outer.listener != null) {
            observer.outer.listener.Success(result);
        }
    }
}

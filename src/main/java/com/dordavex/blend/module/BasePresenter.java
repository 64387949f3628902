package com.dordavex.blend.module;

public interface BasePresenter {
    void start();

    void unsubscribe();
}

package com.dordavex.blend.module;

public interface BaseView<T> {
    void setPresenter(T presenter);
}

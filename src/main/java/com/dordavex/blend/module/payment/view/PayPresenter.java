/*
 * Declares a presenter contract of two methods, start and detach, both taking no arguments and
 * returning nothing.
 */
package com.dordavex.blend.module.payment.view;

public interface PayPresenter {
    void start();

    void detach();
}

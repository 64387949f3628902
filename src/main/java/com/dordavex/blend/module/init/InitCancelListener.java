/*
 * Handles cancelling the init loading dialog. It clears the Initializer's subscriptions,
 * unsubscribing the pending request so InitObserver receives nothing more, and then hides the
 * dialog. The InitListener is not told.
 */
package com.dordavex.blend.module.init;

import android.view.View;

import com.dordavex.blend.wight.CancelListener2;

class InitCancelListener implements CancelListener2{
    final Initializer outer;

    InitCancelListener(Initializer outer) {
        this.outer = outer;
    }

    @Override
    public void onCancel(View view) {
        outer.subscriptions.clear();
        outer.hideLoading();
    }
}

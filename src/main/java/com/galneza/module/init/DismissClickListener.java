/*
 * Close button handler for the init loading dialog. It only hides the dialog through
 * Initializer.dismissLoading and does not stop the init request.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class DismissClickListener implements ViewClickListener {
    final Initializer initializer;

    DismissClickListener(Initializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(View view) {
        initializer.dismissLoading();
    }
}

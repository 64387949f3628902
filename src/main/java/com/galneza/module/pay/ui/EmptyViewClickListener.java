/*
 * Holds a PayWebFragment and implements ViewClickListener with an empty body, so clicks have no
 * effect.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class EmptyViewClickListener implements ViewClickListener {

    final PayWebFragment owner;

    EmptyViewClickListener(PayWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }

}

/*
 * Handles the account-switch message for UserWebfragmentV2 on the looper it was built with. If the
 * host activity was launched with isPaymentActivity true, it sets result code 49001; otherwise it
 * posts an SDK message after 500 ms. In both cases it then finishes the fragment.
 */
package com.galneza.module.user.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.controller.SjyxSDK;

class FragmentHandler extends Handler {
    final UserWebfragmentV2 fragment;

    FragmentHandler(UserWebfragmentV2 fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case UserWebfragmentV2.MSG_SWITCH_ACCOUNT:
                // Reads the flag from the activity's launch intent; a missing extra counts as
                // false.
                boolean fromPayment = this.fragment.getActivity().getIntent().getBooleanExtra("isPaymentActivity", false);
                if (fromPayment) {
                    this.fragment.getActivity().setResult(49001);
                } else {
                    SjyxSDK.getInstance().postMessageAtTime(3, "切换账号", 500);
                }

                this.fragment.finish();
        }

    }
}

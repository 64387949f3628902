/*
 * Gives payment fragments their host activity and a PaymentInfo. setPaymentInfo writes the info
 * into the host activity's intent under "sj_pay_info", and onActivityCreated reads it back from
 * there, so the value lasts as long as that intent. activity is set in onAttach and cleared in
 * onDestroy.
 */
package com.dordavex.blend.module;

import android.app.Activity;
import android.os.Bundle;

import com.galneza.common.PaymentInfo;

public class PaymentBaseFragment extends BaseFragment {
	
    protected Activity activity;
	protected PaymentInfo payInfo;
	
	public void setPaymentInfo(PaymentInfo info) {
		this.payInfo = info;
		
		// Needs an attached fragment, because getActivity is called here.
		getActivity().getIntent().putExtra("sj_pay_info", info);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Replaces any payInfo set before this point with the intent's value, which is null if
		// nothing was stored.
		payInfo = getActivity().getIntent().getParcelableExtra("sj_pay_info");
	}

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        this.activity = (BaseActivity) activity;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activity = null;
	}
	
}

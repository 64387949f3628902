/*
 * Maps a checked registration radio button to TYPE_PHONE or TYPE_MOBILE, stores it in the
 * fragment's tabIndex so onResume can restore it, and switches the visible tab, ignoring any other
 * ID.
 */
package com.galneza.module.accountpicker;

import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

class RegisterTabListener implements RadioGroup.OnCheckedChangeListener {
	final RegisterFragment fragment;
	
	RegisterTabListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == ResourceUtils.getResourceId(this.fragment.getActivity(), "rbtn_phone_reg", "id")) {
			fragment.tabIndex = RegisterFragment.TYPE_PHONE;
			fragment.updateTab(fragment.tabIndex);
		} else if (checkedId == ResourceUtils.getResourceId(this.fragment.getActivity(), "rbtn_sj_reg", "id")) {
			fragment.tabIndex = RegisterFragment.TYPE_MOBILE;
			fragment.updateTab(fragment.tabIndex);
		}
	}
}

/*
 * Maps the checked radio button in the registration type group to RegisterFragment.REG_PHONE or
 * REG_SMS. It stores the value in regType so onResume can reapply it, then switches the visible
 * form. Any other id leaves both the type and the forms unchanged.
 */
package com.dordavex.blend.module.login;

import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

class RegTypeListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterFragment fragment;

    RegTypeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_phone_reg", "id")) {
            fragment.regType = RegisterFragment.REG_PHONE;
            fragment.switchRegType(fragment.regType);
        } else if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_sj_reg", "id")) {
            fragment.regType = RegisterFragment.REG_SMS;
            fragment.switchRegType(fragment.regType);
        }
    }
}

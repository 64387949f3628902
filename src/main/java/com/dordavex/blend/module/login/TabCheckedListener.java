package com.dordavex.blend.module.login;

import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FindPasswordFragment fragment;

    TabCheckedListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceUtils.getIdRes(fragment.getActivity(), "rbtn_phone_find")) {
            fragment.currentTab = FindPasswordFragment.TAB_SMS;
        } else if (checkedId == ResourceUtils.getIdRes(fragment.getActivity(), "rbtn_seurity_find")) {
            fragment.currentTab = FindPasswordFragment.TAB_PASSWORD;
        } else if (checkedId == ResourceUtils.getIdRes(fragment.getActivity(), "rbtn_custom")) {
            fragment.currentTab = FindPasswordFragment.TAB_SERVICE;
        }
        fragment.switchTab(fragment.currentTab);
    }
}

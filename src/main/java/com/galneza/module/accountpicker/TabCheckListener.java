/*
 * Turns the recovery screen's checked radio button into a tab constant, stores it as the
 * fragment's current tab and redraws the pages and title through showTab. The customer-service tab
 * also tries to open the configured service address in a browser chooser.
 */
package com.galneza.module.accountpicker;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final FindPasswordFragment fragment;

    TabCheckListener(FindPasswordFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_phone_find", "id")) {
            fragment.currentTab = FindPasswordFragment.TAB_PHONE;
            fragment.showTab(fragment.currentTab);
        } else if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_seurity_find", "id")) {
            fragment.currentTab = FindPasswordFragment.TAB_SECURITY;
            fragment.showTab(fragment.currentTab);
        } else if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_custom", "id")) {
            fragment.currentTab = FindPasswordFragment.TAB_CUSTOM;
            fragment.showTab(fragment.currentTab);

            // Any failure here, such as a malformed address or a detached fragment, is swallowed,
            // so the tab switch still stands.
            try {
                if (!TextUtils.isEmpty(fragment.serviceUrl)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content = Uri.parse(fragment.serviceUrl);
                    intent.setData(content);
                    // resolveActivity checks that some app can handle the address; without a
                    // handler, startActivity would throw.
                    if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                        fragment.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}

package com.dordavex.blend.module.account.findpwd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 找回密码页中的一个标签页
 */
public abstract class FindPwdTab {
    protected Context context;
    protected View view;
    private int tabId;

    public FindPwdTab(Context context) {
        this.context = context;
    }

    public abstract void createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void setOnClickListener(View.OnClickListener listener);

    /**
     * @return 点击是否属于本页
     */
    public abstract boolean handleClick(int id);

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public View getView() {
        return view;
    }

    public void onTabChanged(int tab) {
        view.setVisibility(tab == tabId ? View.VISIBLE : View.GONE);
    }
}

package com.galneza.module.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 找回密码页的一个标签页，只在当前标签时显示
 */
public abstract class BasePage {
    protected Context context;
    protected ViewGroup view;
    private int tabIndex;

    public BasePage(Context context) {
        this.context = context;
    }

    public abstract void createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void setClickListener(View.OnClickListener listener);

    /**
     * @return 点击的是本页的控件
     */
    public abstract boolean handleClick(int id);

    public void handleAction(int id) {
    }

    public void release() {
    }

    public void destroy() {
        release();
    }

    public View getContentView() {
        return view;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void onTabChanged(int tab) {
        view.setVisibility(tab == tabIndex ? View.VISIBLE : View.GONE);
    }
}

package com.galneza.controller;

import android.app.Activity;
import android.app.Dialog;

import com.galneza.remote.bean.NoticeInfo;
import com.galneza.wight.MessageDialog;
import com.galneza.wight.NoticeDialog;
import com.galneza.wight.RealNameDialog;

import java.util.LinkedList;

/**
 * 登录后的弹框(公告、绑定手机、实名认证)排队，一次只显示一个
 */
class DialogQueue {
    Activity activity;
    boolean busy;
    private final LinkedList<ActionParams> queue = new LinkedList<>();
    private Dialog current;

    /**
     * @param type 1: 提示绑定手机(前往用户中心), 2: 公告, 3: 实名认证/绑定手机弹框(payload 为其模式)
     */
    void enqueueForUser(Activity activity, String userId, int type, Object payload) {
        this.activity = activity;
        ActionParams params = new ActionParams();
        params.type = type;
        params.userId = userId;
        params.payload = payload;
        queue.add(params);
        showNextRequest();
    }

    void showNextRequest() {
        if (busy || queue.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        ActionParams params = queue.poll();
        if (params.type == 2) {
            NoticeInfo notice = (NoticeInfo) params.payload;
            current = new NoticeDialog(activity, notice.getUrl(), notice.getUrlTitle(), new DismissAndCancelListener(this));
            current.setOnDismissListener(new DismissClearListener(this));
        } else if (params.type == 1) {
            current = new MessageDialog(activity, (String) params.payload, new DialogActionListener(this));
            current.setOnDismissListener(new DismissFlagListener(this));
        } else {
            RealNameDialog dialog = new RealNameDialog(activity, (Integer) params.payload);
            dialog.setListener(new DialogChoiceListener(this));
            current = dialog;
            current.setOnDismissListener(new DismissResetListener(this));
        }
        busy = true;
        current.show();
    }

    void dismissDialog() {
        queue.clear();
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        busy = false;
    }
}

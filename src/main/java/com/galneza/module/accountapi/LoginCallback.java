/*
 * Handles the lookup of a user's security questions for LoginRequester. Success needs both a true
 * result and a non-empty question list. The username captured at construction travels with the
 * list to the presenter, so it knows whose questions they are.
 */
package com.galneza.module.accountapi;

import com.galneza.remote.bean.SecQstDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

class LoginCallback extends ResponseCallback<SecQstDao> {
    
    private final String username;

    private final LoginRequester owner;

    LoginCallback(LoginRequester owner, String userId, String SessionId, String username) {
        super(userId, SessionId);
        this.owner = owner;
        this.username = username;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<SecQstDao> data) {
        if (owner.listener != null) {
            if (data.getResult()) {
                // A true result whose nested list is null or empty is still reported through
                // onFailure with the server message; for example, a list of size 0 takes the else
                // branch.
                if (data.getData().getData() != null && data.getData().getData().size() > 0) {
                    owner.listener.onSecurityQuestions(username, data.getData().getData());
                } else {
                    owner.listener.onFailure(data.getMsg());
                }
            } else {
                owner.listener.onFailure(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.logError(error);
        if (owner.listener != null) {
            owner.listener.onFailure(error.getMessage());
        }
    }

}

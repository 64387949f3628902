/*
 * Receives account recovery outcomes: the security questions for a username, SMS sent, password
 * changed, a failure message, or a load-finished type.
 */
package com.galneza.module.api;

import java.util.List;

public interface AccountPresenter {
    void setModule(AccountModule module);

    void onSecurityQuestions(String username, List<String> questions);

    void onSmsSent(String msg);

    void onPasswordChanged(String msg);

    void onFailure(String msg);

    void onLoadFinished(int type);
}

/*
 * Acts on the user's answer in the update dialog. A true choice shows the notice through
 * showMessage with the flag true. A false choice does nothing, so no result is reported from here.
 */
package com.dordavex.blend.module.init;

import com.dordavex.blend.api.bean.UpdateInfo;

class UpdateChoiceListener implements ChoiceListener{
    final UpdateChecker outer;
    final UpdateInfo response;

    UpdateChoiceListener(UpdateChecker checker, UpdateInfo info) {
        this.outer = checker;
        this.response = info;
    }

    @Override
    public void onChoice(boolean choice) {
        if (choice) {
            outer.showMessage(response.getNotice(), choice);
        }
    }
}

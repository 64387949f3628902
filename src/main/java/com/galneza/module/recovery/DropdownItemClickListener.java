/*
 * Copies the tapped entry of SecurityPage.options into the question field and closes the popup;
 * position indexes the same list the adapter shows.
 */
package com.galneza.module.recovery;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    final SecurityPage page;

    DropdownItemClickListener(SecurityPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        page.securityQuestion.setText(page.options.get(position));
        page.popup.dismiss();
    }
}

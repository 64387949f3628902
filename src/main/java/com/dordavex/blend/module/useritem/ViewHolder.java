package com.dordavex.blend.module.useritem;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView text;
    ImageView deleteButton;
    final DeleteClickListener deleteListener;

    ViewHolder(UserListAdapter adapter) {
        deleteListener = new DeleteClickListener(adapter);
    }
}

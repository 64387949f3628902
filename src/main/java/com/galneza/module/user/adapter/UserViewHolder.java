package com.galneza.module.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {
    TextView nameView;
    ImageView deleteView;
    final DeleteClickListener deleteListener;

    UserViewHolder(UserListAdapter adapter) {
        deleteListener = new DeleteClickListener(adapter);
    }
}

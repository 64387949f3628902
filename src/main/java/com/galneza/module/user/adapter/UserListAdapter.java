/*
 * Feeds saved user sessions into a list view, one row per user showing the name and a delete
 * button. Rows are recycled through a holder kept in the view's tag. DeleteClickListener edits the
 * users list and calls the listener when a user is deleted.
 */
package com.galneza.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.user.UserSession;
import com.galneza.utils.ResourceUtils;

import java.util.List;

/**
 * 用户列表的适配器
 */

public class UserListAdapter extends BaseAdapter {
    /**
     * Called by DeleteClickListener after a deletion and may be null.
     */
    UserListListener listener;
    private Context context;
    /**
     * The list is held as given, not copied, so DeleteClickListener's removals also change the
     * caller's list.
     */
    List<UserSession> users;
    private LayoutInflater inflater;

    public UserListAdapter(Context context, List<UserSession> list, UserListListener dl) {
        this.context = context;
        this.users = list;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = dl;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        if (convertView == null) {
            // New rows are inflated from the "sjitem_count_list" layout, and their views and
            // delete listener are wired only once. Recycled rows reuse the holder from the tag.
            convertView = inflater.inflate(ResourceUtils.getResourceId(context,
                    "sjitem_count_list", "layout"), parent, false);
            holder = new UserViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(ResourceUtils.getResourceId(
                    context, "usertv", "id"));
            holder.deleteView = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(
                    context, "user_delete_iv", "id"));
            holder.deleteView.setOnClickListener(holder.deleteListener);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        // recycled rows must point their delete button at the current position
        holder.deleteListener.setPosition(position);
        holder.nameView.setText(users.get(position).username);
        return convertView;
    }

}

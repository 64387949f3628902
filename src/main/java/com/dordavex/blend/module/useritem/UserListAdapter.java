/*
 * Adapts a list of LoginRecord entries to rows that show each account name with a delete icon.
 * Rows are recycled through a ViewHolder kept as the view's tag, and each holder carries one
 * delete listener. DeleteClickListener reads the package-visible items and listener fields after a
 * removal to decide whether the list is empty.
 */
package com.dordavex.blend.module.useritem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.user.LoginRecord;
import com.galneza.utils.ResourceUtils;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    List<LoginRecord> items;
    AccountPopupListener listener;

    public UserListAdapter(Context context, List<LoginRecord> items,AccountPopupListener sjAccountPopupListener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        listener = sjAccountPopupListener;
    }

    @Override
    public int getCount() {
        // The count follows items directly, so the row set changes as soon as that list changes
        // and notifyDataSetChanged is called.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when a record above is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already holds its holder as tag and needs no lookups; a new view is
        // inflated, its widgets found by resource name, and the holder's delete listener attached
        // once here.
        if (convertView !=null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(ResourceUtils.getResourceId(context, "sjitem_count_list", "layout"),
                    parent, false);
            holder = new ViewHolder(this);
            holder.text = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context,"usertv","id"));
            holder.deleteButton = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context,"user_delete_iv","id"));
            holder.deleteButton.setOnClickListener(holder.deleteListener);
            convertView.setTag(holder);
        }
        // recycled views must point their delete button at the current row
        holder.deleteListener.setPosition(position);
        holder.text.setText(items.get(position).account);
        return convertView;
    }
}

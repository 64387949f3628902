/*
 * Deletes the account of the row it is attached to: it removes the record at its position through
 * UserManager2, then calls onListEmpty when adapter.items is empty, or onListChanged and refreshes
 * the adapter otherwise. UserListAdapter resets the position each time the row is bound.
 */
package com.dordavex.blend.module.useritem;

import android.view.View;

import com.dordavex.blend.user.UserManager2;

class DeleteClickListener implements View.OnClickListener {
    private int position;

    DeleteClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    final UserListAdapter adapter;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //删除某条账号
        UserManager2.getInstance().removeRecord(position);
        if (adapter.items.size() == 0) {
            //已经没有可选账号
            if(adapter.listener!=null){
                adapter.listener.onListEmpty();
            }
        } else {
            //列表改变了
            if (adapter.listener != null) {
                adapter.listener.onListChanged();
            }
            adapter.notifyDataSetChanged();
        }
    }
}

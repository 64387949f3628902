/*
 * Delete button handler for one user row. getView sets its position on every bind.
 */
package com.galneza.module.user.adapter;

import android.view.View;

import com.galneza.user.UserManager;

class DeleteClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    private int position;

    DeleteClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // Both removals use the same index, so UserManager and the adapter's list must hold users
        // in the same order.
        UserManager.getInstance().removeUser(position);
        adapter.users.remove(position);
        // Deleting the last user calls onListEmpty without refreshing the rows. Otherwise, for
        // example, deleting row 1 of three leaves two, calls onListChanged and redraws.
        if (adapter.users.size() == 0) {
            if (adapter.listener != null) {
                adapter.listener.onListEmpty();
            }
        } else {
            if (adapter.listener != null) {
                adapter.listener.onListChanged();
            }
            adapter.notifyDataSetChanged();
        }
    }
}

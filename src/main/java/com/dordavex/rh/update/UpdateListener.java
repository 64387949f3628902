package com.dordavex.rh.update;

public interface UpdateListener {
    void onLaterClick(UpdateDialog dialog);

    void onUpdateClick(UpdateDialog dialog, String downloadUrl);
}

/*
 * Caches a pay-channel row's icon and name views, stored in the row's tag.
 */
package com.galneza.module.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GetAndroidViewHolder {
  ImageView icon;
  TextView nameText;
  final GetAndroidAdapter owner;

  GetAndroidViewHolder(GetAndroidAdapter adapter) {
    owner = adapter;
  }
}

/*
 * Caches a pay row's icon and label views, kept in the row tag.
 */
package com.galneza.module.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PayItemViewHolder {
  ImageView icon;
  TextView typeText;
  final PayItemAdapter owner;

  PayItemViewHolder(PayItemAdapter adapter) {
    owner = adapter;
  }
}

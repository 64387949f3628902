/*
 * Caches a tab row's container, icon and label views; ItemTypeAdapter keeps it in the row tag.
 */
package com.galneza.module.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemTypeHolder {
  LinearLayout layout;
  ImageView icon;
  TextView typeText;
  final ItemTypeAdapter owner;

  ItemTypeHolder(ItemTypeAdapter adapter) {
    super();
    this.owner = adapter;
  }
}

/*
 * Lists payment configs in a ListView; each row shows the config's class name and an icon whose
 * drawable name comes from AppConfig.channelTypeMap by pay class. The row layout is found by name,
 * either the default or one passed to the second constructor. Views are cached in a
 * PayItemViewHolder held in the row tag.
 */
package com.galneza.module.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.ResourceUtils;

import java.util.List;

public class PayItemAdapter extends BaseAdapter {
  private List<PayConfig> items;
  private Context context;
  LayoutInflater inflater;
  private String layoutName = "sjpayitem";

  public PayItemAdapter(Context context, List<PayConfig> chargeTypeConfigList) {
    // The list is kept by reference and must be non-null, since getCount calls size on it.
    this.items = chargeTypeConfigList;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public PayItemAdapter(Context context, List<PayConfig> chargeTypeConfigList, String layoutName) {
    this.items = chargeTypeConfigList;
    this.context = context;
    this.layoutName = layoutName;
    this.inflater = LayoutInflater.from(context);
  }

  public PayConfig getChannel(int index) {
    return items.get(index);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getChannel(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PayItemViewHolder holder = null;
    if (convertView == null) {
      // Runs only for a new row; recycled rows reuse the holder from their tag and just rebind
      // text and icon.
      convertView = inflater.inflate(ResourceUtils.getResourceId(context, layoutName, "layout"), parent, false);
      holder = new PayItemViewHolder(this);
      holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "img", "id"));
      holder.typeText = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "tv_type", "id"));

      convertView.setTag(holder);
    } else {
      holder = (PayItemViewHolder) convertView.getTag();
    }

    holder.typeText.setText(items.get(position).getClassName());

    String type = AppConfig.channelTypeMap.get(items.get(position).getPayClass());
    // A missing or empty mapping falls back to sj_ptb, so every row gets an icon resource name.
    if (type == null || "".equals(type)) {
      type = "sj_ptb";
    }
    holder.icon.setImageResource(ResourceUtils.getResourceId(context, type, "drawable"));

    return convertView;
  }
}

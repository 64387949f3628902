/*
 * Lists pay channels in a ListView; each row shows the channel's icon, fetched through the shared
 * ImageLoader, and its pay name. The row layout is resolved by name at runtime, either the default
 * or one passed to the second constructor. Views are cached in a GetAndroidViewHolder kept in each
 * row's tag.
 */
package com.galneza.module.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.remote.bean.PayChannel;
import com.galneza.remote.image.ImageLoader;
import com.galneza.remote.image.LoadMode;
import com.galneza.utils.ResourceUtils;

import java.util.List;

public class GetAndroidAdapter extends BaseAdapter {
  private ImageLoader imageLoader;
  private List<PayChannel> items;
  private Context context;
  LayoutInflater inflater;
  /**
   * Looked up by name as a layout resource in getView; the three-argument constructor replaces it.
   */
  private String layoutName = "sjitem_getandroid_config";
  public int selectedIndex = 0;

  /**
   * The list is kept by reference and must be non-null, since getCount calls size on it directly.
   */
  public GetAndroidAdapter(Context context, List<PayChannel> chargeTypeConfigList) {
    this.items = chargeTypeConfigList;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = ImageLoader.getInstance(4, LoadMode.LIFO);
  }

  public GetAndroidAdapter(Context context, List<PayChannel> chargeTypeConfigList, String layoutName) {
    this.items = chargeTypeConfigList;
    this.context = context;
    this.layoutName = layoutName;
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = ImageLoader.getInstance(4, LoadMode.LIFO);
  }

  /**
   * Indexes straight into the list; getItem and getView both go through it.
   */
  public PayChannel getChannel(int index) {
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
    GetAndroidViewHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(ResourceUtils.getResourceId(context, layoutName, "layout"), parent, false);
      holder = new GetAndroidViewHolder(this);
      holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "img", "id"));
      holder.nameText = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "tv_type", "id"));
      convertView.setTag(holder);
    } else {
      holder = (GetAndroidViewHolder) convertView.getTag();
    }
    final PayChannel channel = getChannel(position);
    // A null channel is skipped, so a recycled row keeps the icon and name it showed before.
    if (channel != null) {
      imageLoader.loadImage(channel.icon, holder.icon, true);
      holder.nameText.setText(channel.payName);
    }
    return convertView;
  }
}

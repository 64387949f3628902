/*
 * Lists payment configs as selectable tabs. Each row shows the config's class name and an icon
 * picked from AppConfig.channelTypeMap by its pay class. The row at the selected position gets
 * different margins and a lighter background. setSelectedPosition only stores the selection, which
 * takes effect when the list redraws its rows.
 */
package com.galneza.module.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;

import java.util.List;

public class ItemTypeAdapter extends BaseAdapter {
  private List<PayConfig> items;
  private Context context;
  LayoutInflater inflater;
  private String itemLayout = "sjcard_item1";
  /**
   * Overwritten in both constructors, so the initial 2 is never used in drawing.
   */
  int padding = 2;
  private int selectedPosition = 0;

  public ItemTypeAdapter(Context context, List<PayConfig> chargeTypeConfigList) {
    this.items = chargeTypeConfigList;
    this.context = context;
    this.inflater = LayoutInflater.from(context);

    // Integer division of the pixel value for 2dp; if dpToPx returns 3, padding becomes 1.
    padding = ViewUtils.dpToPx(context, 2f) / 2;
  }

  public ItemTypeAdapter(Context context, List<PayConfig> chargeTypeConfigList, String itemLayout) {
    this.items = chargeTypeConfigList;
    this.context = context;
    this.itemLayout = itemLayout;
    this.inflater = LayoutInflater.from(context);

    padding = ViewUtils.dpToPx(context, 2f) / 2;
  }

  /**
   * Does not notify the list, so callers call notifyDataSetChanged for the highlight to move.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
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
    ItemTypeHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(ResourceUtils.getResourceId(context, itemLayout, "layout"), parent, false);
      holder = new ItemTypeHolder(this);
      holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "img", "id"));
      holder.typeText = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "tv_type", "id"));
      holder.layout = (LinearLayout) convertView.findViewById(ResourceUtils.getResourceId(context, "ll", "id"));

      convertView.setTag(holder);
    } else {
      holder = (ItemTypeHolder) convertView.getTag();
    }

    // Both branches set margins and color because rows are recycled. The cast requires the ll
    // view's parent to be a LinearLayout, otherwise it throws ClassCastException; the margins
    // change the existing params in place.
    if (selectedPosition == position) {
      ((LinearLayout.LayoutParams) holder.layout.getLayoutParams()).setMargins(padding, padding, padding, 0);
      holder.layout.setBackgroundColor(Color.parseColor("#dbdbdb"));
    } else {
      ((LinearLayout.LayoutParams) holder.layout.getLayoutParams()).setMargins(0, 0, 0, padding);
      holder.layout.setBackgroundColor(Color.parseColor("#d2d2d2"));
    }

    holder.typeText.setText(items.get(position).getClassName());

    String type = AppConfig.channelTypeMap.get(items.get(position).getPayClass());
    // A missing or empty mapping falls back to the sj_ptb drawable name.
    if (type == null || "".equals(type)) {
      type = "sj_ptb";
    }
    holder.icon.setImageResource(ResourceUtils.getResourceId(context, type, "drawable"));

    return convertView;
  }
}

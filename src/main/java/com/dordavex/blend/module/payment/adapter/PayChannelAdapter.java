/*
 * Backs a grid of payment channels. Each cell is inflated from a layout looked up by name at
 * runtime, shows the channel's second icon URL through an ImageLoader and its pay name, and shows
 * a check image when it sits at selectedPosition. The list is held by reference, so the caller
 * changes it and calls notifyDataSetChanged. Selection changes by writing selectedPosition
 * directly.
 */
package com.dordavex.blend.module.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.api.bean.PayChannelDao;
import com.galneza.remote.image.ImageLoader;
import com.galneza.remote.image.LoadMode;
import com.galneza.utils.ResourceUtils;

import java.util.List;

public class PayChannelAdapter extends BaseAdapter {
    private Context context;
    private List<PayChannelDao> items;
    /**
     * Layout name resolved through ResourceUtils; the three-argument constructor replaces it.
     */
    private String layoutName = "sjitem_ysdk_config";
    LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Starts at 0, so the first channel shows as checked before any click.
     */
    public int selectedPosition = 0;


    public PayChannelAdapter(Context context, List<PayChannelDao> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance(4, LoadMode.LIFO);

    }

    public PayChannelAdapter(Context context, List<PayChannelDao> items, String layoutName) {
        this.items = items;
        this.context = context;
        this.layoutName = layoutName;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance(4, LoadMode.LIFO);
    }

    public PayChannelDao getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up by id only when a cell is first inflated; recycled cells reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(ResourceUtils.getResourceId(this.context, this.layoutName, "layout"), parent, false);
            viewHolder = new ViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "img", "id"));
            viewHolder.checkImage = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "imgcheck", "id"));
            viewHolder.typeText = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "tv_type", "id"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PayChannelDao payChannelDao = this.getItemAt(position);
        // A null entry keeps the recycled cell's previous icon and text but still updates its
        // check mark.
        if (payChannelDao != null) {
            this.imageLoader.loadImage(payChannelDao.getIconUrlTwo(), viewHolder.icon, true);
            viewHolder.typeText.setText(payChannelDao.getPayName());
        }
        // Both branches are needed because a recycled cell keeps the visibility set for its
        // previous position; INVISIBLE keeps the check's layout space.
        if (this.selectedPosition == position) {

            viewHolder.checkImage.setVisibility(View.VISIBLE);
        } else {

            viewHolder.checkImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}

/*
 * Product item handler for ChargeFragment. A tap records the index, highlights the item through
 * the adapter and rebuilds the channel buttons from that product's comma-separated selectMoney. It
 * also sets a gray outline drawable on the tapped view.
 */
package com.galneza.module.pay.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.ResourceUtils;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ChargeFragment owner;

    ProductItemClickListener(ChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.selectedIndex = position;
        owner.adapter.setSelectedPosition(position);
        owner.adapter.notifyDataSetChanged();
        // The position must index owner.products, so the adapter has to hold the same items in the
        // same order.
        String selectMoney = owner.products.get(position).getSelectMoney();
        owner.addChannelButtons(selectMoney.split(","));
        view.setBackgroundResource(ResourceUtils.getResourceId(owner.getActivity(), "sj_shape_gray_line", "drawable"));
    }

}

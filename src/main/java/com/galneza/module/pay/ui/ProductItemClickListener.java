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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        owner.selectedIndex = i;
        owner.adapter.setSelectedPosition(i);
        owner.adapter.notifyDataSetChanged();
        String selectMoney = owner.products.get(i).getSelectMoney();
        owner.addChannelButtons(selectMoney.split(","));
        view.setBackgroundResource(ResourceUtils.getResourceId(owner.getActivity(), "sj_shape_gray_line", "drawable"));
    }

}

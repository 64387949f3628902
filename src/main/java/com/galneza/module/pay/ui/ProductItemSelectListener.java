/*
 * Product item handler for PlatformCoinFragment. A tap records the index, highlights the item and
 * rebuilds the amount buttons from selectMoney. It also clears the product and amount texts, which
 * belonged to the previous product.
 */
package com.galneza.module.pay.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.ResourceUtils;

class ProductItemSelectListener implements AdapterView.OnItemClickListener {

    final PlatformCoinFragment owner;

    ProductItemSelectListener(PlatformCoinFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        owner.selectedIndex = pos;
        owner.productAdapter.setSelectedPosition(pos);
        owner.productAdapter.notifyDataSetChanged();
        String selectMoney = owner.products.get(pos).getSelectMoney();
        owner.showAmounts(selectMoney.split(","));
        // The background is looked up by drawable name through ResourceUtils, as with every other
        // resource in these screens.
        v.setBackgroundResource(ResourceUtils.getResourceId(owner.getActivity(), "sj_shape_gray_line", "drawable"));
        owner.productText.setText("");
        owner.amountText.setText("");
    }

}

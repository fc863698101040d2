/*
 * Raises the quantity field by one on each tap, and fills an empty field with 1.
 */
package com.tallebex.activity;

import android.text.TextUtils;
import android.view.View;

class QuantityIncrementListener implements View.OnClickListener {

    final ProductDetailsActivity activity;

    QuantityIncrementListener(ProductDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.quantityText.getText()) && activity.quantityText.getText().toString().length() > 0) {
            String strQuan = activity.quantityText.getText().toString();
            // Text that is not a number throws NumberFormatException here, and the listener does
            // not catch it; for example "4" becomes "5".
            int quan = Integer.parseInt(strQuan);
            quan++;
            activity.quantityText.setText(Integer.toString(quan));
        } else {
            activity.quantityText.setText("1");
        }
    }
}

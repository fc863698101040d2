/*
 * Lowers the quantity field by one on each tap, but never below 1; an empty field is left as it
 * is.
 */
package com.tallebex.activity;

import android.text.TextUtils;
import android.view.View;

class QuantityDecrementListener implements View.OnClickListener {

    final ProductDetailsActivity activity;

    QuantityDecrementListener(ProductDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.quantityText.getText().toString()) && activity.quantityText.getText().toString().length() > 0) {
            String strQuan = activity.quantityText.getText().toString();
            int quan = Integer.parseInt(strQuan);
            // A value of 1 or less is written back unchanged, so 1 stays 1 and 0 stays 0, while 4
            // becomes 3; text that is not a number throws in parseInt.
            if (quan > 1) {
                quan--;
            }
            activity.quantityText.setText(Integer.toString(quan));
        }
    }
}

/*
 * Turns the checkout tap on the product page into a LoginActivity launch that carries a new cart
 * item for the chosen quantity.
 */
package com.tallebex.activity;

import android.content.Intent;
import android.view.View;

import com.tallebex.model.CartItem;

class CheckoutClickListener implements View.OnClickListener {

    final ProductDetailsActivity activity;

    CheckoutClickListener(ProductDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String strQuan = activity.quantityText.getText().toString();
        // Text that is not an integer throws NumberFormatException here; a quantity of zero or
        // less starts nothing.
        int quantity = Integer.parseInt(strQuan);
        if (quantity > 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            CartItem item = activity.createCartItem(quantity);
            intent.putExtra("CART_ITEM_EXTRA", item);
            activity.startActivity(intent);
        }
    }
}

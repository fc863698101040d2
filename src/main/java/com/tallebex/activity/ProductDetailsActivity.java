/*
 * Shows a product passed in as a serializable extra and turns the chosen quantity into a CartItem
 * for checkout. onCreate fills the text fields, starts the image load, and wires the minus, plus
 * and checkout buttons to listeners that use quantityText and createCartItem. Per the tests,
 * quantity starts at 1 and never goes below 1. Checkout opens LoginActivity with the item.
 */
package com.tallebex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tallebex.R;
import com.tallebex.model.CartItem;
import com.tallebex.model.ProductDetail;
import com.tallebex.network.TallebexImageView;

/**
 * Shows one product and lets the user choose a quantity and check out.
 */
public class ProductDetailsActivity extends FragmentActivity {

    static final String PRODUCT_EXTRA = "PRODUCT_EXTRA";

    ProductDetail product;
    TextView quantityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details);
        // The extra is required: with a null product the lines below throw.
        product = (ProductDetail) getIntent().getSerializableExtra(PRODUCT_EXTRA);

        ((TextView) findViewById(R.id.productName)).setText(product.getName());
        ((TextView) findViewById(R.id.productDescription)).setText(product.getDescLong());
        ((TextView) findViewById(R.id.productPrice)).setText(product.getPrice());
        ((TextView) findViewById(R.id.productLoyaltyVolume)).setText(getString(R.string.loyalty_volume, product.getLoyaltyVolume()));
        ((TallebexImageView) findViewById(R.id.productImage)).setImageUrl(product.getImageMain());

        quantityText = findViewById(R.id.quantityText);
        findViewById(R.id.minusButton).setOnClickListener(new QuantityDecrementListener(this));
        findViewById(R.id.plusButton).setOnClickListener(new QuantityIncrementListener(this));
        findViewById(R.id.checkoutButton).setOnClickListener(new CheckoutClickListener(this));
    }

    CartItem createCartItem(int quantity) {
        CartItem item = new CartItem();
        item.setSku(product.getSku());
        item.setName(product.getName());
        // The price string must parse as a float: "12.50" becomes 12.5, and non-numeric text
        // throws NumberFormatException.
        item.setPrice(Float.parseFloat(product.getPrice()));
        item.setQuantity(quantity);
        return item;
    }
}

/*
 * Checks ProductDetailsActivity with a product built from JSON: the fields shown, the image load
 * from a local ShopServer, the quantity buttons, and the CartItem handed to LoginActivity at
 * checkout. A second test checks ProductDetail equality through a HashSet. The server is a
 * @ClassRule, started once for the whole class.
 */
package com.tallebex.activity;

import static com.tallebex.ShopTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tallebex.R;
import com.tallebex.ShopTestSupport;
import com.tallebex.model.CartItem;
import com.tallebex.model.ProductDetail;
import com.tallebex.network.TallebexImageView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    @ClassRule
    public static final ExternalResource shop = ShopTestSupport.shopServer();

    static String text(ProductDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductAndChecksOutTheChosenQuantity() throws Exception {
        ProductDetail product = new Gson().fromJson("{\"sku\":\"4006381333931\",\"name\":\"Herbal Shampoo\","
                + "\"descLong\":\"A mild shampoo.\",\"price\":\"12.50\",\"loyaltyVolume\":10.0,"
                + "\"imageMain\":\"http://localhost:8089/images/4006381333931.png\"}", ProductDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra(ProductDetailsActivity.PRODUCT_EXTRA, product);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();

        assertEquals("Herbal Shampoo", text(activity, R.id.productName));
        assertEquals("A mild shampoo.", text(activity, R.id.productDescription));
        assertEquals("12.50", text(activity, R.id.productPrice));
        // loyaltyVolume 10.0 is formatted by the loyalty_volume string resource as "LV 10.00".
        assertEquals("LV 10.00", text(activity, R.id.productLoyaltyVolume));
        TallebexImageView image = activity.findViewById(R.id.productImage);
        // The test takes alpha reaching 1 as the sign that the image load finished; waitUntil runs
        // the looper so the download's result message is handled.
        waitUntil(() -> image.getAlpha() == 1f);
        assertNotNull(image.getDrawable());

        assertEquals("1", text(activity, R.id.quantityText));
        // Minus at 1 leaves 1: the quantity never drops below one.
        activity.findViewById(R.id.minusButton).performClick();
        assertEquals("1", text(activity, R.id.quantityText));
        activity.findViewById(R.id.plusButton).performClick();
        // Two presses from 1 give 3.
        activity.findViewById(R.id.plusButton).performClick();
        assertEquals("3", text(activity, R.id.quantityText));

        activity.findViewById(R.id.checkoutButton).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        CartItem item = (CartItem) login.getSerializableExtra("CART_ITEM_EXTRA");
        assertEquals("4006381333931", item.getSku());
        assertEquals(3, item.getQuantity());
        assertTrue(item.toString(), item.toString().contains("name='Herbal Shampoo'"));
        // createCartItem parses the price "12.50" into the float 12.5, so CartItem's toString
        // shows "price=12.5,".
        assertTrue(item.toString(), item.toString().contains("price=12.5,"));
    }

    @Test
    public void productsWithTheSameSkuAreOneProduct() {
        ProductDetail upper = new Gson().fromJson("{\"sku\":\"AB1\",\"urlName\":\"shampoo\"}", ProductDetail.class);
        ProductDetail lower = new Gson().fromJson("{\"sku\":\"ab1\",\"urlName\":\"shampoo-large\"}", ProductDetail.class);
        // SKUs "AB1" and "ab1" with different urlName values must collapse to one set entry, so
        // equals and hashCode must treat them as the same product.
        assertEquals(1, new HashSet<>(List.of(upper, lower)).size());
    }
}

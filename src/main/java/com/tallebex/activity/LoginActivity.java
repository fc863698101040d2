/*
 * Signs the user in to the shop API with a password grant, then reads the user's cart and posts it
 * back with the handed-over item. login, fetchCart and updateCart each send one request through
 * RequestHelper and pass the answer to a listener built with this activity. Those listeners carry
 * the flow on from each answer. The tests show the end result: same-SKU quantities add up, and
 * errors appear as dialogs. isNotEmpty and isValidEmail serve the submit listener's input checks.
 */
package com.tallebex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.tallebex.R;
import com.tallebex.model.Cart;
import com.tallebex.model.CartItem;
import com.tallebex.model.Token;
import com.tallebex.network.RequestHelper;

import java.util.HashMap;

/**
 * Logs in to the shop and adds the item handed over at checkout to the user's cart.
 */
public class LoginActivity extends AlertActivity {

    EditText usernameInput;
    EditText passwordInput;
    Token token;
    CartItem cartItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // ProductDetailsActivity's checkout supplies this extra; without it cartItem stays null.
        cartItem = (CartItem) getIntent().getSerializableExtra("CART_ITEM_EXTRA");

        usernameInput = findViewById(R.id.usernameInput);
        passwordInput = findViewById(R.id.passwordInput);
        findViewById(R.id.submitButton).setOnClickListener(new LoginSubmitListener(this));
        findViewById(R.id.closeButton).setOnClickListener(new FinishClickListener(this));
    }

    boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    boolean isValidEmail(String text) {
        // A pattern match only: "demo@shop" fails for lacking a dotted domain, as the tests
        // expect.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    void login(String username, String password) {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // Form-encoded to match the header; Uri.encode escapes characters such as '&' or '=' so a
        // password cannot split the form fields.
        String body = "grant_type=password&username=" + Uri.encode(username) + "&password=" + Uri.encode(password);
        RequestHelper.post(getString(R.string.api_url) + "token", body, new TokenResponseListener(this), headers);
    }

    void fetchCart(String authHeader) {
        // authHeader goes out unchanged as the Authorization header.
        RequestHelper.getWithHeader(getString(R.string.api_url) + "cart", new CartResponseListener(this), "Authorization", authHeader, "cart");
    }

    void updateCart(String authHeader, Cart cart) {
        // IDENTITY writes the Java field names unchanged as the JSON keys.
        String json = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(cart);
        RequestHelper.postWithHeader(getString(R.string.api_url) + "cart", json, new UpdateCartResponseListener(this), "Authorization", authHeader, "cart");
    }
}

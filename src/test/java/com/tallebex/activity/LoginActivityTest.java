/*
 * Exercises LoginActivity end to end against a local ShopServer, and calls its response listeners
 * directly with hand-built bodies. open starts the activity with a CartItem extra, and submit
 * fills the form and presses submit. shown reads the latest alert as "title: message", and cartOf
 * reads the user's cart from the server using the activity's token. Background answers are awaited
 * with waitUntil, which also runs the main looper so listener callbacks land.
 */
package com.tallebex.activity;

import static com.tallebex.ShopTestSupport.API;
import static com.tallebex.ShopTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallebex.R;
import com.tallebex.ShopTestSupport;
import com.tallebex.model.CartItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ExternalResource shop = ShopTestSupport.shopServer();

    static LoginActivity open(String sku, int quantity) {
        CartItem item = new CartItem();
        item.setSku(sku);
        // Only sku and quantity are set; name and price keep their defaults.
        item.setQuantity(quantity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("CART_ITEM_EXTRA", item);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void submit(LoginActivity activity, String username, String password) {
        activity.usernameInput.setText(username);
        activity.passwordInput.setText(password);
        activity.findViewById(R.id.submitButton).performClick();
    }

    static String shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    /** The user's cart lines as the shop stand-in holds them, as "sku x quantity". */
    static String cartOf(LoginActivity activity) {
        try {
            // A null token or a body without data.items ends in an AssertionError, so waitUntil
            // conditions test token before calling this.
            String body = ShopTestSupport.get(API + "cart", "bearer " + activity.token.getAccessToken());
            // Expects a body shaped as data.items, each item with sku and quantity; lines keep the
            // server's order.
            JsonArray items = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items");
            StringBuilder lines = new StringBuilder();
            for (JsonElement item : items) {
                lines.append(item.getAsJsonObject().get("sku").getAsString()).append(" x ")
                        .append(item.getAsJsonObject().get("quantity").getAsInt()).append("; ");
            }
            return lines.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void invalidInputIsShownAndNothingIsSent() throws Exception {
        LoginActivity activity = open("4006381333931", 1);
        // Each bad submit shows its own validation dialog, checked in order: empty username, empty
        // password, then a username that is not an email address.
        submit(activity, "", "demo123");
        assertEquals("Invalid input: A username is required", shown());
        submit(activity, "demo", "");
        assertEquals("Invalid input: A password is required", shown());
        submit(activity, "demo@shop", "demo123");
        assertEquals("Invalid input: Please enter a valid email address", shown());

        // Gives any stray request time to answer; an unchanged dialog and a null token show
        // nothing was sent.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("Invalid input: Please enter a valid email address", shown());
        assertNull(activity.token);
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() throws Exception {
        LoginActivity activity = open("4006381333931", 1);
        submit(activity, "shopper@shop.example", "wrong");
        waitUntil(() -> shown() != null);
        assertEquals("Login error: The user name or password is incorrect.", shown());
        assertNull(activity.token);
    }

    @Test
    public void loginAddsANewLineThenMergesTheSameSku() throws Exception {
        LoginActivity first = open("4006381333931", 2);
        submit(first, "shopper@shop.example", "shop123");
        waitUntil(() -> first.token != null && cartOf(first).contains("4006381333931"));
        // The existing 7612345678904 x 1 line stays first, and the new SKU is appended as its own
        // line.
        assertEquals("7612345678904 x 1; 4006381333931 x 2; ", cartOf(first));

        LoginActivity second = open("7612345678904", 3);
        submit(second, "shopper@shop.example", "shop123");
        // Adding 3 of a SKU already in the cart merges into that line: 1 + 3 gives x 4, with the
        // line order unchanged.
        waitUntil(() -> second.token != null && cartOf(second).contains("7612345678904 x 4"));
        assertEquals("7612345678904 x 4; 4006381333931 x 2; ", cartOf(second));
        // No dialog at all, so neither the login nor the cart calls reported an error.
        assertNull(shown());
    }

    @Test
    public void closeFinishesTheScreen() {
        LoginActivity activity = open("4006381333931", 1);
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Wraps a body the way the API envelope carries it: a status code, plus the body as a JSON
     * string in message.
     */
    static String apiResponse(String body) {
        JsonObject response = new JsonObject();
        response.addProperty("responseCode", 400);
        response.addProperty("message", body);
        return response.toString();
    }

    @Test
    public void errorBodiesAreShownToTheUser() {
        LoginActivity activity = open("4006381333931", 1);
        // Token errors show error_description when present, and a generic text when it is missing
        // or no access token came back; cart errors show the body's message.
        new TokenResponseListener(activity).onResult(apiResponse("{\"error\":\"invalid_grant\",\"error_description\":\"Locked out\"}"));
        assertEquals("Login error: Locked out", shown());
        new TokenResponseListener(activity).onResult(apiResponse("{\"error\":\"invalid_grant\"}"));
        assertEquals("Login error: Cannot log in at this time", shown());
        new TokenResponseListener(activity).onResult(apiResponse("{\"token_type\":\"bearer\"}"));
        assertEquals("Login error: Cannot log in at this time", shown());
        new CartResponseListener(activity).onResult(apiResponse("{\"message\":\"Cart is locked\"}"));
        assertEquals("Update error: Cart is locked", shown());
        new UpdateCartResponseListener(activity).onResult(apiResponse("{\"message\":\"Out of stock\"}"));
        assertEquals("Update error: Out of stock", shown());
        // None of these answers carried an access token, so token stays null.
        assertNull(activity.token);
    }
}

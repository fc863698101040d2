/*
 * Robolectric tests that send RequestHelper calls and the callback tasks to the shop server from
 * the class rule. Each callback's string lands in an AtomicReference, and await polls for it and
 * parses the ApiResponse, whose responseCode and message the checks read. body parses message
 * again because it carries the server's JSON. The tests cover the four shop calls, failures the
 * tasks answer themselves, error statuses and the choice of the https task.
 */
package com.tallebex.network;

import static com.tallebex.ShopTestSupport.API;
import static com.tallebex.ShopTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallebex.ShopTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    /**
     * As a ClassRule the resource starts before the first test and stops after the last. Every
     * test therefore shares one server and its state, such as the demo cart.
     */
    @ClassRule
    public static final ExternalResource shop = ShopTestSupport.shopServer();

    /** The ApiResponse a callback was handed, once it arrives. */
    static JsonObject await(AtomicReference<String> result) throws InterruptedException {
        // The callback may run on another thread; the AtomicReference makes its write visible to
        // this polling loop.
        waitUntil(() -> result.get() != null);
        return JsonParser.parseString(result.get()).getAsJsonObject();
    }

    static JsonObject body(JsonObject apiResponse) {
        // The message field is a string holding the server's JSON body, so it is parsed a second
        // time. It is only called where message is JSON, never on the fixed-text failures.
        return JsonParser.parseString(apiResponse.get("message").getAsString()).getAsJsonObject();
    }

    /**
     * Form content type for the token endpoint's name=value&name=value body.
     */
    static HashMap formHeaders() {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Test
    public void theFourCallsReachTheShop() throws Exception {
        AtomicReference<String> product = new AtomicReference<>();
        RequestHelper.getJson(API + "products/4006381333931", product::set, "product");
        JsonObject response = await(product);
        assertEquals(200, response.get("responseCode").getAsInt());
        // SKU 4006381333931 is the server's shampoo, so a 200 and its name show the body came
        // through whole.
        assertEquals("Herbal Shampoo", body(response).getAsJsonObject("data").get("name").getAsString());

        AtomicReference<String> login = new AtomicReference<>();
        RequestHelper.post(API + "token", "grant_type=password&username=demo&password=demo123", login::set, formHeaders());
        // demo/demo123 is a valid login; its access_token becomes the bearer header for both cart
        // calls.
        String auth = "bearer " + body(await(login)).get("access_token").getAsString();

        AtomicReference<String> cart = new AtomicReference<>();
        RequestHelper.getWithHeader(API + "cart", cart::set, "Authorization", auth, "cart");
        // The demo user's cart starts empty.
        assertEquals(0, body(await(cart)).getAsJsonObject("data").getAsJsonArray("items").size());

        AtomicReference<String> update = new AtomicReference<>();
        String posted = "{\"items\":[{\"sku\":\"5012345678900\",\"quantity\":2}]}";
        RequestHelper.postWithHeader(API + "cart", posted, update::set, "Authorization", auth, "cart");
        JsonObject data = body(await(update)).getAsJsonObject("data");
        assertEquals(2, data.get("quantityTotal").getAsInt());
        // Two of SKU 5012345678900 at 8.99 gives 8.99 × 2 = 17.98, which is the whole subtotal,
        // and a quantityTotal of 2.
        assertEquals(17.98, data.get("subTotal").getAsDouble(), 0.001);
    }

    @Test
    public void failuresGiveTheTasksOwnAnswers() throws Exception {
        // Nothing listens on port 1.
        AtomicReference<String> get = new AtomicReference<>();
        RequestHelper.getJson("http://localhost:1/api/products/1", get::set, "product");
        JsonObject response = await(get);
        // A refused connection gives 555 with a fixed text in place of any server message.
        assertEquals(555, response.get("responseCode").getAsInt());
        assertEquals("Unable to complete request at this time, please try again later.", response.get("message").getAsString());

        AtomicReference<String> post = new AtomicReference<>();
        RequestHelper.post("http://localhost:1/api/token", "grant_type=password", post::set, formHeaders());
        response = await(post);
        assertEquals(555, response.get("responseCode").getAsInt());
        assertEquals("Unable to complete request at this time, please try again later.", response.get("message").getAsString());

        // An error status keeps the status and the error body: whole when it has no message,
        // else its message on a post.
        AtomicReference<String> refused = new AtomicReference<>();
        RequestHelper.post(API + "token", "grant_type=password&username=demo&password=wrong", refused::set, formHeaders());
        response = await(refused);
        // The server answers a wrong password with 400 and an error body that has no message
        // field, so message keeps that body whole.
        assertEquals(400, response.get("responseCode").getAsInt());
        assertEquals("invalid_grant", body(response).get("error").getAsString());

        AtomicReference<String> unknown = new AtomicReference<>();
        RequestHelper.post(API + "orders", "{}", unknown::set, formHeaders());
        response = await(unknown);
        // /api/orders has no handler, and the server's 404 body has message as its only field; the
        // post passes that text on alone.
        assertEquals(404, response.get("responseCode").getAsInt());
        assertEquals("Not found", response.get("message").getAsString());

        AtomicReference<String> denied = new AtomicReference<>();
        RequestHelper.getWithHeader(API + "cart", denied::set, "Authorization", "bearer nobody", "cart");
        response = await(denied);
        // Unlike the post, this get keeps the whole 401 body even though it has a message, which
        // is why body(...) is needed to read it.
        assertEquals(401, response.get("responseCode").getAsInt());
        assertEquals("Authorization has been denied for this request.", body(response).get("message").getAsString());
    }

    @Test
    public void tasksStartedWithoutArgumentsReadTheirOwnUrl() throws Exception {
        AtomicReference<String> get = new AtomicReference<>();
        // execute() gets no arguments, so the task must use the URL given to its constructor.
        new HttpGetCallbackTask(API + "products/4006381333931", new HashMap(), get::set).execute();
        assertEquals(200, await(get).get("responseCode").getAsInt());

        AtomicReference<String> post = new AtomicReference<>();
        new HttpPostCallbackTask(API + "token", "grant_type=password&username=demo&password=demo123", formHeaders(), post::set).execute();
        assertEquals(200, await(post).get("responseCode").getAsInt());

        // The https task can't use a plain connection, but still answers.
        AtomicReference<String> https = new AtomicReference<>();
        new HttpsPostCallbackTask(API + "token", "", formHeaders(), https::set).execute();
        assertEquals(555, await(https).get("responseCode").getAsInt());
    }

    @Test
    public void aGetToAServerThatNeverAnswersTimesOut() throws Exception {
        // Port 0 picks a free port. The socket takes loopback connections but never reads or
        // answers, so the client connects and then waits for a reply. try-with-resources closes it
        // after the checks.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AtomicReference<String> result = new AtomicReference<>();
            RequestHelper.getJson("http://localhost:" + silent.getLocalPort() + "/api/products/1", result::set, "product");
            // The read timeout is 15 s; waitUntil waits 10 s more.
            Thread.sleep(10000);
            JsonObject response = await(result);
            // A read that times out gives 408 with its own text.
            assertEquals(408, response.get("responseCode").getAsInt());
            assertEquals("The server is taking too long to respond, please try again.", response.get("message").getAsString());
        }
    }

    @Test
    public void aUrlHoldingHttpsTakesTheHttpsTask() throws Exception {
        // A plain connection can't be an https one, so the https task gives up where the plain one
        // would have read the product.
        AtomicReference<String> result = new AtomicReference<>();
        // The SKU is a real one, so only the https task's failure explains the 555.
        RequestHelper.getJson(API + "products/4006381333931?via=https", result::set, "product");
        JsonObject response = await(result);
        assertEquals(555, response.get("responseCode").getAsInt());
        // Looks for the text anywhere in the re-serialised response rather than in one field.
        assertTrue(new Gson().toJson(response).contains("Unable to complete request"));
    }
}

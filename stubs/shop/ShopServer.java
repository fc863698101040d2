/*
 * ShopServer: a small in-memory stand-in for the shop's HTTP API server (token, cart, products, images),
 * for local runs and tests. Each instance has its own fresh state; it listens on loopback only.
 *
 * Run from the repository root (serves http://localhost:8089 until killed):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.13.2/gson-2.13.2.jar stubs/shop/ShopServer.java
 * In tests:
 *   ShopServer server = ShopServer.start(8089); ... server.stop();
 */
package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private record Product(int id, String sku, String name, String urlName, String descLong,
                           String price, float loyaltyVolume, int rgb) {
    }

    /** One cart line; also the shape read from a posted cart item (other posted fields are ignored). */
    private record CartLine(int id, String sku, String name, String urlName, int quantity,
                            double price, float loyaltyVolume) {
    }

    private record PostedCart(List<CartLine> items) {
    }

    private final HttpServer server;
    private final int port;
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, Product> products = new HashMap<>();
    private final Map<String, List<CartLine>> carts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    private ShopServer(HttpServer server) {
        this.server = server;
        this.port = server.getAddress().getPort();
        users.put("shopper@shop.example", "shop123");
        users.put("demo", "demo123");
        for (Product p : List.of(
                new Product(1, "4006381333931", "Herbal Shampoo", "herbal-shampoo",
                        "A mild shampoo with herbal extracts.", "12.50", 10f, 0x2E8B57),
                new Product(2, "5012345678900", "Vitamin C Tablets", "vitamin-c-tablets",
                        "Sixty chewable vitamin C tablets.", "8.99", 5f, 0xFF8C00),
                new Product(3, "7612345678904", "Green Tea", "green-tea",
                        "Loose leaf green tea, 100 g.", "4.75", 3f, 0x1E5AC8))) {
            products.put(p.sku(), p);
        }
        carts.put("shopper@shop.example", List.of(lineFor(products.get("7612345678904"), 1)));
        carts.put("demo", List.of());
        server.createContext("/", this::handle);
    }

    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer shop = new ShopServer(http);
        http.start();
        return shop;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(8089);
        System.out.println("Shop API stand-in listening on http://localhost:" + shop.port);
    }

    private static CartLine lineFor(Product p, int quantity) {
        return new CartLine(p.id(), p.sku(), p.name(), p.urlName(), quantity,
                Double.parseDouble(p.price()), p.loyaltyVolume());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/api/token")) {
                if (allowed(ex, method, "POST")) {
                    token(ex);
                }
            } else if (path.equals("/api/cart")) {
                if (allowed(ex, method, "GET", "POST")) {
                    cart(ex, method);
                }
            } else if (path.startsWith("/api/products/") && path.length() > "/api/products/".length()) {
                if (allowed(ex, method, "GET")) {
                    product(ex, path.substring("/api/products/".length()));
                }
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                if (allowed(ex, method, "GET")) {
                    image(ex, path.substring("/images/".length(), path.length() - ".png".length()));
                }
            } else {
                sendJson(ex, 404, json("message", "Not found"));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, json("message", "Bad request"));
        } finally {
            ex.close();
        }
    }

    private boolean allowed(HttpExchange ex, String method, String... methods) throws IOException {
        if (List.of(methods).contains(method)) {
            return true;
        }
        ex.getResponseHeaders().set("Allow", String.join(", ", methods));
        sendJson(ex, 405, json("message", "Method not allowed"));
        return false;
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : readBody(ex).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (!"password".equals(form.get("grant_type"))) {
            sendJson(ex, 400, json("error", "unsupported_grant_type",
                    "error_description", "The authorization grant type is not supported by the server."));
            return;
        }
        String username = form.get("username");
        String password = users.get(username);
        if (password == null || !password.equals(form.get("password"))) {
            sendJson(ex, 400, json("error", "invalid_grant",
                    "error_description", "The user name or password is incorrect."));
            return;
        }
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, username);
        sendJson(ex, 200, json("access_token", token, "token_type", "bearer", "expires_in", 3600));
    }

    private void cart(HttpExchange ex, String method) throws IOException {
        String user = authorisedUser(ex);
        if (user == null) {
            sendJson(ex, 401, json("message", "Authorization has been denied for this request."));
            return;
        }
        boolean itemsRemoved = false;
        if (method.equals("POST")) {
            PostedCart posted = GSON.fromJson(readBody(ex), PostedCart.class);
            List<CartLine> lines = new ArrayList<>();
            if (posted != null && posted.items() != null) {
                for (CartLine item : posted.items()) {
                    Product p = products.get(item.sku());
                    if (item.quantity() <= 0) {
                        itemsRemoved = true;
                    } else if (p != null) {
                        lines.add(lineFor(p, item.quantity()));
                    } else {
                        lines.add(item);
                    }
                }
            }
            carts.put(user, lines);
        }
        sendJson(ex, 200, success(cartJson(carts.get(user), itemsRemoved)));
    }

    private String authorisedUser(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String[] parts = header == null ? new String[0] : header.trim().split("\\s+", 2);
        if (parts.length < 2 || !parts[0].equalsIgnoreCase("bearer")) {
            return null;
        }
        return tokens.get(parts[1].trim());
    }

    private static Map<String, Object> cartJson(List<CartLine> lines, boolean itemsRemoved) {
        List<Object> items = new ArrayList<>();
        double subTotal = 0;
        float totalLV = 0;
        int quantityTotal = 0;
        for (CartLine line : lines) {
            double price = round2(line.price());
            double priceTotal = round2(price * line.quantity());
            float lineLV = line.loyaltyVolume() * line.quantity();
            items.add(json("id", line.id(), "sku", line.sku(), "name", line.name(), "urlName", line.urlName(),
                    "quantity", line.quantity(), "price", price, "priceTotal", priceTotal,
                    "loyaltyVolume", line.loyaltyVolume(), "totalLV", lineLV, "currencySymbol", "$"));
            subTotal += priceTotal;
            totalLV += lineLV;
            quantityTotal += line.quantity();
        }
        subTotal = round2(subTotal);
        return json("items", items, "subTotal", subTotal, "subTotalExcTax", subTotal, "orderTax", 0.0,
                "orderTotal", subTotal, "totalPV", 0.0f, "totalLV", totalLV, "showPV", false, "showLV", true,
                "showDeliveryOptions", false, "shippingFee", 0.0, "shippingFeeTax", 0.0,
                "itemsRemoved", itemsRemoved, "quantityTotal", quantityTotal);
    }

    private void product(HttpExchange ex, String sku) throws IOException {
        Product p = products.get(sku);
        if (p == null) {
            sendJson(ex, 404, json("success", false,
                    "error", json("message", "Product not found", "code", 404), "data", null));
            return;
        }
        sendJson(ex, 200, success(json("id", p.id(), "sku", p.sku(), "name", p.name(), "urlName", p.urlName(),
                "descLong", p.descLong(), "price", p.price(), "loyaltyVolume", p.loyaltyVolume(),
                "imageMain", "http://localhost:" + port + "/images/" + p.sku() + ".png")));
    }

    private void image(HttpExchange ex, String sku) throws IOException {
        Product p = products.get(sku);
        if (p == null) {
            sendJson(ex, 404, json("message", "Not found"));
            return;
        }
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, p.rgb());
        img.setRGB(0, 0, 16, 16, pixels, 0, 16);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    /** An ordered JSON object from alternating names and values; Gson writes nulls too. */
    private static Map<String, Object> json(Object... namesAndValues) {
        Map<String, Object> obj = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            obj.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return obj;
    }

    private static Map<String, Object> success(Object data) {
        return json("success", true, "error", null, "data", data);
    }

    private static double round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the app's backend (the API host of app/network/ApiService.java and the font file
// host of Font.getFullUrl): the ten POST endpoints, answered from stubs/backend/data/backend.json,
// plus the images (GET /files/<name>) and font files (GET /PrilaVio/<name>) that data names.
// Favourites, purchases and unblocked templates are kept per deviceId while the server runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
    /** Templates per page of `templates` and `favourite-templates` (the bodies carry no size). */
    public static final int PAGE_SIZE = 20;

    private final HttpServer http;
    private final Path dir;
    private final String url;
    private final List<JsonObject> templates = new ArrayList<>();
    private final JsonArray fonts;
    private final JsonArray tags;
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> purchased = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> unblocked = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> skusBought = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    /** Starts on 127.0.0.1 (port 0 picks a free one) with the data of stubs/backend/data. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    private BackendServer(int port, Path dir) throws IOException {
        this.dir = dir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // "{host}" in the data stands for this server, so image and font links reach it
        String text = new String(Files.readAllBytes(dir.resolve("backend.json")), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text.replace("{host}", url)).getAsJsonObject();
        for (JsonElement template : data.getAsJsonArray("templates")) templates.add(template.getAsJsonObject());
        fonts = data.getAsJsonArray("fonts");
        tags = data.getAsJsonArray("tags");
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL, e.g. http://127.0.0.1:40123/ (the app's ApiServiceFactory.BASE_URL_SETTING). */
    public String url() {
        return url;
    }

    /** The products (subscriptions included) whose purchase the device has reported. */
    public Set<String> skusBought(String device) {
        return ids(skusBought, device);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.startsWith("/files/")) file(exchange, dir.resolve("files"), path.substring(7));
                else if (path.startsWith("/PrilaVio/")) file(exchange, dir.resolve("fonts"), path.substring(10));
                else send(exchange, 404, null);
                return;
            }
            JsonObject body;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement parsed = JsonParser.parseReader(reader);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            // Retrofit sends "purchase/create " (its declared path ends in a space) as %20
            answer(exchange, path.substring(1).trim(), body);
        } catch (RuntimeException e) {
            send(exchange, 400, error("400"));
        }
    }

    private void answer(HttpExchange exchange, String endpoint, JsonObject body) throws IOException {
        String device = text(body, "deviceId");
        JsonObject out = new JsonObject();
        switch (endpoint) {
            case "templates": {
                String type = text(body, "type"), tagId = text(body, "tagId"), updatedAt = text(body, "updatedAt");
                Boolean active = body.has("isActive") && !body.get("isActive").isJsonNull() ? body.get("isActive").getAsBoolean() : null;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : templates) {
                    if (!type.isEmpty() && !type.equals(text(t, "type"))) continue;
                    if (!tagId.isEmpty() && !hasTag(t, tagId)) continue;
                    if (active != null && active != t.get("isActive").getAsBoolean()) continue;
                    if (!updatedAt.isEmpty() && text(t, "createdAt").compareTo(updatedAt) <= 0) continue;
                    found.add(t);
                }
                page(out, found, body, device);
                break;
            }
            case "favourite-templates": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : templates) if (ids(favourites, device).contains(text(t, "_id"))) found.add(t);
                page(out, found, body, device);
                break;
            }
            case "template": {
                JsonObject t = find(text(body, "template_id"));
                if (t == null) { send(exchange, 404, error("404")); return; }
                out.addProperty("code", 200);
                out.add("data", forDevice(t, device));
                break;
            }
            case "favourite-template": {
                String id = text(body, "template_id");
                if (find(id) == null) { send(exchange, 404, error("404")); return; }
                Set<String> set = ids(favourites, device);
                boolean favourite = !set.remove(id);
                if (favourite) set.add(id);
                out.addProperty("code", "200");
                out.addProperty("favourite", favourite);
                break;
            }
            case "unblock-template": {
                String id = text(body, "template_id");
                if (find(id) == null) { send(exchange, 404, error("404")); return; }
                ids(unblocked, device).add(id);
                out.addProperty("code", "200");
                out.addProperty("unblock", true);
                break;
            }
            case "purchase/create": {
                // skuDetails is the store's JSON text; a template sold under that sku is now owned
                JsonObject sku = JsonParser.parseString(text(body, "skuDetails")).getAsJsonObject();
                String productId = text(sku, "productId");
                ids(skusBought, device).add(productId);
                for (JsonObject t : templates) {
                    if (!productId.isEmpty() && productId.equals(text(t, "sku"))) ids(purchased, device).add(text(t, "_id"));
                }
                out.addProperty("code", "200");
                break;
            }
            case "check-templates": {
                JsonObject lists = new JsonObject();
                lists.add("favourites", gson.toJsonTree(ids(favourites, device)));
                lists.add("purchased", gson.toJsonTree(ids(purchased, device)));
                lists.add("unblocked", gson.toJsonTree(ids(unblocked, device)));
                out.addProperty("code", 200);
                out.add("data", lists);
                break;
            }
            case "tags": {
                String search = text(body, "search").toLowerCase(Locale.ROOT);
                int limit = body.has("limit") ? body.get("limit").getAsInt() : tags.size();
                JsonArray found = new JsonArray();
                for (JsonElement tag : tags) {
                    if (found.size() < limit && text(tag.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(search)) found.add(tag);
                }
                out.add("data", found);
                break;
            }
            case "fonts": {
                String search = text(body, "searchValue").toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonElement font : fonts) {
                    if (text(font.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(search)) found.add(font);
                }
                // all: every font; otherwise page `page` (from 1) of `pageSize` fonts
                boolean all = body.has("all") && body.get("all").getAsBoolean();
                int size = all || !body.has("pageSize") ? found.size() : body.get("pageSize").getAsInt();
                int first = all ? 0 : Math.max(0, (body.has("page") ? body.get("page").getAsInt() : 1) - 1) * size;
                JsonArray data = new JsonArray();
                for (int i = first; i < found.size() && i < first + size; i++) data.add(found.get(i));
                out.addProperty("code", 200);
                out.addProperty("count", found.size());
                out.add("data", data);
                break;
            }
            case "interaction/create":
                send(exchange, 200, null);
                return;
            default:
                send(exchange, 404, error("404"));
                return;
        }
        send(exchange, 200, out);
    }

    /** Page `page` (1 is the first; 0 reads as 1) of the found templates, flagged for the device. */
    private void page(JsonObject out, List<JsonObject> found, JsonObject body, String device) {
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) data.add(forDevice(found.get(i), device));
        out.addProperty("code", 200);
        out.addProperty("count", found.size());
        out.add("data", data);
    }

    private JsonObject forDevice(JsonObject template, String device) {
        JsonObject copy = template.deepCopy();
        String id = text(template, "_id");
        copy.addProperty("isFavourite", ids(favourites, device).contains(id));
        copy.addProperty("isBought", ids(purchased, device).contains(id));
        copy.addProperty("isUnblocked", ids(unblocked, device).contains(id));
        return copy;
    }

    private JsonObject find(String id) {
        for (JsonObject t : templates) if (id.equals(text(t, "_id"))) return t;
        return null;
    }

    private static boolean hasTag(JsonObject template, String tagId) {
        for (JsonElement tag : template.getAsJsonArray("tags")) if (tagId.equals(text(tag.getAsJsonObject(), "id"))) return true;
        return false;
    }

    private static Set<String> ids(Map<String, Set<String>> byDevice, String device) {
        return byDevice.computeIfAbsent(device, d -> ConcurrentHashMap.newKeySet());
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject error(String code) {
        JsonObject out = new JsonObject();
        out.add("code", new JsonPrimitive(code));
        return out;
    }

    private static void file(HttpExchange exchange, Path folder, String name) throws IOException {
        Path path = folder.resolve(name).normalize();
        if (!path.startsWith(folder) || !Files.isRegularFile(path)) {
            send(exchange, 404, null);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "font/ttf");
        write(exchange, 200, Files.readAllBytes(path));
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        write(exchange, status, json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

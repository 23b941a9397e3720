/*
 * Stand-in for the servers the app names: the news backend (http://www.news.example/feeds..., its
 * device registration, live status and files), the push registration service
 * (https://push.example/push/registerpush.php) and the crash report servers
 * (http://testing.crashreports.example/ and http://testing.example/crashreports/report.php).
 * Test side only. It keeps articles, categories, devices and crash reports in memory, loaded from
 * stubserver/feed.json on the class path, and answers each request from them.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One request as received. Query and form (url-encoded body) parameters keep the last value per name. */
    public static final class Request {
        public final String method, host, path, body;
        public final Map<String, String> query, form, headers;
        /** True when it came over TLS. */
        public final boolean secure;

        Request(String method, String host, String path, String body, Map<String, String> query,
                Map<String, String> form, Map<String, String> headers, boolean secure) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
            this.query = query;
            this.form = form;
            this.headers = headers;
            this.secure = secure;
        }

        /** A parameter from the query, else from the form body. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + query + " " + form;
        }
    }

    private static StubServer instance;

    private final HttpServer http;
    private HttpsServer https;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final List<Request> requests = new ArrayList<Request>();
    private final List<String> crashReports = new ArrayList<String>();
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> pushRegistrations = new LinkedHashMap<String, Map<String, String>>();
    private final List<String> failing = new ArrayList<String>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> categories = new ArrayList<JsonObject>();
    private String opinionCatId;
    private JsonObject live;
    private int nextId;

    private StubServer() throws Exception {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        String keystore = System.getProperty("stub.keystore");
        if (keystore != null) {
            char[] pass = System.getProperty("stub.storepass", "").toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::handle);
            https.setExecutor(executor);
            https.start();
        }
    }

    /** Starts the server once per JVM (http on 80, https on 443 when stub.keystore is set); later calls return it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            if (instance.https != null)
                instance.https.stop(0);
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    /** Forgets every request, device, report and failure, and reloads the data files. */
    public synchronized void reset() {
        requests.clear();
        crashReports.clear();
        devices.clear();
        pushRegistrations.clear();
        failing.clear();
        articles.clear();
        categories.clear();
        nextId = 1;
        JsonObject data;
        try (InputStream in = resource("feed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        opinionCatId = data.get("opinion").getAsString();
        live = data.getAsJsonObject("live");
        for (JsonElement c : data.getAsJsonArray("categories"))
            categories.add(c.getAsJsonObject());
        for (JsonElement a : data.getAsJsonArray("articles"))
            putArticle(a.getAsJsonObject());
    }

    public synchronized List<Request> requests() {
        return new ArrayList<Request>(requests);
    }

    public synchronized List<Request> requests(String path) {
        List<Request> result = new ArrayList<Request>();
        for (Request r : requests)
            if (r.path.equals(path))
                result.add(r);
        return result;
    }

    /** Devices registered at /feeds/device.php: id to the parameters sent. */
    public synchronized Map<String, Map<String, String>> devices() {
        return new LinkedHashMap<String, Map<String, String>>(devices);
    }

    /** Registrations at /push/registerpush.php: id to the parameters sent. */
    public synchronized Map<String, Map<String, String>> pushRegistrations() {
        return new LinkedHashMap<String, Map<String, String>>(pushRegistrations);
    }

    /** The report JSON of each crash report received, in order. */
    public synchronized List<String> crashReports() {
        return new ArrayList<String>(crashReports);
    }

    /** Sets what /feeds/getlive answers: live or not, and the android stream URL (sent only when live). */
    public synchronized void setLive(boolean isLive, String androidUrl) {
        live.addProperty("status", isLive ? "1" : "0");
        live.addProperty("android", androidUrl);
    }

    /** Adds or replaces (by "articleid") an article given as JSON in the feed's article shape. */
    public synchronized void putArticle(String json) {
        putArticle(JsonParser.parseString(json).getAsJsonObject());
    }

    private void putArticle(JsonObject article) {
        articles.put(article.get("articleid").getAsString(), article);
    }

    public synchronized void removeArticle(String id) {
        articles.remove(id);
    }

    /** The next request to this path (e.g. "/feeds", "/push/registerpush.php") is answered with HTTP 500. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : new LinkedHashMap<String, String>();
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                headers.put(h.getKey(), h.getValue().get(0));
            Request request = new Request(ex.getRequestMethod(), headers.get("Host"), path, body, query, form, headers,
                    ex instanceof HttpsExchange);
            if (path.startsWith("/files/") || path.startsWith("/images/")) {
                record(request);
                InputStream in = resource("files/" + path.substring(path.lastIndexOf('/') + 1));
                if (in == null)
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else
                    try (InputStream file = in) {
                        send(ex, 200, path.endsWith(".pdf") ? "application/pdf" : "image/png", readAll(file));
                    }
                return;
            }
            String[] answer = answer(request);
            if (answer == null)
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else
                send(ex, Integer.parseInt(answer[0]), answer[1], answer[2].getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized boolean record(Request request) {
        requests.add(request);
        return failing.remove(request.path);
    }

    /** Status code, content type and body for a request, or null for an unknown path. */
    private synchronized String[] answer(Request r) {
        if (record(r))
            return new String[] { "500", "text/plain", "failure requested by the test" };
        String json = "application/json; charset=utf-8";
        if (r.path.equals("/feeds") && r.param("item") != null) {
            JsonObject article = articles.get(r.param("item"));
            if (article == null)
                return new String[] { "200", json, failure("No article with id " + r.param("item")) };
            JsonObject root = success();
            root.add("article", article);
            return new String[] { "200", json, root.toString() };
        }
        if (r.path.equals("/feeds"))
            return new String[] { "200", json, feed().toString() };
        if (r.path.equals("/feeds/device.php")) {
            String id = "dev-" + nextId++;
            devices.put(id, params(r));
            JsonObject device = new JsonObject();
            device.addProperty("deviceid", id);
            JsonObject root = success();
            root.add("device", device);
            return new String[] { "200", json, root.toString() };
        }
        if (r.path.equals("/push/registerpush.php")) {
            Map<String, String> params = params(r);
            String id = null;
            for (Map.Entry<String, Map<String, String>> e : pushRegistrations.entrySet())
                if (e.getValue().get("token") != null && e.getValue().get("token").equals(params.get("token")))
                    id = e.getKey();
            if (id == null)
                id = "push-" + nextId++;
            pushRegistrations.put(id, params);
            JsonObject root = success();
            root.addProperty("deviceid", id);
            return new String[] { "200", json, root.toString() };
        }
        if (r.path.equals("/feeds/getlive")) {
            boolean isLive = live.get("status").getAsString().equals("1");
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<live><status>" + live.get("status").getAsString()
                    + "</status><message>" + escape(live.get("message").getAsString()) + "</message><timeout>"
                    + live.get("timeout").getAsString() + "</timeout><android>"
                    + (isLive ? escape(live.get("android").getAsString()) : "") + "</android></live>";
            return new String[] { "200", "text/xml; charset=utf-8", xml };
        }
        if (r.path.startsWith("/feeds/")) {
            JsonObject category = category(r.path.substring("/feeds/".length()));
            if (category == null)
                return new String[] { "200", json, failure("No category " + r.path.substring("/feeds/".length())) };
            JsonObject root = success();
            for (Map.Entry<String, JsonElement> e : category.entrySet())
                root.add(e.getKey(), e.getValue());
            return new String[] { "200", json, root.toString() };
        }
        if (r.path.equals("/crashreports/report.php")) {
            String report = r.param("report");
            crashReports.add(report != null ? report : r.body);
            return new String[] { "200", "text/plain", "OK" };
        }
        return null;
    }

    /** The main feed: latest news (newest first), important ones, the opinion block and the categories. */
    private JsonObject feed() {
        JsonArray latest = new JsonArray(), important = new JsonArray();
        for (JsonObject a : sorted())
            if (!a.get("catid").getAsString().equals(opinionCatId)) {
                latest.add(a);
                if (a.has("important") && a.get("important").getAsString().equals("1"))
                    important.add(a);
            }
        JsonArray cats = new JsonArray();
        for (JsonObject c : categories)
            if (!c.get("catid").getAsString().equals(opinionCatId))
                cats.add(c);
        JsonObject root = success();
        root.add("latest", block("latest", latest, new JsonArray()));
        root.add("important", block("important", important, new JsonArray()));
        root.add("articles", category(opinionCatId));
        root.add("categories", cats);
        return root;
    }

    /** A category with its articles (newest first) and its important ones, or null when unknown. */
    private JsonObject category(String catId) {
        for (JsonObject c : categories)
            if (c.get("catid").getAsString().equals(catId)) {
                JsonArray list = new JsonArray(), important = new JsonArray();
                for (JsonObject a : sorted())
                    if (a.get("catid").getAsString().equals(catId)) {
                        list.add(a);
                        if (a.has("important") && a.get("important").getAsString().equals("1"))
                            important.add(a);
                    }
                JsonObject result = c.deepCopy();
                result.add("articles", list);
                result.add("important", important);
                return result;
            }
        return null;
    }

    private static JsonObject block(String id, JsonArray list, JsonArray important) {
        JsonObject block = new JsonObject();
        block.addProperty("catid", id);
        block.add("articles", list);
        block.add("important", important);
        return block;
    }

    private List<JsonObject> sorted() {
        List<JsonObject> list = new ArrayList<JsonObject>(articles.values());
        Collections.sort(list, Comparator.comparingLong((JsonObject a) -> Long.parseLong(a.get("date").getAsString())).reversed());
        return list;
    }

    private static JsonObject success() {
        JsonObject root = new JsonObject();
        root.addProperty("status", "success");
        root.addProperty("showmessage", "false");
        return root;
    }

    /** The envelope BaseResponse reads as a failure: not "success", with a message to show. */
    private static String failure(String message) {
        JsonObject root = new JsonObject();
        root.addProperty("status", "error");
        root.addProperty("showmessage", "true");
        root.addProperty("messagetitle", "Not found");
        root.addProperty("message", message);
        root.addProperty("errorcode", "404");
        return root.toString();
    }

    private static Map<String, String> params(Request r) {
        Map<String, String> params = new LinkedHashMap<String, String>(r.query);
        params.putAll(r.form);
        return params;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> result = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty())
            return result;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            try {
                result.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static InputStream resource(String name) {
        return StubServer.class.getClassLoader().getResourceAsStream("stubserver/" + name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}

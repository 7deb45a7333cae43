/*
 * Stand-in server for the hosts that the app calls and that cannot be reached here: the portal
 * (main/hotel/preview.example), the service host of JcConfig (prod/staging.service.example), the
 * media platform of app.http.RalneRex2 (api.media-platform.example), the Volcengine TLS endpoint
 * of ApiConfig, the AmberUtil stats hosts, the Sensors report hosts and the agreement pages. It
 * speaks HTTPS with the key that stubs/server/make-keys.sh makes at build time, on the address of
 * the system property stub.bind (default 127.0.0.1), and answers from
 * stubs/server/data/portal.json. Sign-in and billing are stand-ins: nobody is logged in and
 * nothing is paid until a test calls logIn or recordPurchase (or reads an SMS code with smsCode,
 * or issues an activation card with issueCard).
 *
 * HTTP/1.1 is read here over the JDK's SSLServerSocket, one request per connection: the JDK's
 * com.sun.net.httpserver refuses (400) the request line of AmberUtil, whose query holds its JSON
 * unencoded ("{", "}").
 *
 * Start on its own (see README): mvn -q -B test-compile exec:java
 *   -Dexec.mainClass=standin.server.StandInServer -Dexec.classpathScope=test
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.volcengine.model.tls.pb.PutLogRequest;

import net.jpountz.lz4.LZ4Factory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** The portal and the service hosts on 443, the preview and test hosts on 8010, Sensors on 18106. */
    private static final int[] PORTS = {443, 8010, 18106};
    private static final char[] KEY_PASSWORD = "changeit".toCharArray();

    private final List<ServerSocket> sockets = new ArrayList<>();
    private final List<Future<?>> acceptors = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path media;
    private final Catalogue catalogue;
    private final Portal portal;
    private final Accounts accounts;
    private final List<JsonObject> analytics = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> tlsLogs = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(Path data) throws IOException {
        media = data.resolve("media");
        JsonObject root = JsonParser.parseString(Files.readString(data.resolve("portal.json"))).getAsJsonObject();
        catalogue = new Catalogue(root, media);
        portal = new Portal(catalogue, root.getAsJsonObject("portal").get("key").getAsString());
        accounts = new Accounts(catalogue, root);
    }

    /**
     * Starts on stub.bind (default 127.0.0.1) with the key in stub.keystore (default
     * target/stub-server.p12) and the data in stub.data (default stubs/server/data).
     */
    public static StandInServer start() throws IOException, GeneralSecurityException {
        StandInServer server = new StandInServer(Paths.get(System.getProperty("stub.data", "stubs/server/data")));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stub.keystore", "target/stub-server.p12")))) {
            keys.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_PASSWORD);
        // The first provider's TLS: the JDK's on its own, Conscrypt under Robolectric, which puts
        // Conscrypt first (the JDK's TLS then fails to start in that JVM).
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        String bind = System.getProperty("stub.bind", "127.0.0.1");
        try {
            for (int port : PORTS) {
                ServerSocket socket = ssl.getServerSocketFactory().createServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(bind, port), 50);
                server.sockets.add(socket);
                server.acceptors.add(server.executor.submit(() -> server.accept(socket)));
            }
        } catch (IOException e) {
            server.stop();
            throw e;
        }
        return server;
    }

    public void stop() {
        for (ServerSocket socket : sockets) {
            try {
                socket.close();
            } catch (IOException e) {
                // Closing is all that is asked; a failure leaves nothing to undo.
            }
        }
        sockets.clear();
        // A closed socket keeps its port until the thread blocked in its accept has left it, so
        // a server started right after this one could not bind.
        for (Future<?> acceptor : acceptors) {
            try {
                acceptor.get(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                // The loop ended one way or another; the port is free either way.
            }
        }
        acceptors.clear();
        executor.shutdownNow();
    }

    /** Test-facing: logs the device with this MAC in as memberCode and returns the session token. */
    public String logIn(String mac, String memberCode) {
        return accounts.logIn(mac, memberCode);
    }

    /** Test-facing: records that memberCode bought the pricing policy policyCode of portal.json. */
    public void recordPurchase(String memberCode, String policyCode) {
        accounts.recordPurchase(memberCode, policyCode);
    }

    /** Test-facing: the code last sent by SMS to this phone number (the viewer reading it), or null. */
    public String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    /** Test-facing: issues an unused activation card that grants the pricing policy policyCode. */
    public void issueCard(String cardNo, String policyCode) {
        accounts.issueCard(cardNo, policyCode);
    }

    /** Test-facing: the AmberUtil reports received on /collect, oldest first. */
    public List<JsonObject> analytics() {
        synchronized (analytics) {
            return new ArrayList<>(analytics);
        }
    }

    /** Test-facing: the contents of every log received on /PutLogs, oldest first. */
    public List<Map<String, String>> tlsLogs() {
        synchronized (tlsLogs) {
            return new ArrayList<>(tlsLogs);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + System.getProperty("stub.bind", "127.0.0.1") + " ports 443, 8010, 18106");
        Thread.currentThread().join();
    }

    /** One request as the handlers see it. */
    static final class Request {
        final String path;
        final Map<String, String> headers;
        final Map<String, String> query;
        final Map<String, String> form;
        final JsonObject json;
        final byte[] body;

        Request(String target, Map<String, String> headers, byte[] body) {
            int mark = target.indexOf('?');
            this.path = mark < 0 ? target : target.substring(0, mark);
            this.query = decode(mark < 0 ? "" : target.substring(mark + 1), false);
            this.headers = headers;
            this.body = body;
            String type = header("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            JsonElement parsed = type.startsWith("application/json") && !text.isEmpty() ? JsonParser.parseString(text) : null;
            this.json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            this.form = type.startsWith("application/x-www-form-urlencoded") ? decode(text, true) : new HashMap<>();
        }

        String header(String name) {
            return headers.getOrDefault(name, "");
        }

        /** A parameter from the JSON body, the form body or the query, in that order; "" if none. */
        String param(String name) {
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                return json.get(name).getAsString();
            }
            return form.getOrDefault(name, query.getOrDefault(name, ""));
        }
    }

    /** A reply: status, content type, body and any further headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }
    }

    private void accept(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                executor.execute(() -> exchange(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads one request, answers it and closes the connection. */
    private void exchange(Socket client) {
        try (Socket connection = client) {
            connection.setSoTimeout(30_000);
            InputStream in = new BufferedInputStream(connection.getInputStream());
            String[] requestLine = line(in).split(" ");
            // A request line without method, target and version closes the connection with no
            // reply at all, where an HTTP server answers 400.
            if (requestLine.length < 3) {
                return;
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    // A repeated header keeps only its last value, where HTTP joins repeats into
                    // one comma-separated list.
                    headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
            byte[] body = "chunked".equalsIgnoreCase(headers.get("Transfer-Encoding")) ? chunked(in)
                    : in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            Reply reply;
            try {
                reply = route(new Request(requestLine[1], headers, body));
            } catch (RuntimeException e) {
                JsonObject error = new JsonObject();
                error.addProperty("error", String.valueOf(e));
                reply = Reply.json(500, error);
            }
            // Every status below 400 goes out with the reason phrase "OK" and every other with
            // "Error", where HTTP gives each status its own phrase.
            StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.status + " " + (reply.status < 400 ? "OK" : "Error") + "\r\n");
            reply.headers.put("Content-Type", reply.type);
            reply.headers.put("Content-Length", String.valueOf(reply.body.length));
            reply.headers.put("Connection", "close");
            reply.headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
            OutputStream out = connection.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // The client went away or sent no HTTP: nothing to answer.
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] chunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Chunk sizes are hexadecimal ("1a" is 26 bytes); a size line that does not parse ends the
        // exchange unanswered.
        for (int size = Integer.parseInt(line(in).split(";")[0].trim(), 16); size > 0;
                size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
            body.write(in.readNBytes(size));
            line(in);
        }
        while (!line(in).isEmpty()) {
            // Trailers are read past.
        }
        return body.toByteArray();
    }

    private Reply route(Request request) throws IOException {
        String path = request.path;
        if (path.startsWith("/media/")) {
            return file(path.substring("/media/".length()));
        }
        if (path.equals("/PutLogs")) {
            return putLogs(request);
        }
        if (path.startsWith("/IPTVPortalInterface/")) {
            return portal.handle(request);
        }
        if (path.equals("/collect")) {
            analytics.add(JsonParser.parseString(request.query.get("data")).getAsJsonObject());
            return Reply.json(JsonParser.parseString("{\"code\":0}"));
        }
        if (path.equals("/sa")) {
            // Sensors reports are taken and dropped.
            return new Reply(200, "text/plain", new byte[0]);
        }
        if (path.startsWith("/h5/pages/")) {
            String agreement = catalogue.agreement(path.substring("/h5/pages/".length()).replace("/index.html", ""));
            if (agreement != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + agreement + "</p></body></html>";
                return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply reply = accounts.handle(request);
        if (reply != null) {
            return reply;
        }
        JsonObject missing = new JsonObject();
        missing.addProperty("error", "no such path: " + path);
        return Reply.json(404, missing);
    }

    private Reply file(String name) throws IOException {
        Path file = media.resolve(name).normalize();
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            return new Reply(404, "text/plain", new byte[0]);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(file));
    }

    /** Volcengine TLS PutLogs: a protobuf LogGroupList, lz4-compressed when the header says so. */
    private Reply putLogs(Request request) throws IOException {
        byte[] body = request.body;
        if ("lz4".equals(request.header("x-tls-compresstype"))) {
            int rawSize = Integer.parseInt(request.header("x-tls-bodyrawsize"));
            body = LZ4Factory.fastestInstance().fastDecompressor().decompress(body, rawSize);
        }
        for (PutLogRequest.LogGroup group : PutLogRequest.LogGroupList.parseFrom(body).getLogGroupsList()) {
            for (PutLogRequest.Log log : group.getLogsList()) {
                Map<String, String> contents = new LinkedHashMap<>();
                contents.put("__topic__", request.query.getOrDefault("TopicId", ""));
                contents.put("__source__", group.getSource());
                for (PutLogRequest.LogContent content : log.getContentsList()) {
                    contents.put(content.getKey(), content.getValue());
                }
                tlsLogs.add(contents);
            }
        }
        Reply reply = new Reply(200, "application/json", new byte[0]);
        reply.headers.put("x-tls-requestid", "stand-in-" + tlsLogs.size());
        return reply;
    }

    /**
     * Splits a query or form string. Queries keep '+' (the app puts JSON in them unencoded);
     * forms read it as a space.
     */
    static Map<String, String> decode(String raw, boolean form) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!form) {
                name = name.replace("+", "%2B");
                value = value.replace("+", "%2B");
            }
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

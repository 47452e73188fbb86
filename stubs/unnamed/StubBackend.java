package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Stand-in for the app's server (device API) on the JDK's HTTP server, 127.0.0.1 only:
 * POST /v1/device/locations and PUT /v1/device/encryption, both with the device's bearer token.
 */
public final class StubBackend {
    // The same bytes as the app's LocationCrypto.associatedData.
    private static final byte[] AAD = "whereismycar-location-v1".getBytes(StandardCharsets.UTF_8);
    private static final String[] REQUIRED = {"clientId", "recordedAt", "lat", "lng", "event"};

    // Stored fixes, decrypted when they came encrypted.
    public final List<JSONObject> locations = Collections.synchronizedList(new ArrayList<>());
    public volatile String keyId;
    private final Set<String> seen = new HashSet<>();
    private final HttpServer server;
    private final String token;
    private final byte[] key;
    private volatile int forcedStatus;
    private volatile String forcedBody;

    private StubBackend(HttpServer server, String token, byte[] key) {
        this.server = server;
        this.token = token;
        this.key = key;
    }

    // Port 0 picks a free port; key is the device's AES key, or null.
    public static StubBackend start(int port, String token, byte[] key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubBackend backend = new StubBackend(server, token, key);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // From now on every request gets this answer, as from a failing server.
    public void answerAll(int status, String body) {
        forcedBody = body;
        forcedStatus = status;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            if (forcedStatus != 0) {
                reply(ex, forcedStatus, forcedBody);
            } else if (!("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                reply(ex, 401, "{\"message\":\"bad token\"}");
            } else if (route.equals("PUT /v1/device/encryption")) {
                Object id = new JSONObject(body).opt("keyId");
                keyId = id instanceof String ? (String) id : null;
                reply(ex, 204, null);
            } else if (route.equals("POST /v1/device/locations")) {
                reply(ex, 200, store(new JSONObject(body).getJSONArray("locations")).toString());
            } else {
                reply(ex, 404, "{\"message\":\"not found\"}");
            }
        } catch (Exception e) {
            reply(ex, 400, "{\"message\":" + JSONObject.quote(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    private JSONObject store(JSONArray list) throws Exception {
        int accepted = 0;
        int duplicates = 0;
        JSONArray rejected = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject in = list.getJSONObject(i);
            JSONObject fix;
            try {
                fix = in.has("payload") ? decrypt(in) : in;
                for (String field : REQUIRED) {
                    if (fix.isNull(field)) throw new IllegalArgumentException("missing " + field);
                }
            } catch (Exception e) {
                rejected.put(new JSONObject().put("clientId", in.opt("clientId")).put("reason", e.getMessage()));
                continue;
            }
            synchronized (seen) {
                if (seen.add(fix.getString("clientId"))) {
                    locations.add(fix);
                    accepted++;
                } else {
                    duplicates++;
                }
            }
        }
        return new JSONObject().put("accepted", accepted).put("duplicates", duplicates).put("rejected", rejected);
    }

    // payload = "v1." + Base64(iv12 || ciphertext || tag); the clear fields join the decrypted ones.
    private JSONObject decrypt(JSONObject in) throws Exception {
        String payload = in.getString("payload");
        if (key == null || !payload.startsWith("v1.")) throw new IllegalArgumentException("bad payload");
        byte[] packed = Base64.getDecoder().decode(payload.substring(3));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, packed, 0, 12));
        cipher.updateAAD(AAD);
        String plain = new String(cipher.doFinal(packed, 12, packed.length - 12), StandardCharsets.UTF_8);
        JSONObject fix = new JSONObject(plain);
        for (String field : new String[] {"clientId", "recordedAt", "notify", "placeLat", "placeLng"}) {
            if (in.has(field)) fix.put(field, in.get(field));
        }
        return fix;
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

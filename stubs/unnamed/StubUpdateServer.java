package unnamed;

/*
 * Stands in for the update server at https://updates.example (UpdateChecker): serves
 * /download/manifest.json and the release file over HTTPS on 127.0.0.1:443, with the key in
 * ${tls.dir}/server.p12 (password changeit) that the build makes. The JVM maps updates.example
 * to 127.0.0.1 through -Djdk.net.hosts.file and trusts the key through -Djavax.net.ssl.trustStore.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubUpdateServer implements AutoCloseable {
    private final HttpsServer server;

    /** Serves releaseFile as /download/NAME and a manifest naming it with its real SHA-256. */
    public static StubUpdateServer start(File releaseFile, String version, int versionCode) throws Exception {
        byte[] apk = Files.readAllBytes(releaseFile.toPath());
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(apk)) {
            sha.append(String.format("%02x", b));
        }
        String manifest = String.format(
                "{\"reporter\":{\"file\":\"%s\",\"version\":\"%s\",\"versionCode\":%d,\"sha256\":\"%s\"}}",
                releaseFile.getName(), version, versionCode, sha);
        StubUpdateServer s = serveManifest(manifest);
        s.server.createContext("/download/" + releaseFile.getName(), ex -> reply(ex, 200, apk));
        return s;
    }

    /** Serves the given text as the manifest, and nothing else; null serves no manifest (404). */
    public static StubUpdateServer serveManifest(String manifest) throws Exception {
        StubUpdateServer s = new StubUpdateServer();
        if (manifest != null) {
            byte[] body = manifest.getBytes(StandardCharsets.UTF_8);
            s.server.createContext("/download/manifest.json", ex -> reply(ex, 200, body));
        }
        s.server.start();
        return s;
    }

    private StubUpdateServer() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(System.getProperty("tls.dir"), "server.p12"))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

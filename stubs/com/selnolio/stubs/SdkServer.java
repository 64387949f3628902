package com.selnolio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK makers' account and billing server, which can't be had here.
 * A plain HTTPS server on 127.0.0.1: each SDK's requests are told apart by their wire format
 * and answered from in-memory state by that SDK's handler. Its certificate for 127.0.0.1 is made once with the
 * JDK's keytool, and the JVM that starts it trusts it (javax.net.ssl.trustStore), as a test device would have it
 * installed.
 */
public class SdkServer {

    /** One SDK's endpoints: answers a form POST to a path with the reply body. */
    public interface Api {
        boolean accepts(Map<String, String> form);

        String answer(String path, Map<String, String> form) throws Exception;

        /** Files this SDK's server serves as they are, by path. */
        default Map<String, byte[]> files() {
            return new HashMap<>();
        }
    }

    private static final String STORE_PASSWORD = "stand-in";
    private final HttpsServer server;
    private final Api[] apis;
    /** Files served as they are (e.g. the user-centre bundle), by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public SdkServer(int port, Api... apis) throws IOException {
        this.apis = apis;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        for (Api api : apis) {
            files.putAll(api.files());
        }
    }

    private static synchronized SSLContext tls() throws IOException {
        File store = new File("target/stand-in.p12");
        try {
            if (!store.exists() && new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", STORE_PASSWORD).inheritIO().start().waitFor() != 0) {
                throw new IOException("keytool could not make " + store);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return tls;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public SdkServer start() {
        server.start();
        return this;
    }

    /** host:port, the value the SDKs' host settings take. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (files.containsKey(path)) {
            if (path.endsWith(".html")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            }
            exchange.sendResponseHeaders(200, files.get(path).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(files.get(path));
            }
            return;
        }
        int code = 200;
        String reply;
        try {
            Map<String, String> form = parseForm("GET".equals(exchange.getRequestMethod())
                    ? exchange.getRequestURI().getRawQuery() : read(exchange.getRequestBody()));
            reply = null;
            for (Api api : apis) {
                if (api.accepts(form)) {
                    reply = api.answer(path, form);
                    break;
                }
            }
            if (reply == null) {
                code = 404;
                reply = "not found";
            }
        } catch (Exception e) {
            code = 500;
            reply = String.valueOf(e);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    /** Parses "k=v&k2=v2" (a form body or a signed query). */
    public static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }
}

/*
 * Stand-in for the maker's server, which can't be had: an HTTPS server on 127.0.0.1:443 that serves
 * stubs/server/files/HOST/PATH at https://HOST/PATH, so the made-up apps.json lists and their
 * thumbnails answer at the URLs the app names. The hosts file beside it points those names at this machine, and the
 * certificate comes from the keystore the build makes (see pom.xml).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final Path FILES = Paths.get("stubs/server/files");
    private final HttpsServer server;

    private StubServer() throws Exception {
        String password = System.getProperty("javax.net.ssl.trustStorePassword");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
                Path file = FILES.resolve(host + exchange.getRequestURI().getPath()).normalize();
                boolean found = file.startsWith(FILES) && Files.isRegularFile(file);
                byte[] body = found ? Files.readAllBytes(file) : new byte[0];
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** Starts a server; stop it when done. */
    public static StubServer start() throws Exception {
        return new StubServer();
    }

    public void stop() {
        server.stop(0);
    }
}

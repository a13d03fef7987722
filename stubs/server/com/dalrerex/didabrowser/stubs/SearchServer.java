/**
 * Stand-in for the app's search-source server, which cannot be had: a small local
 * HTTPS server that answers GET /search/getList.do with the list in stubs/server/searchs.json.
 * Its key is the build's target/search.p12, which the app's runs also name as their trust store.
 */
package com.dalrerex.didabrowser.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Serves the search-source list on 127.0.0.1. */
public class SearchServer {
    private static final String PATH = "/search/getList.do";

    /** Starts the server on 127.0.0.1 at the given port and returns it. */
    public static HttpsServer start(int port) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if ("GET".equals(exchange.getRequestMethod())
                        && PATH.equals(exchange.getRequestURI().getPath())) {
                    String file = System.getProperty("search.data", "stubs/server/searchs.json");
                    byte[] body = Files.readAllBytes(Paths.get(file));
                    exchange.getResponseHeaders().set("Content-Type",
                            "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    /** Starts the server on args[0] or 9080. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9080;
        start(port);
        System.out.println("SearchServer listening on https://127.0.0.1:" + port + PATH);
    }
}

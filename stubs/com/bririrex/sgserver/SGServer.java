/*
 * Replacement of the SG backend server for this machine, on loopback: GET /server?uid=U answers the
 * user's server and platform, GET /permission?uid=U whether the user may upload and, if so, a new
 * upload token t. Both come from the uid and the data file stubs/sg_server_data.properties
 * (uid=server,platform,allowUpload); a request without a uid is refused with 400.
 */
package com.bririrex.sgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

public class SGServer {

    private final Properties data = new Properties();
    private final HttpServer http;
    /** The upload token issued last. */
    public volatile String lastToken;

    /** Starts on a free loopback port. */
    public SGServer() throws IOException {
        try (Reader in = new FileReader("stubs/sg_server_data.properties")) {
            data.load(in);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** The address for the SG config's sgServer. */
    public String address() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String uid = query != null && query.startsWith("uid=") ? query.substring(4) : "";
        String[] row = data.getProperty(uid, ",,false").split(",", -1);
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        if (uid.isEmpty()) {
            status = 400;
            body = "{\"code\":-1,\"msg\":\"uid missing\"}";
        } else if (path.equals("/server")) {
            body = "{\"code\":1000,\"server\":\"" + row[0] + "\",\"platform\":\"" + row[1] + "\"}";
        } else if (path.equals("/permission")) {
            boolean allowed = Boolean.parseBoolean(row[2]);
            lastToken = allowed ? UUID.randomUUID().toString() : null;
            body = "{\"code\":1000,\"allowUpload\":" + allowed + (allowed ? ",\"t\":\"" + lastToken + "\"" : "") + "}";
        } else {
            status = 404;
            body = "{\"code\":-1,\"msg\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package com.tormelor.taocang.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (https://api.shop.example/tao/v2, which can't be had here): a
 * small in-memory server on 127.0.0.1 with a free port, started in-process by the start command and
 * the tests. It serves the endpoints that api/* calls and answers in the shapes data/callback/*
 * read: {"code":200,"msg":"success","data":...}; an endpoint that needs a session answers a request
 * without a valid "token" header with the exact body the app compares to (LOGIN_EXPIRED).
 * Each area registers its routes in its own class (see start()).
 */
public final class BackendServer {
    static final String LOGIN_EXPIRED = "{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        String handle(Req req) throws Exception;
    }

    private static final class Route {
        final boolean needsToken;
        final Handler handler;

        Route(boolean needsToken, Handler handler) {
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static String baseUrl;

    private BackendServer() {
    }

    /** Starts the server once per class loader and returns its base URL (…/tao/v2, no slash at the end). */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        StartRoutes.register();
        AccountRoutes.register();
        ProfileRoutes.register();
        CollectRoutes.register();
        WalletRoutes.register();
        FileStore.register();
        ReleaseRoutes.register();
        MineOrderRoutes.register();
        BuyRoutes.register();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/tao/v2/", BackendServer::serve);
        server.createContext("/files/", FileStore::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/tao/v2";
        return baseUrl;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code "sent" to a phone (no SMS can be sent here), or null. */
    public static String smsCode(String phone) {
        synchronized (Store.class) {
            return Store.smsCodes.get(phone);
        }
    }

    /** path is the part after /tao/v2; "/a/b/*" matches "/a/b/<one segment>", handed over as req.arg. */
    static void route(String path, boolean needsToken, Handler handler) {
        ROUTES.put(path, new Route(needsToken, handler));
    }

    static String ok(Object data) {
        return body(200, "success", data);
    }

    static String fail(String msg) {
        return body(400, msg, "");
    }

    /** A missing or whitespace-only value. */
    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String body(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data == null ? "" : data);
        return GSON.toJson(m);
    }

    /** MyBatis-Plus-like page wrapper that the app's *ListCallback classes read (current from 1). */
    static Map<String, Object> page(List<?> all, int current, int size) {
        int cur = Math.max(current, 1);
        int sz = size > 0 ? size : 10;
        int from = Math.min((cur - 1) * sz, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", all.subList(from, Math.min(from + sz, all.size())));
        m.put("total", all.size());
        m.put("size", sz);
        m.put("current", cur);
        m.put("pages", (all.size() + sz - 1) / sz);
        m.put("searchCount", true);
        return m;
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            Req req = new Req(ex, readAll(ex.getRequestBody()));
            String path = ex.getRequestURI().getPath().substring("/tao/v2".length());
            Route route = ROUTES.get(path);
            int slash = path.lastIndexOf('/');
            if (route == null && slash > 0) {
                route = ROUTES.get(path.substring(0, slash) + "/*");
                req.arg = path.substring(slash + 1);
            }
            if (route == null) {
                status = 404;
                out = body(404, "no such endpoint: " + path, "");
            } else {
                synchronized (Store.class) {
                    req.user = Store.sessions.get(req.token);
                    out = route.needsToken && req.user == null ? LOGIN_EXPIRED : route.handler.handle(req);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = body(500, String.valueOf(e), "");
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}

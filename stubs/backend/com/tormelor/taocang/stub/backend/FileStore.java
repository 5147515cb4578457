package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.route;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads. FileUploader posts one multipart part "file" to /file/uploadImage or
 * /file/uploadVideo (token needed); the answer is {"code":200,...,"data":[{id,fileName,size,url}]}
 * as PostPicCallback / PostVideoCallback read it; the url serves the file's bytes (GET /files/<id>/<name>).
 * Guarded by Store.class like all state.
 * For other areas:
 *   FileStore.get(id)  → the File kept under that id (fields id, fileName, size, url, uid, video), or null
 *   FileStore.url(id)  → its URL, or "" for an unknown id
 */
final class FileStore {
    static final class File {
        int id;
        String fileName;
        int size;
        String url;
        transient int uid;
        transient boolean video;
        transient byte[] bytes;
    }

    static final Map<Integer, File> files = new HashMap<>();
    static int lastId;

    private FileStore() {
    }

    static void register() {
        route("/file/uploadImage", true, req -> upload(req, false));
        route("/file/uploadVideo", true, req -> upload(req, true));
    }

    static File get(int id) {
        return files.get(id);
    }

    static String url(int id) {
        File f = files.get(id);
        return f == null ? "" : f.url;
    }

    /** GET /files/<id>/<name>: the uploaded bytes. */
    static void serve(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        File f;
        synchronized (Store.class) {
            f = parts.length > 2 && parts[2].matches("\\d+") ? files.get(Integer.parseInt(parts[2])) : null;
        }
        String type = f == null ? null : URLConnection.guessContentTypeFromName(f.fileName);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : f != null && f.video ? "video/mp4" : "image/jpeg");
        ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (f != null) {
                os.write(f.bytes);
            }
        }
    }

    private static String upload(Req req, boolean video) {
        Req.Upload up = req.files.get("file");
        if (up == null || up.bytes.length == 0) {
            return fail("请选择文件");
        }
        File f = new File();
        f.id = ++lastId;
        f.fileName = up.fileName;
        f.size = up.bytes.length;
        f.url = BackendServer.baseUrl().replace("/tao/v2", "/files/") + f.id + "/"
                + URLEncoder.encode(up.fileName, StandardCharsets.UTF_8).replace("+", "%20");
        f.uid = req.user.id;
        f.video = video;
        f.bytes = up.bytes;
        files.put(f.id, f);
        return ok(new ArrayList<>(Collections.singletonList(f)));
    }
}

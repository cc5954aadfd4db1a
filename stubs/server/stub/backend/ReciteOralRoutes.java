/*
 * Part of the backend stand-in (see BackendServer): word reciting and oral practice. It answers a
 * lesson's vocabulary and a lesson's sentences from the data files, signs private URLs for their
 * audio files and serves those files to whoever holds a signed URL.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ReciteOralRoutes {

    private final BackendServer server;

    /** The signatures issued: signature → the file it opens. */
    private final Map<String, String> signed = new ConcurrentHashMap<>();

    ReciteOralRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "/android/systemmanagementserver/vocabulary-client/get-vocabulary-info-list", request -> {
            if (!audited(request)) {
                return Reply.body(1, "searchId, unitType, bookId and book_audit_status are required", null);
            }
            JsonObject lesson = find("recite_oral_words.json", "searchId", request.param("searchId"),
                    "bookId", request.param("bookId"));
            if (lesson == null || !lesson.get("unitType").getAsString().equals(request.param("unitType"))) {
                return Reply.body(2, "no such lesson", null);
            }
            lesson.remove("searchId");
            lesson.remove("bookId");
            lesson.remove("unitType");
            return Reply.ok(lesson);
        });
        server.route("GET", "/android/systemmanagementserver/vocabulary/get_private_url", request -> {
            String key = request.param("key");
            if (key == null || key.contains("/") || !new File(BackendServer.FILES, key).isFile()) {
                return Reply.body(1, "no such file: " + key, null);
            }
            return Reply.ok(privateUrl(key));
        });
        server.route("GET", "/private-file", request -> {
            String key = request.param("key");
            if (key == null || !key.equals(signed.get(request.param("sign")))) {
                return Reply.status(403, "not signed");
            }
            return new Reply(200, "audio/mpeg", Files.readAllBytes(new File(BackendServer.FILES, key).toPath()));
        });
        server.route("POST", "/android/systemmanagementserver/ebook/get-hot-spots", request -> {
            if (!"true".equals(request.param("repetition")) || !audited(request)) {
                return Reply.body(1, "eBookId, cid, repetition and book_audit_status are required", null);
            }
            JsonObject lesson = find("recite_oral_sentences.json", "eBookId", request.param("eBookId"),
                    "cid", request.param("cid"));
            if (lesson == null) {
                return Reply.body(2, "no such lesson", null);
            }
            lesson.remove("eBookId");
            lesson.remove("cid");
            return Reply.ok(lesson);
        });
    }

    /** A signed URL that opens the file of data/files to whoever holds it. */
    public String privateUrl(String key) {
        String signature = UUID.randomUUID().toString();
        signed.put(signature, key);
        return server.url() + "private-file?key=" + key + "&sign=" + signature;
    }

    private static boolean audited(Request request) {
        String status = request.param("book_audit_status");
        return "APP_AUDIT".equals(status) || "RELEASE".equals(status);
    }

    /** The lesson of the data file whose two ids match, or null. */
    private static JsonObject find(String file, String idName, String id, String otherName, String other) throws IOException {
        for (JsonElement element : BackendServer.data(file).getAsJsonArray()) {
            JsonObject lesson = element.getAsJsonObject();
            if (lesson.get(idName).getAsString().equals(id) && lesson.get(otherName).getAsString().equals(other)) {
                return lesson;
            }
        }
        return null;
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the resource management. It answers a
 * resource key (a PDF, a slide zip, a video) with the URL of its file, and serves those files and
 * the subtitle files that the pages name, from stubs/server/data/files.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class UrlRoutes {

    UrlRoutes(final BackendServer server) throws IOException {
        JsonObject table = BackendServer.data("url_management.json").getAsJsonObject();
        final JsonObject urls = table.getAsJsonObject("urls");
        server.route("POST", "/android/systemmanagementserver/resource/management/get-url-management", request -> {
            String key = request.param("key");
            if (key == null || key.isEmpty()) {
                return Reply.body(1, "key is required", null);
            }
            JsonElement file = urls.get(key);
            if (file == null) {
                return Reply.body(404, "资源不存在: " + key, null);
            }
            return Reply.ok(server.url() + "files/" + file.getAsString());
        });
        for (JsonElement name : table.getAsJsonArray("files")) {
            final File file = new File(BackendServer.FILES, name.getAsString());
            server.route("GET", "/files/" + file.getName(),
                    request -> new Reply(200, contentType(file.getName()), Files.readAllBytes(file.toPath())));
        }
    }

    private static String contentType(String name) {
        String suffix = name.substring(name.lastIndexOf('.') + 1);
        switch (suffix) {
            case "pdf":
                return "application/pdf";
            case "zip":
                return "application/zip";
            case "mp4":
                return "video/mp4";
            case "srt":
                return "application/x-subrip; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }
}

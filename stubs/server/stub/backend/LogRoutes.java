/*
 * Part of the backend stand-in (see BackendServer): the log service. It issues log tokens and
 * keeps the logs uploaded with one of them.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogRoutes {

    private final Set<String> tokens = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** The uploads accepted, each as the app sent it. */
    public final List<JsonObject> uploads = new CopyOnWriteArrayList<>();

    LogRoutes(BackendServer server) {
        server.route("POST", "/get_logtoken", request -> {
            if (request.param("platform") == null || request.param("product") == null) {
                return Reply.body(1, "platform and product are required", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("logToken", issueToken());
            return Reply.ok(data);
        });
        server.route("POST", "/log", request -> {
            JsonElement body = request.json();
            if (!body.isJsonObject() || !body.getAsJsonObject().has("token")
                    || !tokens.contains(body.getAsJsonObject().get("token").getAsString())) {
                return Reply.status(403, "unknown log token");
            }
            uploads.add(body.getAsJsonObject());
            return Reply.ok(null);
        });
    }

    /** A token as /get_logtoken issues it, for a test to store where the app keeps it. */
    public String issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }
}

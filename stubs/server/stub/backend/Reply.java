/*
 * Part of the backend stand-in (see BackendServer): one answer.
 */
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP answer as status, content type, bytes and headers; body and ok wrap data in a
 * code/msg/data JSON object.
 */
public class Reply {

    final int status;

    final String contentType;

    final byte[] body;

    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {code, msg, data} as the app's response beans read it. */
    static Reply body(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return json(map);
    }

    static Reply ok(Object data) {
        return body(0, "success", data);
    }

    static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8",
                BackendServer.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}

/*
 * Part of the backend stand-in (see BackendServer): one request, with its query, form, JSON,
 * multipart and cookie values.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses one request: the constructor decodes the query, then a urlencoded form body or a
 * multipart body, into params, so a body field with the same name overwrites a query value.
 * Multipart parts go into parts by name as raw bytes, and only parts without a filename also
 * become text params. A truncated multipart body stops parsing at the last complete part.
 */
public class Request {

    public final String method;

    public final String path;

    public final Headers headers;

    public final byte[] body;

    private final Map<String, String> params = new HashMap<>();

    /** Multipart parts by field name: the part's bytes. */
    final Map<String, byte[]> parts = new HashMap<>();

    Request(String method, URI uri, Headers headers, byte[] body) {
        this.method = method;
        this.path = uri.getPath();
        this.headers = headers;
        this.body = body;
        parseForm(uri.getRawQuery());
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    /** A query, form or multipart text value, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public JsonElement json() {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
    }

    /** The value of the named cookie that the request carries, or null. */
    public String cookie(String name) {
        String header = headers.getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return null;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String partHeaders = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            int nameAt = partHeaders.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = partHeaders.substring(nameAt + 6, partHeaders.indexOf('"', nameAt + 6));
                parts.put(name, content);
                if (!partHeaders.contains("filename=")) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

/*
 * Part of the backend stand-in (see BackendServer): English homework. The homework and its
 * questions come from data/english_homework.json; each student's answers, practice time and
 * completion are kept. It also stands in for the upload host (Qiniu's form upload, and its block
 * upload for files above the SDK's put threshold): it issues upload tokens, stores the files sent
 * with one of them, and keeps the file records saved after them.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class HomeworkRoutes {

    private static final String APP = "/android/ebookserver/exercise-student-app/";

    private static final String BASE = "/android/ebookserver/base-api/";

    /** Upload tokens issued: token → the key that it may store. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** The blocks of a block upload: ctx → the block's bytes up to that chunk. */
    private final Map<String, byte[]> blocks = new ConcurrentHashMap<>();

    /** The files uploaded, by key. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The file records saved: key → the upload's answer. */
    public final Map<String, String> savedFiles = new ConcurrentHashMap<>();

    /** Each student's answers to an exercise, in order, by "passport/exercise". */
    private final Map<String, List<JsonObject>> answers = new ConcurrentHashMap<>();

    /** Practice time in seconds, by "passport/exercise". */
    public final Map<String, Long> useTimes = new ConcurrentHashMap<>();

    /** The "passport/exercise" pairs handed in. */
    public final Set<String> completed = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    HomeworkRoutes(BackendServer server) {
        server.route("GET", APP + "list-english-question-info", request -> {
            JsonObject homework = homework(request.param("exerciseId"));
            return homework == null ? Reply.body(1, "no such exercise", null) : Reply.ok(homework);
        });
        server.route("GET", APP + "list-student-question", request -> {
            String student = student(request);
            return student == null ? Reply.body(1, "no such student or exercise", null)
                    : Reply.ok(progress(request.param("passport_id"), request.param("exercise_id")));
        });
        server.route("GET", APP + "query-student-exercise-user-time", request -> {
            String student = student(request);
            return student == null ? Reply.body(1, "no such student or exercise", null)
                    : Reply.ok(String.valueOf(useTimes.getOrDefault(student, 0L)));
        });
        server.route("POST", APP + "update-student-exercise-user-time", request -> {
            String student = student(request);
            Long seconds = number(request.param("use_time"));
            if (student == null || seconds == null || seconds < 0) {
                return Reply.body(1, "student, exercise and use_time are required", null);
            }
            useTimes.put(student, seconds.longValue());
            return Reply.ok(null);
        });
        server.route("POST", APP + "save-student-question-english", this::saveAnswer);
        server.route("POST", APP + "save-student-exercise-english", request -> {
            String student = student(request);
            if (student == null || !answers.containsKey(student)) {
                return Reply.body(1, "nothing answered for this exercise", null);
            }
            completed.add(student);
            return Reply.ok(null);
        });
        server.route("GET", BASE + "get-token", request -> {
            String fileName = request.param("file_name");
            String scope = request.param("scope");
            if (fileName == null || fileName.isEmpty() || scope == null || scope.isEmpty()) {
                return Reply.body(1, "file_name and scope are required", null);
            }
            String key = "record/" + UUID.randomUUID() + "/" + fileName;
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", scope + ":" + key);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            Base64.Encoder base64 = Base64.getUrlEncoder();
            String token = "stub:" + base64.encodeToString(sha1(key.getBytes(StandardCharsets.UTF_8)))
                    + ":" + base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            tokens.put(token, key);
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("token", token);
            return Reply.ok(data);
        });
        server.route("POST", "/", request -> {
            String key = request.param("key");
            byte[] file = request.parts.get("file");
            if (key == null || !key.equals(tokens.get(request.param("token")))) {
                return refused(401, "bad token");
            }
            if (file == null || file.length == 0) {
                return refused(400, "no file");
            }
            return stored(key, file);
        });
        // The block upload: mkblk opens a block with its first chunk, bput adds the next chunk at the
        // block's offset, mkfile joins the blocks named by their last ctx into the file of the key.
        server.route("POST", "/mkblk/", request -> chunk(request, new byte[0]));
        server.route("POST", "/bput/", request -> {
            String[] path = request.path.split("/");
            byte[] block = blocks.get(path[2]);
            if (block == null || block.length != Long.parseLong(path[3])) {
                return refused(701, "no such block or offset");
            }
            return chunk(request, block);
        });
        server.route("POST", "/mkfile/", request -> {
            Matcher path = Pattern.compile("/mkfile/(\\d+)(/.*)?/key/([^/]+)").matcher(request.path);
            String key = path.lookingAt() ? new String(Base64.getUrlDecoder().decode(path.group(3)), StandardCharsets.UTF_8) : null;
            if (key == null || !key.equals(tokens.get(upToken(request)))) {
                return refused(401, "bad token");
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(request.body, StandardCharsets.UTF_8).split(",")) {
                if (!blocks.containsKey(ctx)) {
                    return refused(701, "no such block");
                }
                file.write(blocks.get(ctx));
            }
            if (file.size() != Long.parseLong(path.group(1))) {
                return refused(400, "size differs from the blocks");
            }
            return stored(key, file.toByteArray());
        });
        server.route("POST", BASE + "save-file", request -> {
            String key = request.param("fileCode");
            if (key == null || !files.containsKey(key) || request.param("dataInfo") == null) {
                return Reply.body(1, "no such file", null);
            }
            savedFiles.put(key, request.param("dataInfo"));
            return Reply.ok(null);
        });
    }

    /** Stores the file under its key and answers key and hash, as the upload host does. */
    private Reply stored(String key, byte[] file) {
        files.put(key, file);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("key", key);
        answer.put("hash", etag(file));
        return Reply.json(answer).header("X-Reqid", UUID.randomUUID().toString());
    }

    /** The upload host's answer to a request that it refuses. */
    private static Reply refused(int status, String error) {
        return Reply.status(status, "{\"error\":\"" + error + "\"}").header("X-Reqid", UUID.randomUUID().toString());
    }

    /** The token of a block upload request ("Authorization: UpToken <token>"). */
    private static String upToken(Request request) {
        return String.valueOf(request.headers.getFirst("Authorization")).replaceFirst("^UpToken ", "");
    }

    /**
     * Adds a chunk (the request's body) to a block upload's block with the request's token: keeps the
     * longer block under a new ctx and answers it, with the chunk's crc32 that the SDK checks.
     */
    private Reply chunk(Request request, byte[] block) {
        if (!tokens.containsKey(upToken(request))) {
            return refused(401, "bad token");
        }
        byte[] joined = Arrays.copyOf(block, block.length + request.body.length);
        System.arraycopy(request.body, 0, joined, block.length, request.body.length);
        String ctx = UUID.randomUUID().toString();
        blocks.put(ctx, joined);
        CRC32 crc32 = new CRC32();
        crc32.update(request.body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ctx", ctx);
        answer.put("checksum", Base64.getUrlEncoder().encodeToString(sha1(joined)));
        answer.put("crc32", crc32.getValue());
        answer.put("offset", joined.length);
        answer.put("host", "http://" + request.headers.getFirst("Host"));
        return Reply.json(answer).header("X-Reqid", UUID.randomUUID().toString());
    }

    /** An answer: a question of the exercise, read once more, with its saved recording and scores. */
    private Reply saveAnswer(Request request) throws IOException {
        String student = student(request);
        JsonObject homework = homework(request.param("exercise_id"));
        String question = request.param("question_id");
        Long times = number(request.param("times"));
        if (student == null || question == null || !questions(homework).contains(question)
                || times == null || times < 1 || times > homework.get("count").getAsInt()) {
            return Reply.body(1, "no such student, question or reading", null);
        }
        if (!savedFiles.containsKey(String.valueOf(request.param("audio_url")))) {
            return Reply.body(1, "no such recording", null);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", question);
        answer.addProperty("times", times);
        for (String name : new String[]{"time_length", "score", "fluency_score", "accuracy_score", "integrity_score"}) {
            try {
                answer.addProperty(name, Float.parseFloat(request.param(name)));
            } catch (RuntimeException e) {
                return Reply.body(1, name + " must be a number", null);
            }
        }
        answer.addProperty("audio_url", request.param("audio_url"));
        answers.computeIfAbsent(student, k -> Collections.synchronizedList(new ArrayList<>())).add(answer);
        return Reply.ok(null);
    }

    /** The answers saved so far, oldest first, each with its question, reading and scores. */
    public List<JsonObject> progress(String passportId, String exerciseId) {
        return new ArrayList<>(answers.getOrDefault(passportId + "/" + exerciseId, Collections.<JsonObject>emptyList()));
    }

    /** An answer saved before, for a test to start from: the question read the given times. */
    public void answered(String passportId, String exerciseId, String questionId, int times) {
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", questionId);
        answer.addProperty("times", times);
        answers.computeIfAbsent(passportId + "/" + exerciseId, k -> Collections.synchronizedList(new ArrayList<>())).add(answer);
    }

    /** "passport/exercise" when the request names a student and a known exercise, else null. */
    private static String student(Request request) throws IOException {
        String passportId = request.param("passport_id");
        String exerciseId = request.param("exercise_id");
        if (passportId == null || passportId.isEmpty() || homework(exerciseId) == null) {
            return null;
        }
        return passportId + "/" + exerciseId;
    }

    private static JsonObject homework(String exerciseId) throws IOException {
        JsonElement homework = exerciseId == null ? null
                : BackendServer.data("english_homework.json").getAsJsonObject().get(exerciseId);
        return homework == null ? null : homework.getAsJsonObject();
    }

    private static List<String> questions(JsonObject homework) {
        List<String> ids = new ArrayList<>();
        if (homework != null) {
            for (String part : new String[]{"essay", "word"}) {
                for (JsonElement question : homework.getAsJsonArray(part)) {
                    ids.add(question.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return ids;
    }

    private static Long number(String value) {
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The upload host's file hash: 0x16 and the SHA-1 of the file, in URL-safe Base64. */
    private static String etag(byte[] file) {
        byte[] tagged = new byte[21];
        tagged[0] = 0x16;
        System.arraycopy(sha1(file), 0, tagged, 1, 20);
        return Base64.getUrlEncoder().encodeToString(tagged);
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

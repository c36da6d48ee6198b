/*
 * Each request goes through handle, which parses it with read (query string plus a form, multipart
 * or JSON body into one Req) and then either sends stored bytes for GET files/ paths or dispatches
 * through route on "METHOD path". A handler signals an error by throwing Fail, which handle turns
 * into a failure body with that HTTP status; any other RuntimeException becomes a 500 reply.
 * Routes outside UNLOCKED run while holding the server's monitor, so the shared maps and nextId
 * are changed by one request at a time; the three UNLOCKED paths run without it, so the long waits
 * in transcript, translate and noteMessage do not hold that lock. Transcriptions run as Futures
 * stored in Audio.job, on the same daemon thread pool that serves HTTP.
 */
package server;

/*
 * Stands in for the app's own backend server, which cannot be had. One in-memory HTTP server
 * (JDK com.sun.net.httpserver) serves both base URLs (Config.endPointApiLogin() and
 * Config.apiChat()). Replies have the JSON shapes the app's Gson models parse; every success has
 * code 200 and a non-empty message, every error has the HTTP status as code, a message and a type,
 * plus the same pair under "error" (ErrorMessage, model.user.VerifyEmail and ApiResponse all read it).
 * Endpoints whose Retrofit method sends "Authorization: Bearer <token>" require a token issued by
 * register/verify, login_email or login_google. Requests the app signs with
 * NoteApplication.getSignature carry a lowercase hex HMAC-SHA256 under SIGNING_KEY (the same key and
 * rule as src/main/c/libs.c); a wrong one is refused with 401.
 *
 * Account:  POST api/user/register (email, password, password_confirmation, name; e-mails a code)
 *           POST api/user/register/verify (email, verification_code) -> token
 *           POST api/user/register/resend (email)
 *           POST api/user/login_email (email, password) -> token
 *           POST api/user/login_google (access_token: a Google ID token; its payload gives the e-mail)
 *           POST api/user/forgot_password/send_code (email)
 *           POST api/user/forgot_password/verify (email, verification_code) -> key
 *           POST api/user/forgot_password/new_password (key, password, password_confirmation)
 *           GET  api/user/info, POST api/user/update_info (multipart name [, avatar]), POST api/user/logout
 * Notes:    GET  api/sync-note (device_id, last_sync_time, page, get_all), POST api/sync-note (NoteRequest)
 *           POST api/note/delete (JSON note_id list or form note_id), POST api/note/upload_images
 *           (multipart note_id, photos[i]), GET api/note/all/id,
 *           POST api/note/folder/create | update | delete
 * Audio:    POST api/audio/upload-chunk-file (multipart filename, name, duration, file; Content-Range)
 *           POST api/audio/transcriptV2 (audio_id) decodes the audio with ffmpeg (422 when it cannot) and
 *           starts pocketsphinx, GET api/audio/transcript (audio_id)
 *           POST api/translate (source_language, target_language, json_content) through apertium
 * AI:       POST api/v1.0/direct/chat (signed over a fixed tag), POST api/v1.0/direct/message (signed
 *           over its message; an image part is read with tesseract), POST api/v1.0/direct/chat/{id}/completions
 *           (signed over its message), POST api/v1.0/direct/summarizeYoutubeVideo (link)
 *           GET api/note/ai/quiz, POST api/note/ai/quiz/generate | update | delete-question
 *           GET api/note/ai/flashcards, POST api/note/ai/flashcards/generate | update | delete-card
 * Files:    GET files/{name} (uploaded photos, avatars and audio)
 * The e-mailed codes are printed to standard output and read by tests with lastCode(email).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final String SIGNING_KEY = "noteai-local-signing-key";
    /** The fixed strings the app signs when it creates a chat (ChatAIViewModel, ConversationViewModel). */
    static final Set<String> CHAT_TAGS = Set.of("samplestudio", "acmeworks");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Z])(?=.*\\d).{8,}$");
    static final Pattern COMPLETIONS = Pattern.compile("api/v1\\.0/direct/chat/([^/]+)/completions");
    static final Set<String> UNLOCKED = Set.of("api/audio/transcript", "api/translate", "api/v1.0/direct/message");
    static final int PAGE_SIZE = 20;
    static final int IMAGE_LIMIT = 5 * 1024 * 1024;
    /** Digits of an e-mailed code: the verify screen's OtpTextView has no length set, so it takes its default, 4. */
    public static final int CODE_DIGITS = 4;

    /** How long an e-mailed code stays valid. */
    static final long CODE_TTL_MILLIS = 10 * 60 * 1000;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, Audio> audios = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, List<String>> chats = new HashMap<>();
    private int nextId = 1;

    static final class User {
        final int id;
        final String email;
        String name = "", pass, avatar = "", code, key;
        long codeAt;
        boolean verified;
        final Map<String, Note> notes = new LinkedHashMap<>();
        final Map<String, JsonObject> folders = new LinkedHashMap<>(), quizzes = new HashMap<>(), cards = new HashMap<>();

        User(int id, String email) { this.id = id; this.email = email; }
    }

    /** A stored note in the app's model.note.Note shape, with the time and device of its last change. */
    static final class Note {
        JsonObject json;
        String folderId = "", changed, by = "";
        int audioId;
    }

    static final class Audio {
        int id, user, duration;
        String noteId = "", name, file;
        byte[] data;
        volatile long started;
        volatile Future<JsonArray> job;
    }

    static final class Req {
        String method, path;
        Headers headers;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject json = new JsonObject();

        String f(String name) {
            String v = fields.get(name);
            JsonElement e = json.get(name);
            if (v == null && e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return v == null ? "" : v;
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code e-mailed to this address (sign-up or password reset), or null. */
    public synchronized String lastCode(String email) {
        User u = users.get(email.trim().toLowerCase(Locale.ROOT));
        return u == null ? null : u.code;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Req r = read(ex);
            if (r.method.equals("GET") && r.path.startsWith("files/")) {
                serveFile(ex, r.path.substring(6));
                return;
            }
            if (UNLOCKED.contains(r.path)) reply = route(r);
            else synchronized (this) { reply = route(r); }
        } catch (Fail f) {
            status = f.status;
            reply = failure(f.status, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = failure(500, "Server error: " + e);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static Map<String, Object> failure(int status, String message) {
        String type = switch (status) {
            case 401 -> "unauthenticated";
            case 403 -> "forbidden";
            case 404 -> "not_found";
            case 413 -> "too_large";
            case 422 -> "validation_error";
            default -> "server_error";
        };
        return map("code", status, "message", message, "type", type, "error", map("message", message, "type", type));
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.headers = ex.getRequestHeaders();
        byte[] body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery(), r.fields);
        String type = Objects.toString(r.headers.getFirst("Content-Type"), "");
        if (type.startsWith("multipart/")) parseMultipart(body, type, r);
        else if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
        else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(422, "The request body is not valid JSON.");
            }
        }
        return r;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String type, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) throw new Fail(422, "The multipart body has no boundary.");
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, head < 0 ? start : head);
            if (head < 0 || next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), data);
                    r.fileNames.put(name.group(1), file.group(1));
                } else r.fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = found(files.get(name), "File not found.");
        String type = Objects.requireNonNullElse(java.net.URLConnection.guessContentTypeFromName(name), "application/octet-stream");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }

    private Object route(Req r) {
        Matcher chat = COMPLETIONS.matcher(r.path);
        if (chat.matches() && r.method.equals("POST")) return chatCompletions(r, chat.group(1));
        return switch (r.method + " " + r.path) {
            case "POST api/user/register" -> register(r);
            case "POST api/user/register/verify" -> verify(r);
            case "POST api/user/register/resend" -> resend(r);
            case "POST api/user/login_email" -> loginEmail(r);
            case "POST api/user/login_google" -> loginGoogle(r);
            case "POST api/user/forgot_password/send_code" -> forgotSendCode(r);
            case "POST api/user/forgot_password/verify" -> forgotVerify(r);
            case "POST api/user/forgot_password/new_password" -> newPassword(r);
            case "GET api/user/info" -> ok("User information", userJson(auth(r), null));
            case "POST api/user/update_info" -> updateInfo(r);
            case "POST api/user/logout" -> logout(r);
            case "GET api/sync-note" -> pullNotes(r);
            case "POST api/sync-note" -> pushNote(r);
            case "POST api/note/delete" -> deleteNotes(r);
            case "POST api/note/upload_images" -> uploadImages(r);
            case "GET api/note/all/id" -> allNoteIds(r);
            case "POST api/note/folder/create" -> createFolder(r);
            case "POST api/note/folder/update" -> updateFolder(r);
            case "POST api/note/folder/delete" -> deleteFolder(r);
            case "POST api/audio/upload-chunk-file" -> uploadChunk(r);
            case "POST api/audio/transcriptV2" -> startTranscript(r);
            case "GET api/audio/transcript" -> transcript(r);
            case "POST api/translate" -> translate(r);
            case "GET api/note/ai/quiz" -> ok("Quiz", found(auth(r).quizzes.get(r.f("note_id")), "No quiz for this note."));
            case "POST api/note/ai/quiz/generate" -> generateQuiz(r);
            case "POST api/note/ai/quiz/update" -> updateQuiz(r);
            case "POST api/note/ai/quiz/delete-question" -> removeItem(auth(r).quizzes, r, "questions", "question_id");
            case "GET api/note/ai/flashcards" -> ok("Flashcards", found(auth(r).cards.get(r.f("note_id")), "No flashcards for this note."));
            case "POST api/note/ai/flashcards/generate" -> generateCards(r);
            case "POST api/note/ai/flashcards/update" -> updateCards(r);
            case "POST api/note/ai/flashcards/delete-card" -> removeItem(auth(r).cards, r, "cards", "card_id");
            case "POST api/v1.0/direct/chat" -> createChat(r);
            case "POST api/v1.0/direct/message" -> noteMessage(r);
            case "POST api/v1.0/direct/summarizeYoutubeVideo" -> ok("success", Writer.youtube(r.f("link")));
            default -> throw new Fail(404, "No endpoint " + r.method + " /" + r.path + ".");
        };
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        return map("code", 200, "message", message, "status", "success", "data", data);
    }

    static <T> T found(T value, String message) {
        if (value == null) throw new Fail(404, message);
        return value;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkSignature(Req r, Collection<String> signed) {
        String sig = r.f("signature");
        if (signed.stream().noneMatch(s -> MessageDigest.isEqual(hmac(s).getBytes(), sig.getBytes())))
            throw new Fail(401, "The request signature is invalid.");
    }

    static String hash(String email, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((email + ":" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User auth(Req r) {
        String h = Objects.toString(r.headers.getFirst("Authorization"), "");
        User u = h.startsWith("Bearer ") ? tokens.get(h.substring(7).trim()) : null;
        if (u == null) throw new Fail(401, "Unauthenticated.");
        return u;
    }

    String issueToken(User u) {
        String token = randomHex(20);
        tokens.put(token, u);
        return token;
    }

    static Map<String, Object> userJson(User u, String token) {
        return map("id", u.id, "name", u.name, "email", u.email, "avatar", u.avatar, "token", token);
    }

    String storeFile(String prefix, String original, byte[] data) {
        String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = prefix + "-" + randomHex(8) + ext.replaceAll("[^A-Za-z0-9.]", "");
        files.put(name, data);
        return baseUrl() + "files/" + name;
    }

    static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- account ----

    private void sendCode(User u) {
        u.code = String.format("%0" + CODE_DIGITS + "d", random.nextInt((int) Math.pow(10, CODE_DIGITS)));
        u.codeAt = System.currentTimeMillis();
        System.out.println("[stand-in mail] to " + u.email + ": your code is " + u.code);
    }

    private void checkCode(User u, String code) {
        if (u.code == null || !u.code.equals(code.trim())) throw new Fail(422, "The verification code is invalid.");
        if (System.currentTimeMillis() - u.codeAt >= CODE_TTL_MILLIS) throw new Fail(422, "The verification code has expired.");
        u.code = null;
    }

    private User user(Req r) {
        return found(users.get(r.f("email").trim().toLowerCase(Locale.ROOT)), "We can't find a user with that email address.");
    }

    private static void checkPassword(Req r) {
        if (!PASSWORD.matcher(r.f("password")).matches())
            throw new Fail(422, "The password must contain at least 8 characters, 1 uppercase letter and 1 number.");
        if (!r.f("password").equals(r.f("password_confirmation")))
            throw new Fail(422, "The password confirmation does not match.");
    }

    private Object register(Req r) {
        String email = r.f("email").trim().toLowerCase(Locale.ROOT), name = r.f("name").trim();
        if (!EMAIL.matcher(email).matches()) throw new Fail(422, "The email must be a valid email address.");
        checkPassword(r);
        if (name.isEmpty()) throw new Fail(422, "The name field is required.");
        User u = users.get(email);
        if (u != null && u.verified) throw new Fail(422, "The email has already been taken.");
        if (u == null) users.put(email, u = new User(nextId++, email));
        u.name = name;
        u.pass = hash(email, r.f("password"));
        sendCode(u);
        return ok("A verification code has been sent to " + email + ".", null);
    }

    private Object verify(Req r) {
        User u = user(r);
        if (u.verified) throw new Fail(422, "This email is already verified.");
        checkCode(u, r.f("verification_code"));
        u.verified = true;
        return ok("Your email has been verified.", userJson(u, issueToken(u)));
    }

    private Object resend(Req r) {
        User u = user(r);
        if (u.verified) throw new Fail(422, "This email is already verified.");
        sendCode(u);
        return ok("A new verification code has been sent to " + u.email + ".", null);
    }

    private Object loginEmail(Req r) {
        User u = users.get(r.f("email").trim().toLowerCase(Locale.ROOT));
        if (u == null || u.pass == null || !u.pass.equals(hash(u.email, r.f("password"))))
            throw new Fail(401, "These credentials do not match our records.");
        if (!u.verified) throw new Fail(403, "Please verify your email address before signing in.");
        return ok("Signed in as " + u.email + ".", userJson(u, issueToken(u)));
    }

    /** No Google server can be reached, so the ID token's payload is read without checking its signature. */
    private Object loginGoogle(Req r) {
        String[] parts = r.f("access_token").split("\\.");
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(401, "The Google token is invalid.");
        }
        String email = claims.has("email") ? claims.get("email").getAsString().toLowerCase(Locale.ROOT) : "";
        if (!EMAIL.matcher(email).matches()) throw new Fail(401, "The Google token has no email address.");
        if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis())
            throw new Fail(401, "The Google token has expired.");
        User u = users.get(email);
        if (u == null) {
            users.put(email, u = new User(nextId++, email));
            u.name = claims.has("name") ? claims.get("name").getAsString() : email.substring(0, email.indexOf('@'));
            u.avatar = claims.has("picture") ? claims.get("picture").getAsString() : "";
        }
        u.verified = true;
        return ok("Signed in as " + u.email + ".", userJson(u, issueToken(u)));
    }

    private Object forgotSendCode(Req r) {
        User u = user(r);
        if (!u.verified) throw new Fail(404, "We can't find a user with that email address.");
        sendCode(u);
        return ok("A password reset code has been sent to " + u.email + ".", null);
    }

    private Object forgotVerify(Req r) {
        User u = user(r);
        checkCode(u, r.f("verification_code"));
        u.key = randomHex(20);
        return ok("The code is correct; choose a new password.", map("email", u.email, "key", u.key));
    }

    private Object newPassword(Req r) {
        String key = r.f("key");
        User u = users.values().stream().filter(x -> !key.isEmpty() && key.equals(x.key)).findFirst()
                .orElseThrow(() -> new Fail(422, "The password reset key is invalid."));
        checkPassword(r);
        u.pass = hash(u.email, r.f("password"));
        u.key = null;
        tokens.values().removeIf(x -> x == u);
        return ok("Your password has been changed.", null);
    }

    private Object updateInfo(Req r) {
        User u = auth(r);
        String name = r.f("name").trim();
        if (name.isEmpty()) throw new Fail(422, "The name field is required.");
        u.name = name;
        if (r.files.containsKey("avatar")) u.avatar = storeFile("avatar", r.fileNames.get("avatar"), r.files.get("avatar"));
        return ok("Your profile has been updated.", userJson(u, null));
    }

    private Object logout(Req r) {
        User u = auth(r);
        tokens.values().removeIf(x -> x == u);
        return ok("Signed out.", null);
    }

    // ---- notes and folders ----

    private Object pushNote(Req r) {
        User u = auth(r);
        String id = r.f("note_id");
        if (id.isEmpty() || id.equals("null")) throw new Fail(422, "The note_id field is required.");
        Note n = u.notes.computeIfAbsent(id, k -> new Note());
        JsonObject j = new JsonObject();
        j.addProperty("id", n.json == null ? nextId++ : n.json.get("id").getAsInt());
        j.addProperty("note_id", id);
        for (String k : List.of("type", "title", "color", "background", "created_at", "updated_at", "device_id", "youtube_url", "youtube_transcript_text"))
            if (!r.f(k).isEmpty()) j.addProperty(k, r.f(k));
        j.addProperty("pin", intOf(r.f("pin"), 0));
        j.add("content", jsonArray(r.f("content"), true));
        j.add("photos", jsonArray(r.f("photos"), false));
        if (!r.f("delete_at").isEmpty() && !r.f("delete_at").equals("null")) j.addProperty("deleted_at", r.f("delete_at"));
        JsonArray tags = new JsonArray();
        Arrays.stream(r.f("tags").split(",")).map(String::trim).filter(t -> !t.isEmpty()).forEach(tags::add);
        j.add("tags", tags);
        j.addProperty("has_flashcards", r.f("has_flashcards").equals("true"));
        j.addProperty("has_quiz", r.f("has_quiz").equals("true"));
        n.json = j;
        n.folderId = u.folders.containsKey(r.f("folder_id")) ? r.f("folder_id") : "";
        Audio a = audios.get(intOf(r.f("audio_id"), 0));
        n.audioId = a != null && a.user == u.id ? a.id : 0;
        if (n.audioId != 0) a.noteId = id;
        touch(n, r.f("device_id"));
        return ok("The note has been saved.", null);
    }

    /** A JSON array sent as text; content that is not a JSON array becomes one {value, checked} item. */
    static JsonArray jsonArray(String text, boolean content) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
        }
        JsonArray a = new JsonArray();
        if (!text.isEmpty() && !text.equals("null")) {
            if (!content) a.add(text);
            else a.add(GSON.toJsonTree(map("value", text, "checked", 0)));
        }
        return a;
    }

    static void touch(Note n, String device) {
        n.changed = now();
        n.by = device;
    }

    static boolean deleted(Note n) {
        JsonElement d = n.json.get("deleted_at");
        return d != null && !d.isJsonNull() && !d.getAsString().isEmpty();
    }

    private JsonObject noteJson(User u, Note n) {
        JsonObject j = n.json.deepCopy();
        if (u.folders.containsKey(n.folderId)) j.add("folder", GSON.toJsonTree(folderJson(u, n.folderId)));
        Audio a = audios.get(n.audioId);
        if (a != null) j.add("audio", GSON.toJsonTree(audioJson(a)));
        String id = j.get("note_id").getAsString();
        if (u.quizzes.containsKey(id)) j.addProperty("has_quiz", true);
        if (u.cards.containsKey(id)) j.addProperty("has_flashcards", true);
        return j;
    }

    /**
     * A full pull (get_all=1 or no valid last_sync_time) gives every live note; otherwise the notes
     * changed at or after last_sync_time by another device or by the server, deletions included.
     * Pages count from 1 (page 0 is page 1); next_page_url is "" on the last page.
     */
    private Object pullNotes(Req r) {
        User u = auth(r);
        String since = r.f("last_sync_time").trim(), device = r.f("device_id");
        boolean all = r.f("get_all").equals("1");
        try {
            LocalDateTime.parse(since, TIME);
        } catch (RuntimeException e) {
            all = true;
        }
        final boolean full = all;
        List<Note> list = u.notes.values().stream()
                .filter(n -> full ? !deleted(n) : n.changed.compareTo(since) >= 0 && !n.by.equals(device)).toList();
        int page = Math.max(intOf(r.f("page"), 1), 1), from = Math.min((page - 1) * PAGE_SIZE, list.size()), to = Math.min(from + PAGE_SIZE, list.size());
        JsonArray data = new JsonArray();
        list.subList(from, to).forEach(n -> data.add(noteJson(u, n)));
        String next = to < list.size() ? baseUrl() + "api/sync-note?page=" + (page + 1) : "";
        return map("code", 200, "message", list.size() + " note(s) changed.", "next_page_url", next, "data", data);
    }

    private Object deleteNotes(Req r) {
        User u = auth(r);
        List<String> ids = new ArrayList<>();
        JsonElement e = r.json.get("note_id");
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        else ids.addAll(Arrays.asList(r.f("note_id").split(",")));
        int count = 0;
        for (String id : ids) {
            Note n = u.notes.get(id.trim());
            if (n == null || deleted(n)) continue;
            n.json.addProperty("deleted_at", now());
            touch(n, "");
            count++;
        }
        return ok(count + " note(s) deleted.", null);
    }

    private Object uploadImages(Req r) {
        User u = auth(r);
        List<String> urls = new ArrayList<>();
        r.files.forEach((part, data) -> urls.add(storeFile("photo-" + u.id, r.fileNames.get(part), data)));
        if (urls.isEmpty()) throw new Fail(422, "No photos were sent.");
        return ok(urls.size() + " photo(s) uploaded.", map("photos", urls));
    }

    private Object allNoteIds(Req r) {
        User u = auth(r);
        return ok("Note ids", u.notes.entrySet().stream().filter(e -> !deleted(e.getValue())).map(Map.Entry::getKey).toList());
    }

    private JsonObject folderJson(User u, String id) {
        JsonObject f = u.folders.get(id).deepCopy();
        f.addProperty("note_count", u.notes.values().stream().filter(n -> id.equals(n.folderId) && !deleted(n)).count());
        return f;
    }

    private JsonObject folder(User u, Req r) {
        String name = r.f("name").trim();
        if (name.isEmpty()) throw new Fail(422, "The folder name is required.");
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("background_color", r.f("background_color"));
        f.addProperty("pin", intOf(r.f("pin"), 0));
        f.addProperty("user_id", u.id);
        f.addProperty("updated_at", now());
        return f;
    }

    private Object createFolder(Req r) {
        User u = auth(r);
        JsonObject f = folder(u, r);
        String id = randomHex(12);
        f.addProperty("_id", id);
        f.addProperty("created_at", now());
        u.folders.put(id, f);
        return ok("The folder has been created.", folderJson(u, id));
    }

    private Object updateFolder(Req r) {
        User u = auth(r);
        String id = r.f("_id");
        JsonObject old = found(u.folders.get(id), "Folder not found."), f = folder(u, r);
        f.addProperty("_id", id);
        f.add("created_at", old.get("created_at"));
        u.folders.put(id, f);
        u.notes.values().stream().filter(n -> id.equals(n.folderId)).forEach(n -> touch(n, ""));
        return ok("The folder has been updated.", folderJson(u, id));
    }

    private Object deleteFolder(Req r) {
        User u = auth(r);
        String id = r.f("_id"), mode = r.f("mode");
        found(u.folders.get(id), "Folder not found.");
        if (!mode.equals("move_to_unfiled") && !mode.equals("delete_notes"))
            throw new Fail(422, "The mode must be move_to_unfiled or delete_notes.");
        for (Note n : u.notes.values()) {
            if (!id.equals(n.folderId)) continue;
            n.folderId = "";
            if (mode.equals("delete_notes") && !deleted(n)) n.json.addProperty("deleted_at", now());
            touch(n, "");
        }
        u.folders.remove(id);
        return ok("The folder has been deleted.", null);
    }

    // ---- audio ----

    private Map<String, Object> audioJson(Audio a) {
        Map<String, Object> m = map("id", a.id, "audioId", a.id, "note_id", a.noteId, "name", a.name, "file", a.file, "duration", a.duration);
        JsonArray speakers = done(a);
        if (speakers != null) {
            m.put("transcript_text", Writer.joinText(speakers));
            m.put("trans_speaker", speakers);
        }
        return m;
    }

    static JsonArray done(Audio a) {
        try {
            return a.job != null && a.job.isDone() ? a.job.get() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Seconds the transcription is expected to take: pocketsphinx runs at about half real time. */
    static int estimate(Audio a) {
        return 3 + a.duration / 2;
    }

    private static Map<String, Object> audioData(Audio a, int percent, int wait, JsonArray speakers) {
        return map("audio_id", a.id, "percentage_done", percent, "file_path", a.file, "duration", a.duration, "second_for_wait", wait,
                "transcript_text", speakers == null ? "" : Writer.joinText(speakers), "trans_speaker", speakers == null ? new JsonArray() : speakers);
    }

    private Object uploadChunk(Req r) {
        User u = auth(r);
        Matcher m = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(Objects.toString(r.headers.getFirst("Content-Range"), ""));
        if (!m.find()) throw new Fail(422, "The Content-Range header is required.");
        long start = Long.parseLong(m.group(1)), total = Long.parseLong(m.group(3));
        byte[] data = r.files.get("file");
        if (data == null) throw new Fail(422, "The file part is required.");
        if (total > 200L * 1024 * 1024) throw new Fail(413, "The audio file exceeds the 200 MB maximum.");
        if (start + data.length > total) throw new Fail(422, "The chunk lies outside Content-Range.");
        String key = u.id + "/" + r.f("filename");
        byte[] buf = uploads.get(key);
        if (buf == null || buf.length != total || start == 0) uploads.put(key, buf = new byte[(int) total]);
        System.arraycopy(data, 0, buf, (int) start, data.length);
        int duration = intOf(r.f("duration"), 0);
        if (start + data.length < total)
            return ok("Chunk received.", map("audio_id", 0, "percentage_done", (int) ((start + data.length) * 100 / total), "file_path", "", "duration", duration));
        uploads.remove(key);
        Audio a = new Audio();
        a.id = nextId++;
        a.user = u.id;
        a.duration = duration;
        a.name = r.f("name").isEmpty() ? r.f("filename") : r.f("name");
        a.data = buf;
        // The file keeps the uploaded name as its last path part: the app finds its local copy by that name.
        String name = "audio-" + a.id + "/" + new File(r.f("filename")).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, buf);
        a.file = baseUrl() + "files/" + name;
        audios.put(a.id, a);
        return ok("The audio has been uploaded.", audioData(a, 100, 0, null));
    }

    private Object startTranscript(Req r) {
        Audio a = found(audios.get(intOf(r.f("audio_id"), 0)), "Audio not found.");
        if (a.job == null || a.job.isDone() && done(a) == null) {
            Path wav = Tools.decode(a.data, a.file);
            a.started = System.currentTimeMillis();
            a.job = pool.submit(() -> Tools.transcribe(wav));
        }
        return ok("The transcription has started.", audioData(a, 0, estimate(a), null));
    }

    /** Waits for a running transcription (up to 120 s, inside the app's 150 s call timeout). */
    private Object transcript(Req r) {
        Audio a = found(audios.get(intOf(r.f("audio_id"), 0)), "Audio not found.");
        Future<JsonArray> job = a.job;
        if (job == null) throw new Fail(422, "The transcription has not been started.");
        try {
            return ok("The transcript is ready.", audioData(a, 100, 0, job.get(120, TimeUnit.SECONDS)));
        } catch (TimeoutException e) {
            int percent = (int) Math.min(99, (System.currentTimeMillis() - a.started) / 10 / Math.max(1, estimate(a)));
            return ok("The transcription is still running.", audioData(a, percent, estimate(a), null));
        } catch (ExecutionException e) {
            throw new Fail(422, "The audio could not be transcribed: " + e.getCause().getMessage());
        } catch (InterruptedException e) {
            throw new Fail(500, "Interrupted.");
        }
    }

    private Object translate(Req r) {
        JsonArray in;
        try {
            in = JsonParser.parseString(r.f("json_content")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(422, "json_content must be a JSON array of {text} objects.");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : in) {
            JsonElement t = e.isJsonObject() ? e.getAsJsonObject().get("text") : e;
            String text = t == null || t.isJsonNull() ? "" : t.getAsString();
            out.add(map("text", Tools.translate(r.f("source_language"), r.f("target_language"), text)));
        }
        return ok("Translated " + out.size() + " item(s).", out);
    }

    // ---- AI ----

    private Object createChat(Req r) {
        checkSignature(r, CHAT_TAGS);
        String id = randomHex(12);
        chats.put(id, new ArrayList<>());
        return ok("The chat has been created.", map("_id", id, "service", r.f("service"), "model", r.f("model"), "type", "direct"));
    }

    /** A note command: the last user message of the JSON list, and the text read from an image part. */
    private Object noteMessage(Req r) {
        checkSignature(r, List.of(r.f("message")));
        String prompt = "";
        try {
            for (JsonElement e : JsonParser.parseString(r.f("message")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("content") && (!m.has("role") || m.get("role").getAsString().equals("user"))) prompt = m.get("content").getAsString();
            }
        } catch (RuntimeException e) {
            throw new Fail(422, "The message must be a JSON list of {role, content}.");
        }
        String imageText = null;
        byte[] image = r.files.get("file");
        if (image != null) {
            if (image.length > IMAGE_LIMIT) throw new Fail(413, "The image exceeds 5 MB maximum size.");
            imageText = Tools.ocr(image, r.fileNames.get("file"));
        }
        return ok("success", map("role", "assistant", "content", Writer.command(prompt, imageText)));
    }

    /** A conversation turn; a scope "notes_<user id>" lets the reply draw on that user's notes. */
    private Object chatCompletions(Req r, String chatId) {
        List<String> history = found(chats.get(chatId), "Chat not found.");
        checkSignature(r, List.of(r.f("message")));
        Map<String, String> notes = new LinkedHashMap<>();
        Matcher scope = Pattern.compile("notes_(\\d+)").matcher(r.f("scope_id"));
        if (scope.matches())
            users.values().stream().filter(u -> u.id == Integer.parseInt(scope.group(1))).findFirst().ifPresent(u -> u.notes.forEach((id, n) -> {
                if (!deleted(n)) notes.put(id, Writer.noteText(n.json));
            }));
        Map<String, Object> reply = Writer.chat(r.f("message"), history, notes);
        history.add(r.f("message"));
        history.add((String) reply.get("content"));
        return ok("success", reply);
    }

    private Object generateQuiz(Req r) {
        User u = auth(r);
        String id = r.f("note_id");
        if (id.isEmpty()) throw new Fail(422, "The note_id field is required.");
        if (!r.f("regenerate").equals("1") && u.quizzes.containsKey(id)) return ok("Quiz", u.quizzes.get(id));
        int count = Math.min(Math.max(intOf(r.f("count"), intOf(r.f("num_questions"), 5)), 1), 20);
        JsonArray questions = GSON.toJsonTree(Writer.quiz(Writer.contentText(r.f("content")), count)).getAsJsonArray();
        if (questions.isEmpty()) throw new Fail(422, "The note needs more text to build a quiz.");
        JsonObject quiz = GSON.toJsonTree(map("note_id", id, "questions", questions)).getAsJsonObject();
        u.quizzes.put(id, quiz);
        return ok("The quiz has been generated.", quiz);
    }

    private Object updateQuiz(Req r) {
        User u = auth(r);
        String id = r.f("note_id");
        JsonElement qs = r.json.get("questions");
        if (id.isEmpty() || qs == null || !qs.isJsonArray()) throw new Fail(422, "note_id and questions are required.");
        for (JsonElement e : qs.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            int options = q.has("options") ? q.getAsJsonArray("options").size() : 0, correct = q.has("correct_index") ? q.get("correct_index").getAsInt() : -1;
            if (!q.has("question") || q.get("question").getAsString().isBlank() || options < 2 || correct < 0 || correct >= options)
                throw new Fail(422, "Each question needs a text, at least 2 options and a correct_index among them.");
            if (!q.has("id") || q.get("id").getAsString().isBlank()) q.addProperty("id", UUID.randomUUID().toString());
        }
        JsonObject quiz = GSON.toJsonTree(map("note_id", id, "questions", qs)).getAsJsonObject();
        u.quizzes.put(id, quiz);
        return ok("The quiz has been updated.", null);
    }

    private Object generateCards(Req r) {
        User u = auth(r);
        String id = r.f("note_id");
        if (id.isEmpty()) throw new Fail(422, "The note_id field is required.");
        if (!r.f("regenerate").equals("1") && u.cards.containsKey(id)) return ok("Flashcards", u.cards.get(id));
        JsonArray cards = GSON.toJsonTree(Writer.flashcards(Writer.contentText(r.f("content")), 10)).getAsJsonArray();
        if (cards.isEmpty()) throw new Fail(422, "The note needs more text to build flashcards.");
        JsonObject data = GSON.toJsonTree(map("note_id", id, "cards", cards, "weak_cards", new JsonArray())).getAsJsonObject();
        u.cards.put(id, data);
        return ok("The flashcards have been generated.", data);
    }

    /** Adds the sent cards, or replaces those with the same id. */
    private Object updateCards(Req r) {
        User u = auth(r);
        String id = r.f("note_id");
        JsonElement sent = r.json.get("cards");
        if (id.isEmpty() || sent == null || !sent.isJsonArray()) throw new Fail(422, "note_id and cards are required.");
        JsonObject data = u.cards.computeIfAbsent(id, k -> GSON.toJsonTree(map("note_id", k, "cards", new JsonArray(), "weak_cards", new JsonArray())).getAsJsonObject());
        JsonArray cards = data.getAsJsonArray("cards");
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("question") || c.get("question").getAsString().isBlank() || !c.has("answer") || c.get("answer").getAsString().isBlank())
                throw new Fail(422, "Each card needs a question and an answer.");
            if (!c.has("id") || c.get("id").getAsString().isBlank()) c.addProperty("id", UUID.randomUUID().toString());
            String cid = c.get("id").getAsString();
            int at = -1;
            for (int i = 0; i < cards.size(); i++) if (cards.get(i).getAsJsonObject().get("id").getAsString().equals(cid)) at = i;
            if (at >= 0) cards.set(at, c);
            else cards.add(c);
        }
        return ok("The flashcards have been updated.", data);
    }

    /** Removes one question or card (by its id field) from a note's quiz or flashcards. */
    private static Object removeItem(Map<String, JsonObject> store, Req r, String list, String idField) {
        JsonObject data = found(store.get(r.f("note_id")), "Nothing stored for this note.");
        JsonArray items = data.getAsJsonArray(list);
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getAsJsonObject().get("id").getAsString().equals(r.f(idField))) {
                items.remove(i);
                return ok("Deleted.", null);
            }
        throw new Fail(404, "No item with that id.");
    }

    // ---- Debian tools: ffmpeg, pocketsphinx, tesseract, apertium ----

    static final class Tools {
        static final String MODES = "/usr/share/apertium/modes";
        /** Language names the app sends (Language.arrayLanguage) with their ISO 639-3 and 639-1 codes. */
        static final Map<String, String[]> LANGS = Map.ofEntries(
                Map.entry("english", new String[]{"eng", "en"}), Map.entry("spanish", new String[]{"spa", "es"}),
                Map.entry("portuguese", new String[]{"por", "pt"}), Map.entry("french", new String[]{"fra", "fr"}),
                Map.entry("italian", new String[]{"ita", "it"}), Map.entry("catalan", new String[]{"cat", "ca"}),
                Map.entry("basque", new String[]{"eus", "eu"}), Map.entry("romanian", new String[]{"ron", "ro"}),
                Map.entry("danish", new String[]{"dan", "da"}), Map.entry("swedish", new String[]{"swe", "sv"}),
                Map.entry("norwegian", new String[]{"nor", "no"}), Map.entry("indonesian", new String[]{"ind", "id"}),
                Map.entry("malay", new String[]{"zlm", "ms"}), Map.entry("russian", new String[]{"rus", "ru"}),
                Map.entry("ukrainian", new String[]{"ukr", "uk"}), Map.entry("dutch", new String[]{"nld", "nl"}),
                Map.entry("bulgarian", new String[]{"bul", "bg"}), Map.entry("serbian", new String[]{"hbs", "sh"}),
                Map.entry("croatian", new String[]{"hbs", "hr"}), Map.entry("urdu", new String[]{"urd", "ur"}),
                Map.entry("hindi", new String[]{"hin", "hi"}), Map.entry("polish", new String[]{"pol", "pl"}));
        /** Common words that tell the source language when the app sends none it knows. */
        static final Map<String, Set<String>> COMMON = Map.of(
                "english", Set.of("the", "and", "is", "of", "to", "in", "it", "you", "that", "we"),
                "spanish", Set.of("el", "la", "de", "que", "y", "en", "los", "es", "por", "una"),
                "portuguese", Set.of("o", "de", "que", "e", "do", "da", "em", "um", "uma", "não"),
                "french", Set.of("le", "la", "de", "et", "les", "des", "est", "un", "une", "pas"),
                "italian", Set.of("il", "di", "che", "e", "la", "per", "non", "un", "sono", "gli"),
                "catalan", Set.of("el", "la", "de", "que", "i", "els", "amb", "per", "és", "una"));

        static String run(List<String> cmd, byte[] stdin, int seconds) throws IOException, InterruptedException {
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD);
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.start();
            Future<byte[]> out = ForkJoinPool.commonPool().submit(() -> p.getInputStream().readAllBytes());
            try (var in = p.getOutputStream()) {
                if (stdin != null) in.write(stdin);
            }
            if (!p.waitFor(seconds, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IOException(cmd.get(0) + " took longer than " + seconds + " s");
            }
            try {
                String text = new String(out.get(), StandardCharsets.UTF_8);
                if (p.exitValue() != 0) throw new IOException(cmd.get(0) + " failed with exit code " + p.exitValue());
                return text;
            } catch (ExecutionException e) {
                throw new IOException(e.getCause());
            }
        }

        static String ext(String name) {
            return name != null && name.matches(".*\\.[A-Za-z0-9]{1,5}$") ? name.substring(name.lastIndexOf('.')) : "";
        }

        /** The text tesseract reads in an image. */
        static String ocr(byte[] image, String name) {
            try {
                Path in = Files.createTempFile("scan", ext(name));
                try {
                    Files.write(in, image);
                    return run(List.of("tesseract", in.toString(), "stdout", "-l", "eng"), null, 60).trim();
                } finally {
                    Files.deleteIfExists(in);
                }
            } catch (IOException | InterruptedException e) {
                throw new Fail(422, "The image could not be read: " + e.getMessage());
            }
        }

        /**
         * Decodes the audio (AAC in ADTS or MP4/M4A, MP3, OGG, WAV) with ffmpeg into a 16 kHz mono WAV file
         * with the plain 44-byte header pocketsphinx reads; audio ffmpeg cannot decode is refused.
         */
        static Path decode(byte[] audio, String name) {
            try {
                Path in = Files.createTempFile("audio", ext(name)), wav = Files.createTempFile("audio", ".wav");
                try {
                    Files.write(in, audio);
                    run(List.of("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", in.toString(),
                            "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", "-fflags", "+bitexact", wav.toString()), null, 300);
                    return wav;
                } catch (IOException | InterruptedException e) {
                    Files.deleteIfExists(wav);
                    throw e;
                } finally {
                    Files.deleteIfExists(in);
                }
            } catch (IOException | InterruptedException e) {
                throw new Fail(422, "The audio could not be decoded: " + e.getMessage());
            }
        }

        /**
         * Hands the decoded audio to pocketsphinx_continuous (and deletes it); each utterance becomes one
         * {speaker, text, start, end} segment.
         */
        static JsonArray transcribe(Path wav) throws IOException, InterruptedException {
            try {
                String out = run(List.of("pocketsphinx_continuous", "-infile", wav.toString(), "-time", "yes", "-logfn", "/dev/null"), null, 1200);
                JsonArray segments = new JsonArray();
                List<String> words = new ArrayList<>();
                float start = -1, end = 0;
                for (String line : out.split("\n")) {
                    String[] t = line.trim().split("\\s+");
                    if (t.length != 4 || !t[1].matches("[\\d.]+")) continue;
                    if (t[0].equals("</s>")) {
                        if (!words.isEmpty()) segments.add(GSON.toJsonTree(map("speaker", "Speaker 1", "text", String.join(" ", words), "start", start, "end", end)));
                        words.clear();
                        start = -1;
                    } else if (!t[0].startsWith("<") && !t[0].startsWith("[")) {
                        words.add(t[0].replaceAll("\\(\\d+\\)$", ""));
                        if (start < 0) start = Float.parseFloat(t[1]);
                        end = Float.parseFloat(t[2]);
                    }
                }
                return segments;
            } finally {
                Files.deleteIfExists(wav);
            }
        }

        static String[] lang(String name) {
            String n = name.trim().toLowerCase(Locale.ROOT);
            for (var e : LANGS.entrySet()) if (n.equals(e.getKey()) || n.equals(e.getValue()[0]) || n.equals(e.getValue()[1])) return e.getValue();
            return null;
        }

        static String mode(String[] from, String[] to) {
            for (String m : List.of(from[0] + "-" + to[0], from[1] + "-" + to[1]))
                if (new File(MODES, m + ".mode").exists()) return m;
            return null;
        }

        /** Translates with apertium; an unknown source language is guessed from common words. */
        static String translate(String source, String target, String text) {
            String[] to = lang(target), from = lang(source);
            if (to == null) throw new Fail(422, "Translation into " + target + " is not available.");
            if (text.isBlank()) return text;
            if (from == null) {
                List<String> words = Writer.words(text);
                from = COMMON.entrySet().stream().filter(e -> mode(lang(e.getKey()), to) != null || lang(e.getKey()) == to)
                        .max(Comparator.comparingLong(e -> words.stream().filter(e.getValue()::contains).count()))
                        .map(e -> lang(e.getKey())).orElse(null);
                if (from == null) throw new Fail(422, "Translation into " + target + " is not available.");
            }
            if (from == to) return text;
            String mode = mode(from, to);
            if (mode == null) throw new Fail(422, "Translation from " + (lang(source) == null ? from[0] : source) + " into " + target + " is not available.");
            try {
                return run(List.of("apertium", "-u", mode), text.getBytes(StandardCharsets.UTF_8), 120).trim();
            } catch (IOException | InterruptedException e) {
                throw new Fail(500, "Translation failed: " + e.getMessage());
            }
        }
    }
}

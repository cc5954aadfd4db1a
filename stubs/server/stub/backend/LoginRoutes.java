/*
 * Part of the backend stand-in (see BackendServer): sign-in. It keeps the accounts of
 * stubs/server/data/accounts.json, sends verification codes as an SMS gateway would (each goes to
 * the log and to the phone's inbox here) after checking the request's signature and timestamp as
 * the app signs them, issues sessions as Set-Cookie, and registers, resets, binds phones, signs in
 * with WeChat codes and activates study cards. The device whitelist is a licence check that always
 * refuses: its list never holds a device.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class LoginRoutes {

    /** How far a request's timestamp may lie from the server's clock. */
    static final long TIMESTAMP_WINDOW_MS = 5 * 60 * 1000;

    /** How long a sent code stays good. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    static final String PRODUCT_ID = "CP000000000000010001";

    /** The salt the app signs code requests with. */
    static final String SIGN_SALT = "SMS_SALT_PLACEHOLDER";

    public static final class Account {
        public String passportId, phone, userNumber, password, userSource, openId;
    }

    private static final class Code {
        final String code;
        final String type;
        final long expires;

        Code(String code, String type, long expires) {
            this.code = code;
            this.type = type;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();

    public final List<Account> accounts = Collections.synchronizedList(new ArrayList<Account>());

    /** Study cards by number: the account that activated it, or "" while unused. */
    public final Map<String, String> cards = new ConcurrentHashMap<>();

    /** Sessions: cookie value → account id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** The codes last sent to each phone. */
    private final Map<String, Code> codes = new ConcurrentHashMap<>();

    /** Each SMS sent, "phone: text", in order: what the phones received. */
    public final List<String> sms = Collections.synchronizedList(new ArrayList<String>());

    /** WeChat authorisation codes that WeChat has issued: code → the user's open id. */
    private final Map<String, String> wechatCodes = new ConcurrentHashMap<>();

    /** Added to this server's clock, as a server whose clock differs from the phone's. */
    public volatile long clockOffsetMs;

    LoginRoutes(BackendServer server) throws IOException {
        JsonObject file = BackendServer.data("accounts.json").getAsJsonObject();
        for (JsonElement account : file.getAsJsonArray("accounts")) {
            accounts.add(BackendServer.GSON.fromJson(account, Account.class));
        }
        for (JsonElement card : file.getAsJsonArray("cards")) {
            JsonObject c = card.getAsJsonObject();
            cards.put(c.get("number").getAsString(), c.has("owner") ? c.get("owner").getAsString() : "");
        }
        server.route("GET", "/useraccountserver/cerification-codeService/new-send-verification-code", this::sendCode);
        server.route("POST", "/android/login", this::login);
        server.route("GET", "/android/isTimeout", request -> {
            String account = session(request);
            return account != null ? Reply.ok(null) : Reply.body(1, "登录已过期", null);
        });
        server.route("GET", "/android/ebookserver/personal-center/bind-phone", request -> {
            Account account = byId(request.param("passport_id"));
            if (account == null) {
                return Reply.body(1, "账号不存在", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("bindBool", account.phone != null);
            return Reply.ok(data);
        });
        server.route("POST", "/android/ebookserver/textbook-tegistered/user-registered", this::register);
        server.route("POST", "/android/useraccountserver/user-password-operating/integrated-update-password", this::resetPassword);
        server.route("POST", "/android/useraccountserver/registered/update-passport-user-phone", this::bindPhone);
        server.route("POST", "/android/ebookserver/textbook-login/micro-letter-user-query", this::wechatQuery);
        server.route("POST", "/android/ebookserver/textbook-login/micro-letter-user-login", this::wechatLogin);
        server.route("POST", "/android/registeredOrLogin", request -> {
            String phone = request.param("phone");
            if (!checkCode(phone, request.param("verification_code"))) {
                return Reply.body(1002, "验证码错误", null);
            }
            Account account = byPhone(phone);
            if (account == null) {
                account = newAccount(phone, null, "APP");
            }
            return signedIn(account, "登录成功");
        });
        server.route("GET", "/android/ebookserver/inner-machine-code/search-machine-code",
                request -> Reply.ok(new ArrayList<String>()));
        server.route("GET", "/study_card", this::studyCardPage);
        server.route("GET", "/index", this::indexPage);
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    /** The text of the latest SMS that the phone received, or null. */
    public String lastSms(String phone) {
        synchronized (sms) {
            for (int i = sms.size() - 1; i >= 0; i--) {
                if (sms.get(i).startsWith(phone + ": ")) {
                    return sms.get(i).substring(phone.length() + 2);
                }
            }
        }
        return null;
    }

    /** The code in the latest SMS that the phone received, or null. */
    public String lastCode(String phone) {
        String text = lastSms(phone);
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\d{6}").matcher(String.valueOf(text));
        return code.find() ? code.group() : null;
    }

    /** A session for the account, as the app keeps it: the raw Set-Cookie value. */
    public String sessionFor(String passportId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, passportId);
        return "SESSION=" + token + "; Path=/";
    }

    /** A code as WeChat issues it when its user, known by the open id, allows the sign-in. */
    public String issueWechatCode(String openId) {
        // Each code stays usable with no expiry until a successful wechatQuery or wechatLogin
        // removes it. A query that finds no account for the open id, or a login whose SMS code
        // fails, leaves it in place. WeChat's own authorisation codes can be used only once and
        // lapse after five minutes unused.
        String code = UUID.randomUUID().toString().replace("-", "");
        wechatCodes.put(code, openId);
        return code;
    }

    public Account byPhone(String phone) {
        return find(account -> account.phone, phone);
    }

    Account byId(String passportId) {
        return find(account -> account.passportId, passportId);
    }

    private Account byUserNumber(String number) {
        return find(account -> account.userNumber, number);
    }

    /** The account whose field holds the value, or null. */
    private Account find(Function<Account, String> field, String value) {
        synchronized (accounts) {
            for (Account account : accounts) {
                if (value != null && value.equals(field.apply(account))) {
                    return account;
                }
            }
        }
        return null;
    }

    private Account newAccount(String phone, String password, String source) {
        Account account = new Account();
        account.passportId = "p-" + (2000 + accounts.size());
        account.phone = phone;
        account.password = password;
        account.userSource = source;
        accounts.add(account);
        return account;
    }

    /** The account whose session the request's cookie carries, or null. */
    String session(Request request) {
        String token = request.cookie("SESSION");
        return token == null ? null : sessions.get(token);
    }

    private Reply signedIn(Account account, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("passportId", account.passportId);
        data.addProperty("userSource", account.userSource);
        data.addProperty("userNumber", account.userNumber);
        data.addProperty("phone", account.phone);
        return Reply.body(0, msg, data).header("Set-Cookie", sessionFor(account.passportId));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private Reply sendCode(Request request) {
        String phone = request.param("phone");
        String type = request.param("code_type");
        String timestamp = request.param("timestamp");
        String expected = md5("phone=" + orEmpty(phone) + "&code_type=" + orEmpty(type) + "&business_type="
                + orEmpty(request.param("business_type")) + "&timestamp=" + orEmpty(timestamp) + "&salt=" + SIGN_SALT);
        if (!expected.equals(request.param("sign"))) {
            return Reply.body(3005, "签名错误", null);
        }
        long sent;
        try {
            sent = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return Reply.body(3005, "时间戳错误", null);
        }
        if (Math.abs(now() - sent) > TIMESTAMP_WINDOW_MS) {
            JsonObject data = new JsonObject();
            data.addProperty("timestamp", now());
            return Reply.body(3006, "时间戳已过期", data);
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.body(1001, "手机号格式错误", null);
        }
        boolean registered = byPhone(phone) != null;
        if ("registered".equals(type) && registered) {
            return Reply.body(1003, "此账号已注册。", null);
        }
        if ("login".equals(type) && !registered) {
            return Reply.body(1004, "此手机号未注册", null);
        }
        if (!"registered".equals(type) && !"login".equals(type) && !"loginOrRegistered".equals(type)) {
            return Reply.body(1001, "验证码类型错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, type, now() + CODE_LIFETIME_MS));
        String text = "【示例课本】您的验证码是" + code + "，10分钟内有效。";
        sms.add(phone + ": " + text);
        System.out.println("[sms] to " + phone + ": " + text);
        return Reply.body(0, "验证码已发送", null);
    }

    /** Whether the code is the one last sent to the phone and still good; a good code is used up. */
    private boolean checkCode(String phone, String code) {
        Code sent = phone == null ? null : codes.get(phone);
        if (sent == null || sent.expires < now() || !sent.code.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Reply login(Request request) {
        if (!PRODUCT_ID.equals(request.param("product_id"))) {
            return Reply.body(1, "未知的产品", null);
        }
        String type = request.param("login_type");
        String user = request.param("user_id");
        String password = request.param("password");
        Account account;
        if ("verification_code".equals(type)) {
            account = byPhone(user);
            if (account == null || !checkCode(user, password)) {
                return Reply.body(1002, "验证码错误", null);
            }
        } else {
            account = "phone".equals(type) ? byPhone(user) : "user_number".equals(type) ? byUserNumber(user) : null;
            if (account == null || account.password == null || !account.password.equals(password)) {
                return Reply.body(1001, "账号或密码错误", null);
            }
        }
        return signedIn(account, "登录成功");
    }

    /** A password the server takes: 6 to 20 letters or digits. */
    private static boolean passwordAllowed(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    private Reply register(Request request) {
        String phone = request.param("phone");
        String password = request.param("password");
        if (byPhone(phone) != null) {
            return Reply.body(1003, "此账号已注册。", null);
        }
        if (!passwordAllowed(password)) {
            return Reply.body(1005, "密码需为6到20位字母或数字", null);
        }
        if (!password.equals(request.param("confirm_password"))) {
            return Reply.body(1006, "两次输入的密码不一致", null);
        }
        if (!checkCode(phone, request.param("verification_code"))) {
            return Reply.body(1002, "验证码错误", null);
        }
        newAccount(phone, password, "APP");
        return Reply.body(0, "注册成功", null);
    }

    private Reply resetPassword(Request request) {
        String phone = request.param("phone");
        String password = request.param("new_password");
        Account account = byPhone(phone);
        if (account == null) {
            return Reply.body(1004, "此手机号未注册", null);
        }
        if (!passwordAllowed(password)) {
            return Reply.body(1005, "密码需为6到20位字母或数字", null);
        }
        if (!password.equals(request.param("confirm_password"))) {
            return Reply.body(1006, "两次输入的密码不一致", null);
        }
        if (!checkCode(phone, request.param("verification_code"))) {
            return Reply.body(1002, "验证码错误", null);
        }
        account.password = password;
        return Reply.body(0, "密码已重置", null);
    }

    private Reply bindPhone(Request request) {
        Account account = byId(request.param("id"));
        String phone = request.param("phone");
        if (account == null) {
            return Reply.body(1, "账号不存在", null);
        }
        Account holder = byPhone(phone);
        if (holder != null && holder != account) {
            return Reply.body(1003, "此手机号已绑定其他账号", null);
        }
        if (!checkCode(phone, request.param("verification_code"))) {
            return Reply.body(1002, "验证码错误", null);
        }
        account.phone = phone;
        return Reply.body(0, "绑定成功", null);
    }

    private Account byOpenId(String openId) {
        return find(account -> account.openId, openId);
    }

    private Reply wechatQuery(Request request) {
        String openId = wechatCodes.get(orEmpty(request.param("code")));
        if (openId == null) {
            return Reply.body(1, "微信授权已失效", null);
        }
        Account account = byOpenId(openId);
        if (account == null) {
            return Reply.ok(null);
        }
        wechatCodes.remove(request.param("code"));
        return signedIn(account, "登录成功");
    }

    private Reply wechatLogin(Request request) {
        String openId = wechatCodes.get(orEmpty(request.param("code")));
        String phone = request.param("phone");
        if (openId == null) {
            return Reply.body(1, "微信授权已失效", null);
        }
        if (!checkCode(phone, request.param("verification_code"))) {
            return Reply.body(1002, "验证码错误", null);
        }
        Account account = byPhone(phone);
        if (account == null) {
            account = newAccount(phone, null, "WECHAT");
        }
        account.openId = openId;
        wechatCodes.remove(request.param("code"));
        return signedIn(account, "登录成功");
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The study card page: the card's state, and the way on to activating it in the app. */
    private Reply studyCardPage(Request request) {
        String number = orEmpty(request.param("number"));
        String owner = cards.get(number);
        if (owner == null) {
            return html("学习卡", "<p>学习卡无效：" + number + "</p><button onclick=\"javaInterface.backToCode()\">重新扫描</button>");
        }
        if (!owner.isEmpty()) {
            return html("学习卡", "<p>学习卡 " + number + " 已激活</p><button onclick=\"javaInterface.backLogin()\">返回</button>");
        }
        return html("学习卡", "<p>学习卡 " + number + " 可以激活</p>"
                + "<button onclick=\"javaInterface.pushToBindPhoneNum_fromQR()\">激活</button>");
    }

    /** The main page; with a card number and a session, it activates the card for that account. */
    private Reply indexPage(Request request) {
        String number = request.param("num");
        String account = session(request);
        String note = "";
        if (number != null && account != null && "".equals(cards.get(number))) {
            cards.put(number, account);
            note = "<p>学习卡 " + number + " 已激活</p>";
        }
        return html("示例课本", note + "<p>示例课本</p>");
    }
}

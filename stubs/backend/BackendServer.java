/*
 * Every request passes through handle, which routes by path prefix to the API switch, to /files/
 * or to the bucket, and every API reply leaves through ok or fail, then envelope and send. State
 * lives in the instance's concurrent maps and lists for as long as the server runs. Uploads stored
 * in objects are what aiImage reads, and its results go into files, which /files/ then serves. The
 * public lists and maps show what the app has sent.
 */
package backend;

import app.config.AppConfig2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (every call of com.tf.likepicturesai.entity.api.CommonApi) and for
 * the Aliyun OSS bucket the app uploads to. A small HTTP server on 127.0.0.1 with in-memory state.
 * <p>
 * Replies use the app's envelope {code, message, data}, with data as Base64(AES/CBC/PKCS5Padding,
 * IV "0102030405060708") of its JSON text, which is what XMSGsonResBodyConverter decrypts. A logical
 * error is HTTP 200 with a code other than 200 and a plain message. OSS objects are stored with
 * path-style PUT (signed with the STS credentials stsToken handed out) and read with GET; files
 * (APK, area data, AI results, agreement and share pages, share icon, attired pictures) are served
 * under /files/ with Content-Length; each attired picture is a small solid-colour PNG made on request.
 * The AI calls stand in for an image model: the result is a mirrored, tinted copy of the upload.
 * <p>
 * {@link #startLocal()} starts it (key and ad places from app.config.AppConfig2) and sets the
 * system properties the app reads: {@value #BASE_URL_PROPERTY} (RetrofitManagerUtil) and
 * {@value #OSS_ENDPOINT_PROPERTY} (OssUploader).
 */
public final class BackendServer {

    public static final String BASE_URL_PROPERTY = "app.baseUrl";
    public static final String OSS_ENDPOINT_PROPERTY = "app.ossEndpoint";
    /** The port to listen on; unset or 0 takes a free one. */
    public static final String PORT_PROPERTY = "backend.port";
    /** The bucket the app's OssUploader writes to. */
    public static final String BUCKET = "likepictures";
    public static final int APK_SIZE = 300 * 1024;
    static final long SMS_CODE_LIFE_MS = 5 * 60 * 1000L;

    private static BackendServer local;

    private final HttpServer server;
    private final byte[] key;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final AtomicInteger nextResult = new AtomicInteger(1);

    private final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> devices = new ConcurrentHashMap<>();
    private final Map<String, Integer> phones = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String[]> stsCredentials = new ConcurrentHashMap<>();
    private final Map<Integer, String> adPlots = new ConcurrentHashMap<>();
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JsonObject> adEvents = new CopyOnWriteArrayList<>();
    public final List<Integer> stays = new CopyOnWriteArrayList<>();
    /** The Content-Type of the last request to each API call, e.g. "login/getCode". */
    public final Map<String, String> contentTypes = new ConcurrentHashMap<>();
    private final List<Integer> adCodes;

    /**
     * @param port    0 for a free port
     * @param aesKey  the app's AES key (16, 24 or 32 bytes)
     * @param adCodes the ad places videoConfig lists (each gets an entry in allAdInfoList)
     */
    public BackendServer(int port, String aesKey, List<Integer> adCodes) throws IOException {
        this.key = aesKey.getBytes(StandardCharsets.UTF_8);
        this.adCodes = adCodes;
        for (Integer code : adCodes) {
            adPlots.put(code, "1");
        }
        byte[] apk = new byte[APK_SIZE];
        random.nextBytes(apk);
        files.put("app.apk", apk);
        files.put("playArea.json", ("{\"channels\":[\"华东\",\"华南\"],"
                + "\"servers\":{\"华东\":[\"上海\",\"杭州\"],\"华南\":[\"广州\",\"深圳\"]}}")
                .getBytes(StandardCharsets.UTF_8));
        for (String[] page : new String[][]{{"userProtocol", "用户协议"}, {"privacyPolicy", "隐私政策"},
                {"vipServiceProtocol", "会员服务协议"}, {"share", "一起来玩AI照片"}}) {
            files.put(page[0] + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1]
                    + "</title></head><body><h1>" + page[1] + "</h1><p>" + page[1] + "（示例文本）</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        files.put("share.png", solidPng(0x60A0F0));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * {@link #startLocal(String, List)} with the app's own AES key and ad places (AppConfig2).
     */
    public static BackendServer startLocal() throws IOException {
        AppConfig2.ConfigAccessor app = AppConfig2.accessor;
        return startLocal(app.getAesKey(), Arrays.asList(app.getSplashAdIdCode(), app.getRewardAdIdCode(),
                app.getNativeGAdIdCode(), app.getInteractionAdIdCode(), app.getInteractionVAdIdCode(),
                app.getFullVideoAdIdCode()));
    }

    /**
     * Starts the server once for this class loader on 127.0.0.1 (port from {@value #PORT_PROPERTY})
     * and points the app at it through {@value #BASE_URL_PROPERTY} and {@value #OSS_ENDPOINT_PROPERTY}.
     */
    public static synchronized BackendServer startLocal(String aesKey, List<Integer> adCodes) throws IOException {
        if (local == null) {
            local = new BackendServer(Integer.getInteger(PORT_PROPERTY, 0), aesKey, adCodes);
        }
        System.setProperty(BASE_URL_PROPERTY, local.baseUrl());
        System.setProperty(OSS_ENDPOINT_PROPERTY, local.ossEndpoint());
        return local;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String ossEndpoint() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code the last getCode sent to this phone (what the SMS would have carried). */
    public String smsCode(String phone) {
        String[] entry = smsCodes.get(phone);
        return entry == null ? null : entry[0];
    }

    /** Which network (adPlotGeneral, e.g. "1" or "2,7") adPlotByAdCode answers for an ad code. */
    public void setAdPlot(int adCode, String adPlotGeneral) {
        adPlots.put(adCode, adPlotGeneral);
    }

    public JsonObject user(int id) {
        return users.get(id);
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] data = name.matches("attired/\\d{1,9}/\\d{1,9}\\.png") ? solidPng(name.hashCode() & 0xFFFFFF)
                        : files.get(name);
                serveFile(ex, data, name.endsWith(".html") ? "text/html; charset=utf-8"
                        : name.endsWith(".png") ? "image/png" : "application/octet-stream");
            } else if (path.startsWith("/" + BUCKET + "/")) {
                oss(ex, path.substring(BUCKET.length() + 2));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String call) throws Exception {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        // the app sends its bodies as application/json; they are read as JSON whatever type they carry
        contentTypes.put(call, nz(ex.getRequestHeaders().getFirst("Content-Type")));
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject user = caller(ex.getRequestHeaders());
        switch (call) {
            case "user/deviceIdLogin": deviceIdLogin(ex, body); break;
            case "user/userInfo":
                if (user == null) {
                    fail(ex, 401, "请先登录");
                } else {
                    ok(ex, publicUser(user));
                }
                break;
            case "user/inviteMsg": ok(ex, inviteMessages()); break;
            case "user/submitOpinion":
                if (str(body, "question").isEmpty()) {
                    fail(ex, 400, "请填写反馈内容");
                } else {
                    body.addProperty("userId", user == null ? 0 : user.get("id").getAsInt());
                    feedback.add(body);
                    ok(ex, "ok");
                }
                break;
            case "user/userStayInfo":
                stays.add(user == null ? 0 : user.get("id").getAsInt());
                ok(ex, stays.size());
                break;
            case "app/videoConfig": ok(ex, appConfig()); break;
            case "ad/adPlotByAdCode": adPlot(ex, body); break;
            case "ad/berryPoint": berryPoint(ex, body, ex.getRequestHeaders().getFirst("userId")); break;
            case "login/getCode": getCode(ex, body); break;
            case "login/mobileLogin": mobileLogin(ex, body); break;
            case "login/onKeyLogin": oneKeyLogin(ex, body); break;
            case "login/wxLogin": wxLogin(ex, body); break;
            case "oss/stsToken": ok(ex, stsToken()); break;
            case "attired/list": ok(ex, attiredItems(ex.getRequestURI())); break;
            case "ai/colorizeImage":
            case "ai/faceChange":
            case "ai/humanAnimeStyle":
            case "ai/imageStyle":
            case "ai/imitatePhotoStyle":
                aiImage(ex, call.substring(3), body);
                break;
            default:
                send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- users and logins

    /** The user named by the token header, or else by the userId header on the device in the UA. */
    private JsonObject caller(Headers h) {
        Integer id = tokens.get(String.valueOf(h.getFirst("token")));
        if (id != null) {
            return users.get(id);
        }
        String userId = h.getFirst("userId");
        String ua = String.valueOf(h.getFirst("User-Agent"));
        if (userId == null || !userId.matches("\\d{1,9}")) {
            return null;
        }
        JsonObject user = users.get(Integer.parseInt(userId));
        if (user != null && ua.endsWith("," + str(user, "device"))) {
            return user;
        }
        return null;
    }

    private void deviceIdLogin(HttpExchange ex, JsonObject body) throws Exception {
        String timestamp = str(body, "timestamp");
        String signed = decrypt(str(body, "sign"));
        // sign = AES(md5Hex(deviceId) + timestamp)
        if (signed == null || timestamp.isEmpty() || !signed.endsWith(timestamp)
                || signed.length() == timestamp.length()) {
            fail(ex, 403, "签名错误");
            return;
        }
        String device = signed.substring(0, signed.length() - timestamp.length());
        boolean isNew = false;
        Integer id = devices.get(device);
        if (id == null) {
            JsonObject user = newUser();
            user.addProperty("device", device);
            user.addProperty("inviterId", body.has("inviterId") ? body.get("inviterId").getAsInt() : 0);
            user.addProperty("fireValueInviterId",
                    body.has("fireValueInviterId") ? body.get("fireValueInviterId").getAsInt() : 0);
            id = user.get("id").getAsInt();
            devices.put(device, id);
            isNew = true;
        }
        ok(ex, userToken(users.get(id), isNew));
    }

    private void getCode(HttpExchange ex, JsonObject body) throws Exception {
        String phone = str(body, "phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            fail(ex, 400, "手机号格式不正确");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_CODE_LIFE_MS)});
        System.out.println("backend stub: SMS code for " + phone + " is " + code);
        ok(ex, "ok");
    }

    private void mobileLogin(HttpExchange ex, JsonObject body) throws Exception {
        String phone = str(body, "phoneNumber");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(str(body, "verifyCode"))) {
            fail(ex, 431, "验证码不正确");
            return;
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            fail(ex, 432, "验证码已过期");
            return;
        }
        smsCodes.remove(phone);
        Integer id = phones.get(phone);
        JsonObject user = id != null ? users.get(id) : users.get(intOf(body, "userId"));
        boolean isNew = user == null;
        if (isNew) {
            user = newUser();
        }
        user.addProperty("phone", phone);
        phones.put(phone, user.get("id").getAsInt());
        ok(ex, userToken(user, isNew));
    }

    /** One-key login: the carrier token stands for the phone; the same token finds the same user. */
    private void oneKeyLogin(HttpExchange ex, JsonObject body) throws Exception {
        String carrierToken = str(body, "token");
        if (carrierToken.isEmpty()) {
            fail(ex, 400, "一键登录失败");
            return;
        }
        keyLogin(ex, "carrier:" + carrierToken, body, null);
    }

    /**
     * WeChat login, also My info's bind: the same openid finds the same user, else the caller's
     * user (body userId) takes it; its wxOpenid is stored.
     */
    private void wxLogin(HttpExchange ex, JsonObject body) throws Exception {
        String openid = str(body, "openid");
        String signed = decrypt(str(body, "sign"));
        // sign = AES(md5Hex(deviceId) + openid + timestamp + userId)
        String tail = openid + str(body, "timestamp") + str(body, "userId");
        if (openid.isEmpty() || signed == null || !signed.endsWith(tail) || signed.length() == tail.length()) {
            fail(ex, 403, "签名错误");
            return;
        }
        keyLogin(ex, "wx:" + openid, body, openid);
    }

    /**
     * The user a login key names; an unknown key goes to the caller's user (body userId), else to a
     * new user. A wxOpenid given is stored on that user.
     */
    private void keyLogin(HttpExchange ex, String key, JsonObject body, String wxOpenid) throws Exception {
        Integer id = phones.get(key);
        JsonObject user = id != null ? users.get(id) : users.get(intOf(body, "userId"));
        boolean isNew = user == null;
        if (isNew) {
            user = newUser();
        }
        if (wxOpenid != null) {
            user.addProperty("wxOpenid", wxOpenid);
        }
        phones.put(key, user.get("id").getAsInt());
        ok(ex, userToken(user, isNew));
    }

    private JsonObject newUser() {
        int id = nextUserId.getAndIncrement();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("nickname", "用户" + id);
        user.addProperty("avatar", "");
        user.addProperty("wxOpenid", "");
        user.addProperty("equitiesCode", "EQ" + id);
        user.addProperty("device", "");
        users.put(id, user);
        return user;
    }

    private JsonObject userToken(JsonObject user, boolean isNew) {
        String token = hex(16);
        tokens.put(token, user.get("id").getAsInt());
        JsonObject t = new JsonObject();
        t.addProperty("userId", user.get("id").getAsInt());
        t.addProperty("isNewUser", isNew);
        t.addProperty("token", token);
        return t;
    }

    private JsonObject publicUser(JsonObject user) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"id", "nickname", "avatar", "wxOpenid", "equitiesCode"}) {
            u.add(k, user.get(k));
        }
        return u;
    }

    private JsonArray inviteMessages() {
        JsonArray list = new JsonArray();
        List<Integer> ids = new ArrayList<>(users.keySet());
        Collections.sort(ids, Collections.reverseOrder());
        for (Integer id : ids) {
            JsonObject u = users.get(id);
            int inviter = intOf(u, "inviterId");
            if (inviter > 0) {
                list.add("用户" + inviter + " 邀请了 " + str(u, "nickname"));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- config and ads

    private JsonObject appConfig() {
        String base = baseUrl();
        JsonObject c = new JsonObject();
        JsonArray ads = new JsonArray();
        int n = 1;
        for (Integer code : adCodes) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", n++);
            ad.addProperty("name", "ad" + code);
            ad.addProperty("selfCode", code);
            for (String k : new String[]{"ylhCode", "csjCode", "csjMergeCode", "ylhMergeCode", "bdCode"}) {
                ad.addProperty(k, k + "-" + code);
            }
            // Kuaishou position ids: a JSON array of numbers, as the app parses it
            ad.addProperty("ksCode", "[" + code + "01," + code + "02]");
            ads.add(ad);
        }
        c.add("allAdInfoList", ads);
        c.addProperty("needUpdateVersion", Integer.getInteger("backend.updateVersion", 0));
        c.addProperty("forceUpdate", Integer.getInteger("backend.forceUpdate", 0));
        c.addProperty("updateDesc", "修复已知问题");
        c.addProperty("appDownUrl", base + "files/app.apk");
        c.addProperty("userProtocol", base + "files/userProtocol.html");
        c.addProperty("privacyPolicy", base + "files/privacyPolicy.html");
        c.addProperty("vipServiceProtocol", base + "files/vipServiceProtocol.html");
        c.addProperty("shareTitle", "一起来玩AI照片");
        c.addProperty("shareDesc", "变老、卡通、上色，一键生成");
        c.addProperty("shareUrl", base + "files/share.html");
        c.addProperty("shareIcon", base + "files/share.png");
        c.addProperty("email", "support@mail.example");
        c.addProperty("appDes", "AI照片");
        c.addProperty("avatarUrl", "");
        c.addProperty("makePayNum", "9.8");
        c.addProperty("showAdOut", 1);
        c.addProperty("showAdOutTimes", 3);
        c.addProperty("showChayeAfterVideo", 1);
        c.addProperty("isShowCyAfterVideo", 1);
        c.addProperty("guideVipTime", 5000);
        JsonObject invite = new JsonObject();
        invite.addProperty("startTime", System.currentTimeMillis() - 86400000L);
        invite.addProperty("endTime", System.currentTimeMillis() + 7 * 86400000L);
        c.add("inviteConfigVO", invite);
        return c;
    }

    private void adPlot(HttpExchange ex, JsonObject body) throws Exception {
        int adCode = intOf(body, "adCode");
        String general = adPlots.get(adCode);
        if (general == null) {
            fail(ex, 410, "无此广告位");
            return;
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", adCode);
        p.addProperty("adCode", adCode);
        // the kind of each ad place, in the order startLocal lists them: splash, reward, native,
        // interaction, interaction video, full-screen video
        int place = adCodes.indexOf(adCode);
        p.addProperty("adType", place < 0 ? 2 : new int[]{1, 2, 5, 4, 6, 8}[place]);
        p.addProperty("adPlot", general);
        p.addProperty("adPlotGeneral", general);
        p.addProperty("cycleLimit", 3);
        p.addProperty("adName", "ad" + adCode);
        ok(ex, p);
    }

    /** sign = AES(adCode + adPlat + eventCode + userId + timestamp); a missing adPlat counts as 0. */
    private void berryPoint(HttpExchange ex, JsonObject body, String userId) throws Exception {
        String plain = "" + intOf(body, "adCode") + intOf(body, "adPlat") + intOf(body, "eventCode")
                + (userId == null ? "" : userId) + str(body, "timestamp");
        if (!encrypt(plain).equals(str(body, "sign"))) {
            fail(ex, 403, "签名错误");
            return;
        }
        adEvents.add(body);
        ok(ex, "ok");
    }

    /** Six items a page (pageNum from 1) of the given type. */
    private JsonArray attiredItems(URI uri) {
        int type = 0;
        int page = 1;
        String q = uri.getQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            if (pair.matches("type=\\d{1,9}")) {
                type = Integer.parseInt(pair.substring(5));
            } else if (pair.matches("pageNum=[1-9]\\d{0,5}")) {
                page = Integer.parseInt(pair.substring(8));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 6 + 1; i <= page * 6; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", type * 100 + i);
            item.addProperty("attiredType", type);
            item.addProperty("attiredUrl", baseUrl() + "files/attired/" + type + "/" + i + ".png");
            list.add(item);
        }
        return list;
    }

    /** A 64x64 PNG of one colour. */
    private static byte[] solidPng(int rgb) throws IOException {
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, rgb);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---------------------------------------------------------------- object store and AI

    private JsonObject stsToken() {
        String[] c = {"STS." + hex(8), hex(16), hex(32)};
        stsCredentials.put(c[0], c);
        JsonObject cred = new JsonObject();
        cred.addProperty("accessKeyId", c[0]);
        cred.addProperty("accessKeySecret", c[1]);
        cred.addProperty("securityToken", c[2]);
        JsonObject t = new JsonObject();
        t.add("credentials", cred);
        return t;
    }

    /** Path-style object access: PUT needs a request signed (OSS V1) with issued STS credentials. */
    private void oss(HttpExchange ex, String objectKey) throws Exception {
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] data = readAll(ex.getRequestBody());
            if (!signedByIssuedCredentials(ex, objectKey)) {
                ossError(ex, 403, "SignatureDoesNotMatch");
                return;
            }
            // Real OSS also checks a Content-MD5 header against the body and rejects a mismatch;
            // here that header only enters the signed string.
            objects.put(objectKey, data);
            ex.getResponseHeaders().add("ETag", "\"" + md5Hex(data).toUpperCase() + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", hex(12));
            send(ex, 200, null, new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] data = objects.get(objectKey);
            if (data == null) {
                ossError(ex, 404, "NoSuchKey");
                return;
            }
            ex.getResponseHeaders().add("ETag", "\"" + md5Hex(data).toUpperCase() + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", hex(12));
            serveFile(ex, data, "application/octet-stream");
        } else {
            // Real OSS also accepts DELETE, POST and multipart uploads; each of these gets 405
            // here.
            ossError(ex, 405, "MethodNotAllowed");
        }
    }

    private boolean signedByIssuedCredentials(HttpExchange ex, String objectKey) throws Exception {
        Headers h = ex.getRequestHeaders();
        String auth = h.getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return false;
        }
        String accessKeyId = auth.substring(4, auth.indexOf(':'));
        // Real STS credentials expire and OSS then refuses them; here every issued set stays valid
        // for as long as the server runs.
        String[] issued = stsCredentials.get(accessKeyId);
        if (issued == null || !issued[2].equals(h.getFirst("x-oss-security-token"))) {
            return false;
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : h.entrySet()) {
            String name = e.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, e.getValue().get(0).trim());
            }
        }
        StringBuilder toSign = new StringBuilder(ex.getRequestMethod()).append('\n')
                .append(nz(h.getFirst("Content-MD5"))).append('\n')
                .append(nz(h.getFirst("Content-Type"))).append('\n')
                .append(nz(h.getFirst("Date"))).append('\n');
        for (Map.Entry<String, String> e : ossHeaders.entrySet()) {
            toSign.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        // Real OSS adds query sub-resources such as acl or partNumber to the canonical resource
        // and rejects a Date far from its own clock; this check uses the bare object key and never
        // looks at the Date's value.
        toSign.append('/').append(BUCKET).append('/').append(objectKey);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(issued[1].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(
                mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        return auth.substring(auth.indexOf(':') + 1).equals(signature);
    }

    private void ossError(HttpExchange ex, int status, String code) throws IOException {
        ex.getResponseHeaders().add("x-oss-request-id", hex(12));
        // The RequestId and HostId in this body are fixed values, while real OSS reports the
        // request's own id and host there.
        send(ex, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                + "</Code><Message>" + code + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** The stand-in for the image model: a mirrored copy of the upload, tinted per call. */
    private void aiImage(HttpExchange ex, String call, JsonObject body) throws Exception {
        String url = body.has("imageURL") ? str(body, "imageURL") : str(body, "majorUrl");
        String prefix = ossEndpoint() + "/" + BUCKET + "/";
        byte[] source = url.startsWith(prefix) ? objects.get(url.substring(prefix.length())) : null;
        BufferedImage in = source == null ? null : ImageIO.read(new ByteArrayInputStream(source));
        if (in == null) {
            fail(ex, 440, "图片无法识别，请换一张");
            return;
        }
        int tint;
        switch (call) {
            case "colorizeImage": tint = 0xC08040; break;
            case "faceChange": tint = "gender".equals(str(body, "type")) ? 0xD070A0 : 0xA0A0A0; break;
            case "humanAnimeStyle": tint = 0x60A0F0; break;
            default: tint = 0x70C070;
        }
        int w = in.getWidth();
        int h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in.getRGB(w - 1 - x, y);
                int r = (((p >> 16) & 0xFF) + ((tint >> 16) & 0xFF)) / 2;
                int g = (((p >> 8) & 0xFF) + ((tint >> 8) & 0xFF)) / 2;
                int b = ((p & 0xFF) + (tint & 0xFF)) / 2;
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        String name = "results/" + call + "-" + nextResult.getAndIncrement() + ".png";
        files.put(name, png(out));
        JsonObject result = new JsonObject();
        result.addProperty("resultUrl", baseUrl() + "files/" + name);
        ok(ex, result);
    }

    // ---------------------------------------------------------------- envelope and helpers

    private void ok(HttpExchange ex, Object data) throws IOException {
        JsonElement element = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        envelope(ex, 200, "ok", encrypt(gson.toJson(element)));
    }

    /** A logical error: HTTP 200, the code, a plain message (no quotes: the app splices it raw). */
    private void fail(HttpExchange ex, int code, String message) throws IOException {
        envelope(ex, code, message, "");
    }

    private void envelope(HttpExchange ex, int code, String message, String data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("data", data);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, byte[] data, String type) throws IOException {
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().add("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.US_ASCII)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.US_ASCII)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int intOf(JsonObject o, String k) {
        try {
            return o.has(k) ? o.get(k).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5Hex(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}

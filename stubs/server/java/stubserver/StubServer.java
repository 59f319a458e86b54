// Stand-in for the app's back end: REST and WebSocket on one loopback port, data kept in memory,
// seeded from stubs/server/data.json and pictures/; every reply is computed from that data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer {
    public static final int DEFAULT_PORT = 18088;
    /**
     * Result codes that go in the JSON code field. handle() still answers HTTP 200 for all of
     * them; only an unknown path gets HTTP 404, with code "404" in the body.
     */
    static final String OK = "200", WRONG_PASSWORD = "10001", BAD_INPUT = "10002", NOT_FOUND = "10004",
            TOKEN_INVALID = "60004";
    /**
     * serializeNulls keeps the JsonNull data of reply() in the output, so clients always see a
     * data key. disableHtmlEscaping leaves characters such as = and & in links unescaped.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * MockWebServer's own logger; start() lowers it to WARNING so its INFO messages are not
     * printed.
     */
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    /**
     * Travel directions that raiseAlarm cycles through for car alarms, by index raised % 4.
     */
    private static final String[] DIRECTIONS = {"由东向西", "由西向东", "由南向北", "由北向南"};

    // seed data, field names as in data.json
    static class Data {
        Version version;
        List<AgeGroup> ageGroups;
        List<String> plateColors;
        String localPlatePrefix;
        List<Village> villages;
        List<User> users;
        List<Camera> cameras;
        /**
         * faceSnaps feed the lists and statistics with times relative to start-up. demoFaceSnaps
         * carry fixed time text and are only searched when searchByImage gets isDemo=1.
         */
        List<FaceSnap> faceSnaps, demoFaceSnaps;
        List<CarSnap> carSnaps;
        List<Person> persons;
        List<FaceAlarm> faceAlarms;
        List<Watch> carWatchList;
        List<CarAlarm> carAlarms;
    }
    /**
     * apk is the file name served under /download/. The body sent there is the small zip built in
     * the constructor, not a file read from disk.
     */
    static class Version { String version, description, apk; }
    /**
     * faceMake reports one count per entry, matching FaceSnap.age by equal text.
     */
    static class AgeGroup { String age, color; }
    static class Village { long id; String name; }
    /**
     * villages holds the ids this user may see; every list, statistic and push is filtered through
     * it. password is changed in memory by updatePassword.
     */
    static class User { long id; String username, password, name, image; List<Long> villages; }
    /**
     * village links a camera to a Village id. Faulty cameras still count in the camera statistics
     * but are skipped when raiseAlarm picks a camera. latitude and longitude stay text as given.
     */
    static class Camera { String id, name, location, latitude, longitude; long village; boolean faulty; }
    /**
     * at is the capture time in epoch ms, filled in by the constructor. face and scene are picture
     * names or full URLs, as resolved by pic().
     */
    static class FaceSnap { String id, camera, time, gender, age, glasses, face, scene; long minutesAgo, at; }
    static class CarSnap {
        String id, camera, plateno, plateColor, plateType, vehicleColor, vehicleType, speed, plate, picture;
        long minutesAgo, at;
    }
    /**
     * picture is the reference picture used for face alarms. certificateType is sent as a number
     * and certificateTypeName as text.
     */
    static class Person {
        String id, name, gender, certificateTypeName, certificateNumber, library, picture;
        int certificateType;
    }
    /**
     * person and camera are ids looked up in persons and cameras. dealStatus "0" is unread and "1"
     * handled. snapped names the snapshot picture shown with the alarm.
     */
    static class FaceAlarm { String eventId, person, camera, dealStatus, snapped; long minutesAgo, at; }
    static class Watch {
        String id, name, plateno, plateColor, plateType, vehicleColor, vehicleType, vehicleLogo, plate, picture, bkImage;
        /**
         * In carAlarmJson, bkType 1 selects one event type text and any other value selects the
         * other. bkImage may be empty.
         */
        int bkType;
    }
    /**
     * watch is a Watch id. direction and speed belong to the alarm itself, while plate and vehicle
     * data come from the watch.
     */
    static class CarAlarm { String eventId, watch, camera, dealStatus, direction; int speed; long minutesAgo, at; }

    /**
     * Thrown anywhere inside api() to end a request. handle() turns its code and message into the
     * reply, still with HTTP 200. Changes made to the data before the throw are kept.
     */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final File dir;
    private final Data data;
    /**
     * Id indexes over the seed lists, built once in the constructor. Every camera, person and
     * watch id that a snapshot or alarm refers to must be present here, since the JSON builders
     * dereference the lookup result directly.
     */
    private final Map<String, Camera> cameras = new HashMap<>();
    private final Map<String, Person> persons = new HashMap<>();
    private final Map<String, Watch> watches = new HashMap<>();
    /**
     * Maps a live access token to its user. Together with devices (token to phone_id) and
     * currentToken (user id to token) it keeps one token per user: login removes the old entry
     * from all three before adding the new one.
     */
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<Long, String> currentToken = new HashMap<>();
    /**
     * Pictures posted to /web/common/image, keyed by stored name. picture() and meanColour check
     * this map before the pictures folder.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Mean RGB per picture name, filled on first use by meanColour and never cleared. Stored
     * upload names are never reused, because the name counts up from the map size and entries are
     * not removed.
     */
    private final Map<String, double[]> meanColours = new HashMap<>();
    /**
     * Holds only sockets whose token was valid on open. login may rewrite a Sock's token, and
     * pushAlarm reads it to find the user.
     */
    private final List<Sock> sockets = new CopyOnWriteArrayList<>();
    private final byte[] apk;
    /**
     * Number of alarms raised so far. Taken modulo the list sizes, it rotates the camera, person,
     * watch, direction and speed.
     */
    private int raised;

    private StubServer(File dir) throws IOException {
        this.dir = dir;
        // Reads data.json as UTF-8. A missing file or malformed JSON makes start() fail with that
        // exception.
        data = GSON.fromJson(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8), Data.class);
        // One clock reading is used for all relative times, so snapshots and alarms keep their
        // seeded spacing: minutesAgo 90 gives at = now - 5,400,000 ms.
        long now = System.currentTimeMillis();
        for (Camera c : data.cameras) cameras.put(c.id, c);
        for (Person p : data.persons) persons.put(p.id, p);
        for (Watch w : data.carWatchList) watches.put(w.id, w);
        for (FaceSnap s : data.faceSnaps) s.at = now - s.minutesAgo * 60000L;
        // Demo snapshots use their fixed time text instead. Bad text throws Fail here, which
        // aborts start-up.
        for (FaceSnap s : data.demoFaceSnaps) s.at = parseTime(s.time, "time");
        for (CarSnap s : data.carSnaps) s.at = now - s.minutesAgo * 60000L;
        for (FaceAlarm a : data.faceAlarms) a.at = now - a.minutesAgo * 60000L;
        for (CarAlarm a : data.carAlarms) a.at = now - a.minutesAgo * 60000L;
        // The download body is a zip holding one version.txt with the version line. It is built
        // once, at start-up.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("smartvillage " + data.version.version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        apk = out.toByteArray();
    }

    /** Starts on 127.0.0.1:port with the data in ${stubserver.dir} (default stubs/server). */
    public static StubServer start(int port) throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        // The data folder comes from the system property stubserver.dir and is resolved against
        // the working directory when relative.
        final StubServer s = new StubServer(new File(System.getProperty("stubserver.dir", "stubs/server")));
        // Every request, including WebSocket upgrades and picture fetches, goes through handle().
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.handle(request);
            }
        });
        // Binds to loopback only. Port 0 lets the server choose a free port, which getPort() and
        // therefore url() report.
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    public void stop() throws IOException {
        // Sends a going-away close (1001) to each socket before shutting the server down.
        for (Sock s : sockets) s.ws.close(1001, "服务已停止");
        server.shutdown();
    }

    public String url() {
        // The base for every picture and download link in the replies, so links follow the port
        // actually bound.
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Stores a new unread alarm ("face" or "car") for the first user's villages and pushes it; returns its eventId. */
    public synchronized String raiseAlarm(String kind) {
        // Always the first user from data.json; an empty users list makes get(0) throw.
        User u = data.users.get(0);
        List<Camera> working = new ArrayList<>();
        // Collects the working cameras in that user's villages. If there are none, the modulo
        // below divides by zero and throws ArithmeticException.
        for (Camera c : data.cameras) if (!c.faulty && u.villages.contains(c.village)) working.add(c);
        // Rotates by raised: with 3 working cameras, the fourth alarm (raised 3) reuses the first
        // camera.
        Camera c = working.get(raised % working.size());
        String id;
        int alarmType;
        if ("face".equals(kind)) {
            FaceAlarm a = new FaceAlarm();
            Person p = data.persons.get(raised % data.persons.size());
            // The id is the new list size in four digits: with 12 face alarms the new one is
            // FA0013.
            a.eventId = id = String.format("FA%04d", data.faceAlarms.size() + 1);
            a.person = p.id;
            a.camera = c.id;
            a.dealStatus = "0";
            a.at = System.currentTimeMillis();
            // Picks the snapshot face closest in mean colour to the person's reference picture.
            // This gives the highest similarity faceAlarmJson can show for this person among the
            // snapshots.
            a.snapped = closestSnapshotPicture(p.picture);
            data.faceAlarms.add(a);
            alarmType = 1;
        } else if ("car".equals(kind)) {
            CarAlarm a = new CarAlarm();
            a.eventId = id = String.format("CA%04d", data.carAlarms.size() + 1);
            a.watch = data.carWatchList.get(raised % data.carWatchList.size()).id;
            a.camera = c.id;
            a.dealStatus = "0";
            a.at = System.currentTimeMillis();
            a.direction = DIRECTIONS[raised % DIRECTIONS.length];
            // Speed stays between 25 and 54: raised 0 gives 25, and raised 5 gives 25 + 35 % 30 =
            // 30.
            a.speed = 25 + (raised * 7) % 30;
            data.carAlarms.add(a);
            alarmType = 2;
        } else {
            throw new IllegalArgumentException("kind must be face or car: " + kind);
        }
        // Incremented only after a kind matched, so an unknown kind leaves the rotation unchanged.
        raised++;
        // Type 1 with an empty token marks a new alarm in the push; signReaded later sends type 2
        // with the reader's token.
        pushAlarm(id, 1, alarmType, "", c.village);
        return id;
    }

    /** Unread alarms in the first user's villages. */
    public synchronized int unreadCount() {
        return unread(data.users.get(0));
    }

    /** Open WebSocket connections with a valid token. */
    public int socketCount() {
        return sockets.size();
    }

    /** Closes every open WebSocket, as a dropped connection would. */
    public void dropSockets() {
        // Each Sock removes itself from the list in onClosing, onClosed or onFailure.
        for (Sock s : sockets) s.ws.close(1001, "连接已断开");
    }

    // ---- HTTP ----

    private MockResponse handle(RecordedRequest req) {
        HttpUrl u = req.getRequestUrl();
        // encodedPath keeps percent escapes, so paths are compared in their encoded form.
        String path = u.encodedPath();
        // Picture fetches bypass the JSON wrapping, and a missing picture gets a bare 404 with no
        // body.
        if (path.startsWith("/pictures/")) return picture(path.substring("/pictures/".length()));
        if (path.equals("/download/" + data.version.apk)) {
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk));
        }
        if (path.equals("/mobile/websocket.ws")) {
            // The upgrade is accepted for any token; Sock.onOpen checks the token afterwards and
            // closes with 1008 if it is unknown.
            return new MockResponse().withWebSocketUpgrade(new Sock(u.queryParameter("accessToken")));
        }
        JsonObject reply;
        int status = 200;
        try {
            // The instance lock serialises every JSON endpoint with raiseAlarm and the delayed
            // push, because the maps and lists are plain collections.
            synchronized (this) {
                reply = api(path, u, req);
            }
            if (reply == null) {
                status = 404;
                reply = reply("404", "接口不存在", null);
            }
        } catch (Fail f) {
            // A Fail keeps HTTP 200 and reports its own code in the body. Other exceptions are not
            // caught here.
            reply = reply(f.code, f.getMessage(), null);
        }
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(GSON.toJson(reply));
    }

    /**
     * Each endpoint reads its own parameter spelling (access_token or accessToken), so the wrong
     * spelling yields TOKEN_INVALID.
     */
    private JsonObject api(String path, HttpUrl q, RecordedRequest req) {
        switch (path) {
            case "/mobile/login":
                // The phone_id header identifies the device for the same-device rule in login.
                return login(q.queryParameter("name"), q.queryParameter("password"), req.getHeader("phone_id"));
            case "/mobile/login/token": {
                String token = q.queryParameter("accessToken");
                // Logging in with an existing token returns that same token; no new one is made.
                return reply(OK, "登录成功", userJson(auth(token), token));
            }
            case "/mobile/appversion/getNewVersion": {
                auth(q.queryParameter("access_token"));
                // Checked after auth, so an unknown token gives 60004 before a bad phoneType gives
                // 10002.
                if (!"1".equals(q.queryParameter("phoneType"))) throw new Fail(BAD_INPUT, "不支持的设备类型");
                return reply(OK, "获取成功", obj("version", data.version.version, "description", data.version.description,
                        "url", url() + "download/" + data.version.apk));
            }
            case "/mobile/snap/getFaceSnapList": {
                User u = auth(q.queryParameter("access_token"));
                List<FaceSnap> list = faceSnaps(data.faceSnaps, u.villages);
                List<JsonObject> items = new ArrayList<>();
                for (FaceSnap s : list) items.add(faceSnapJson(s));
                return reply(OK, "获取成功", page(items, q));
            }
            case "/mobile/snap/getCarSnapList": {
                User u = auth(q.queryParameter("access_token"));
                List<CarSnap> list = new ArrayList<>();
                for (CarSnap s : data.carSnaps) if (u.villages.contains(cameras.get(s.camera).village)) list.add(s);
                // Newest first by at. List.sort is stable, so equal times keep data.json order.
                list.sort(Comparator.comparingLong((CarSnap s) -> s.at).reversed());
                List<JsonObject> items = new ArrayList<>();
                for (CarSnap s : list) items.add(carSnapJson(s));
                return reply(OK, "获取成功", page(items, q));
            }
            case "/mobile/alram/getFaceAlarmList": {
                User u = auth(q.queryParameter("access_token"));
                List<FaceAlarm> list = new ArrayList<>();
                for (FaceAlarm a : data.faceAlarms) if (u.villages.contains(cameras.get(a.camera).village)) list.add(a);
                list.sort(Comparator.comparingLong((FaceAlarm a) -> a.at).reversed());
                List<JsonObject> items = new ArrayList<>();
                for (FaceAlarm a : list) items.add(faceAlarmJson(a));
                return reply(OK, "获取成功", page(items, q));
            }
            case "/mobile/alram/getCarAlarmList": {
                User u = auth(q.queryParameter("access_token"));
                List<CarAlarm> list = new ArrayList<>();
                for (CarAlarm a : data.carAlarms) if (u.villages.contains(cameras.get(a.camera).village)) list.add(a);
                list.sort(Comparator.comparingLong((CarAlarm a) -> a.at).reversed());
                List<JsonObject> items = new ArrayList<>();
                for (CarAlarm a : list) items.add(carAlarmJson(a));
                return reply(OK, "获取成功", page(items, q));
            }
            case "/mobile/alram/signReaded":
                return signReaded(q.queryParameter("access_token"), q.queryParameter("eventId"), q.queryParameter("type"));
            case "/mobile/snap/searchByImage":
                return searchByImage(q);
            case "/mobile/sysUser/updatePassword": {
                User u = auth(q.queryParameter("accessToken"));
                // id must be the logged-in user's own id, so a token cannot change another
                // account.
                checkUser(u, q.queryParameter("id"));
                String oldPassword = q.queryParameter("oldPassword"), newPassword = q.queryParameter("newPassword");
                if (empty(oldPassword) || empty(newPassword)) throw new Fail(BAD_INPUT, "密码不能为空");
                // Compared as plain text. The new password lives only in memory and is lost on
                // restart.
                if (!u.password.equals(oldPassword)) throw new Fail(WRONG_PASSWORD, "原密码错误");
                u.password = newPassword;
                return reply(OK, "修改成功", null);
            }
            case "/mobile/sysUser/updateImage": {
                User u = auth(q.queryParameter("accessToken"));
                checkUser(u, q.queryParameter("id"));
                String image = q.queryParameter("image");
                if (empty(image)) throw new Fail(BAD_INPUT, "头像地址不能为空");
                // Stored as sent; userJson passes it through pic(), which keeps full URLs such as
                // upload links unchanged.
                u.image = image;
                return reply(OK, "修改成功", image);
            }
            case "/mobile/camerainfo/getCameraList": {
                User u = auth(q.queryParameter("accessToken"));
                // villageId takes the same comma list as villageIds; ids outside the user's
                // villages are dropped without error.
                Set<Long> villages = villages(u, q.queryParameter("villageId"));
                // type=1 lists only faulty cameras; any other or missing value lists all of them.
                boolean faultyOnly = "1".equals(q.queryParameter("type"));
                JsonArray list = new JsonArray();
                for (Camera c : data.cameras) {
                    if (villages.contains(c.village) && (!faultyOnly || c.faulty)) {
                        list.add(obj("cameraName", c.name, "installLocation", c.location, "latitude", c.latitude,
                                "longitude", c.longitude));
                    }
                }
                return reply(OK, "获取成功", list);
            }
            case "/mobile/camerainfo/getCameraInfo":
                // These three endpoints take villageIds; an empty or missing value means all of
                // the user's villages.
                return cameraInfo(villages(auth(q.queryParameter("accessToken")), q.queryParameter("villageIds")));
            case "/mobile/statistic/face/make":
                return faceMake(villages(auth(q.queryParameter("accessToken")), q.queryParameter("villageIds")));
            case "/mobile/statistic/car/make":
                return carMake(villages(auth(q.queryParameter("accessToken")), q.queryParameter("villageIds")));
            case "/web/common/image":
                // Gets the raw request because the picture arrives in the multipart body, not in
                // the query.
                return upload(req);
            default:
                // Unknown paths return null, which handle() turns into HTTP 404.
                return null;
        }
    }

    /** A login from another device (phone_id) ends the old token's sockets with "100"; the same device keeps them. */
    private JsonObject login(String name, String password, String device) {
        // Blank or missing fields fail before any user lookup.
        if (empty(name) || empty(password)) throw new Fail(BAD_INPUT, "账号和密码不能为空");
        User user = null;
        // If usernames repeat, the last matching user wins.
        for (User u : data.users) if (u.username.equals(name)) user = u;
        // An unknown name and a wrong password give the same code and message.
        if (user == null || !user.password.equals(password)) throw new Fail(WRONG_PASSWORD, "账号或密码错误");
        // 32 hex characters, made fresh at every login, even from the same device.
        String token = UUID.randomUUID().toString().replace("-", "");
        // Removing the old token first stops it from working over HTTP at once, whatever happens
        // to its sockets.
        String old = currentToken.remove(user.id);
        if (old != null) {
            tokens.remove(old);
            // Counts as the same device only when both logins sent the same phone_id. A null
            // phone_id always counts as another device.
            boolean sameDevice = device != null && device.equals(devices.remove(old));
            JsonObject body = obj("token", old);
            for (Sock s : sockets) {
                if (!s.token.equals(old)) continue;
                if (sameDevice) {
                    // On the same device, the open sockets move to the new token and keep
                    // receiving pushes.
                    s.token = token;
                } else {
                    // Sends a type "100" message carrying the old token, then a normal close
                    // (1000); the Sock leaves the list when its close callbacks run.
                    s.ws.send(GSON.toJson(obj("type", "100", "body", body)));
                    s.ws.close(1000, "账号在其它设备登录");
                }
            }
        }
        devices.put(token, device);
        tokens.put(token, user);
        currentToken.put(user.id, token);
        return reply(OK, "登录成功", userJson(user, token));
    }

    private JsonObject signReaded(String token, String eventId, String type) {
        User u = auth(token);
        if (empty(eventId)) throw new Fail(BAD_INPUT, "报警编号不能为空");
        long village = -1;
        Object alarm = null;
        // Type "1" searches face alarms and "2" car alarms; if ids repeat, the last match wins.
        if ("1".equals(type)) {
            for (FaceAlarm a : data.faceAlarms) if (a.eventId.equals(eventId)) alarm = a;
        } else if ("2".equals(type)) {
            for (CarAlarm a : data.carAlarms) if (a.eventId.equals(eventId)) alarm = a;
        } else {
            throw new Fail(BAD_INPUT, "报警类型错误");
        }
        if (alarm instanceof FaceAlarm) village = cameras.get(((FaceAlarm) alarm).camera).village;
        if (alarm instanceof CarAlarm) village = cameras.get(((CarAlarm) alarm).camera).village;
        // An alarm outside the user's villages is reported exactly like a missing one.
        if (alarm == null || !u.villages.contains(village)) throw new Fail(NOT_FOUND, "报警信息不存在");
        String status = alarm instanceof FaceAlarm ? ((FaceAlarm) alarm).dealStatus : ((CarAlarm) alarm).dealStatus;
        // An alarm already handled answers OK with a different message and pushes nothing.
        if ("1".equals(status)) return reply(OK, "该报警已处理", null);
        if (alarm instanceof FaceAlarm) ((FaceAlarm) alarm).dealStatus = "1";
        else ((CarAlarm) alarm).dealStatus = "1";
        // pushed just after the answer, as the app lowers its badge on the answer and then takes the pushed count
        final long v = village;
        // The thread sleeps before taking the lock, so it does not hold up other requests. An
        // interrupt drops the push.
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                // Type 2 with the reader's token. Each receiver's count already leaves out this
                // alarm.
                pushAlarm(eventId, 2, Integer.parseInt(type), token, v);
            }
        }).start();
        return reply(OK, "操作成功", null);
    }

    private JsonObject searchByImage(HttpUrl q) {
        User u = auth(q.queryParameter("access_token"));
        // The picture is resolved and its colour read before the other parameters are checked, so
        // a bad picture fails first.
        double[] query = meanColour(pictureName(q.queryParameter("picUrl")));
        // Both bounds are inclusive, to the second, in the JVM's default time zone.
        long start = parseTime(q.queryParameter("startTime"), "开始时间");
        long end = parseTime(q.queryParameter("endTime"), "结束时间");
        double min;
        try {
            // similarity is the minimum score on the 0–100 scale. A missing value makes
            // parseDouble throw NullPointerException, which is reported as the same BAD_INPUT.
            min = Double.parseDouble(q.queryParameter("similarity"));
        } catch (RuntimeException e) {
            throw new Fail(BAD_INPUT, "相似度格式错误");
        }
        String sort = q.queryParameter("sort");
        // Sort 1 keeps the newest-first order from faceSnaps(); sort 2 orders by score, highest
        // first.
        if (!"1".equals(sort) && !"2".equals(sort)) throw new Fail(BAD_INPUT, "排序方式错误");
        List<FaceSnap> pool = faceSnaps("1".equals(q.queryParameter("isDemo")) ? data.demoFaceSnaps : data.faceSnaps,
                villages(u, q.queryParameter("villageIds")));
        final Map<FaceSnap, Integer> scores = new HashMap<>();
        List<FaceSnap> hits = new ArrayList<>();
        for (FaceSnap s : pool) {
            // Every candidate is scored even when its time is out of range, so one unreadable
            // picture fails the whole search.
            int score = similarity(query, meanColour(s.face));
            // Example: a query mean of (100,100,100) against (110,100,100) gives d = 10 and a
            // score of round(100·(1 − 10/441.67)) = 98, which passes similarity=90.
            if (s.at >= start && s.at <= end && score >= min) {
                scores.put(s, score);
                hits.add(s);
            }
        }
        // The sort is stable, so equal scores stay newest first.
        if ("2".equals(sort)) hits.sort(Comparator.comparingInt((FaceSnap s) -> scores.get(s)).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (FaceSnap s : hits) {
            JsonObject o = faceSnapJson(s);
            o.addProperty("similarity", String.valueOf(scores.get(s)));
            items.add(o);
        }
        return reply(OK, "查询成功", page(items, q));
    }

    /**
     * Counts all cameras of each village, faulty or not; runCount is count minus faulty.
     */
    private JsonObject cameraInfo(Set<Long> villages) {
        int all = 0, trouble = 0;
        JsonArray distribute = new JsonArray();
        for (Village v : data.villages) {
            // Village order follows data.villages, not the order of the requested ids.
            if (!villages.contains(v.id)) continue;
            int count = 0, bad = 0;
            for (Camera c : data.cameras) {
                if (c.village == v.id) {
                    count++;
                    if (c.faulty) bad++;
                }
            }
            all += count;
            trouble += bad;
            // All numbers are sent as strings here, unlike faceMake and carMake, which send
            // numbers.
            distribute.add(obj("count", "" + count, "runCount", "" + (count - bad), "troubleCount", "" + bad,
                    "villageId", "" + v.id, "villageName", v.name));
        }
        return reply(OK, "获取成功", obj("cameraCount", "" + all, "runCount", "" + (all - trouble),
                "troubleCount", "" + trouble, "cameraDistribute", distribute));
    }

    private JsonObject faceMake(Set<Long> villages) {
        // count covers every matching snapshot, while faceSnapModels counts only the last 7 days.
        List<FaceSnap> snaps = faceSnaps(data.faceSnaps, villages);
        List<Long> times = new ArrayList<>();
        Map<String, Integer> sexes = new HashMap<>(), ages = new HashMap<>();
        for (FaceSnap s : snaps) {
            times.add(s.at);
            sexes.merge(s.gender, 1, Integer::sum);
            ages.merge(s.age, 1, Integer::sum);
        }
        JsonArray sexModels = new JsonArray(), ageModels = new JsonArray();
        // Only the two listed gender texts are reported. Snapshots with any other text count in
        // count but in neither model.
        for (String sex : new String[]{"男", "女"}) sexModels.add(obj("sex", sex, "count", sexes.getOrDefault(sex, 0)));
        // One entry per configured age group, in data order; a group with no snapshots gets 0.
        for (AgeGroup g : data.ageGroups) {
            ageModels.add(obj("age", g.age, "color", g.color, "count", ages.getOrDefault(g.age, 0)));
        }
        return reply(OK, "获取成功", obj("count", snaps.size(), "faceSnapModels", daily(times),
                "sexModels", sexModels, "ageModels", ageModels));
    }

    private JsonObject carMake(Set<Long> villages) {
        List<Long> times = new ArrayList<>();
        Map<String, Integer> colours = new HashMap<>();
        int local = 0;
        for (CarSnap s : data.carSnaps) {
            if (!villages.contains(cameras.get(s.camera).village)) continue;
            times.add(s.at);
            // A plate is local when its number starts with localPlatePrefix; every other plate
            // counts as non-local.
            if (s.plateno.startsWith(data.localPlatePrefix)) local++;
            // Colours not in plateColors are merged under one extra key. That key appears in
            // carPlateColorModels only if plateColors itself lists it.
            colours.merge(data.plateColors.contains(s.plateColor) ? s.plateColor : "其他", 1, Integer::sum);
        }
        JsonArray types = new JsonArray(), colourModels = new JsonArray();
        types.add(obj("plateType", data.localPlatePrefix + "牌", "count", local));
        // Local plus non-local always equals count.
        types.add(obj("plateType", "非" + data.localPlatePrefix + "牌", "count", times.size() - local));
        for (String c : data.plateColors) colourModels.add(obj("plateColor", c, "count", colours.getOrDefault(c, 0)));
        return reply(OK, "获取成功", obj("count", times.size(), "carSnapModels", daily(times),
                "carPlateTypeModels", types, "carPlateColorModels", colourModels));
    }

    /** Counts per local day over the last 7 days, oldest first; date is the day's start in epoch ms. */
    private static JsonArray daily(List<Long> times) {
        Calendar day = Calendar.getInstance();
        // Starts at today's local midnight and steps back 6 days, so the 7 buckets end with today.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -6);
        JsonArray out = new JsonArray();
        for (int i = 0; i < 7; i++) {
            long from = day.getTimeInMillis();
            // Each bucket runs from one midnight up to, but not including, the next. Adding a
            // calendar day rather than 86,400,000 ms keeps buckets aligned across daylight-saving
            // changes.
            day.add(Calendar.DAY_OF_MONTH, 1);
            int count = 0;
            // Times before the first bucket or after today are not counted.
            for (long t : times) if (t >= from && t < day.getTimeInMillis()) count++;
            out.add(obj("date", String.valueOf(from), "count", count));
        }
        return out;
    }

    private JsonObject upload(RecordedRequest req) {
        String type = req.getHeader("Content-Type");
        // The boundary comes from the Content-Type parameter, quoted or not. A missing header
        // leaves m null and fails below.
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (m == null || !type.startsWith("multipart/") || !m.find()) throw new Fail(BAD_INPUT, "请使用multipart上传图片");
        byte[] body = req.getBody().readByteArray();
        // ISO-8859-1 maps each char to one byte, so the delimiter bytes match the raw body.
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            // Skips the delimiter and the CRLF after it to reach the part headers.
            int start = pos + delim.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            // next is the following delimiter. The part body ends two bytes before it, at the CRLF
            // that precedes it.
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            // A part without a header end or a following delimiter stops the scan, which ends in
            // the not-found error.
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            // Only the first part named image is stored; other fields are skipped.
            if (name.find() && "image".equals(name.group(1))) {
                // The extension is 1–5 letters or digits from the file name, lower-cased, or .jpg
                // when there is none. Example: filename="Face.PNG" with two earlier uploads is
                // stored as upload-3.png.
                Matcher file = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(headers);
                String ext = file.find() && file.group(1) != null ? file.group(1).toLowerCase() : ".jpg";
                String stored = "upload-" + (uploads.size() + 1) + ext;
                uploads.put(stored, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
                // Answers a full URL under /pictures/, which both picture() and pictureName()
                // accept.
                return reply(OK, "上传成功", url() + "pictures/" + stored);
            }
            pos = next;
        }
        throw new Fail(BAD_INPUT, "未找到上传的图片");
    }

    private MockResponse picture(String name) {
        byte[] bytes = null;
        // A name with any character outside letters, digits, dot, underscore and hyphen, such as a
        // slash, gets 404.
        if (name.matches("[A-Za-z0-9._-]+")) {
            synchronized (this) {
                // The uploads map is read under the lock because upload() writes it inside the
                // lock; the file is read outside it.
                bytes = uploads.get(name);
            }
            File f = new File(dir, "pictures/" + name);
            try {
                if (bytes == null && f.isFile()) bytes = Files.readAllBytes(f.toPath());
            } catch (IOException e) {
                bytes = null;
            }
        }
        if (bytes == null) return new MockResponse().setResponseCode(404);
        // The content type comes from the exact lower-case extension (.png, .jpg or .jpeg);
        // anything else is sent as octet-stream.
        String type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    // ---- WebSocket ----

    class Sock extends WebSocketListener {
        /**
         * login replaces this when the same device logs in again, so the socket follows its user
         * to the new token.
         */
        String token;
        WebSocket ws;

        Sock(String token) {
            // A missing accessToken becomes an empty string, which no login token equals.
            this.token = token == null ? "" : token;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // The check and the add happen under the lock, so a login cannot remove the token in
            // between.
            synchronized (StubServer.this) {
                ws = webSocket;
                if (tokens.containsKey(token)) sockets.add(this);
                else webSocket.close(1008, "token无效");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Leaves the list at once and echoes the close, instead of waiting for onClosed.
            sockets.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(this);
        }
    }

    /** Sends a type "6" message to every socket whose user covers the village; count is that user's unread total. */
    private void pushAlarm(String eventId, int type, int alarmType, String token, long village) {
        // Called with the lock held. A socket whose token was removed by a login from another
        // device is skipped, because tokens no longer maps it.
        for (Sock s : sockets) {
            User u = tokens.get(s.token);
            if (u == null || !u.villages.contains(village)) continue;
            JsonArray ids = new JsonArray();
            ids.add(eventId);
            // count is computed per receiving user after the change; after signReaded it already
            // excludes the alarm just read.
            JsonObject body = obj("eventId", ids, "type", type, "alarmType", alarmType, "token", token, "count", unread(u));
            s.ws.send(GSON.toJson(obj("type", "6", "body", body)));
        }
    }

    // ---- helpers ----

    private User auth(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        return u;
    }

    private static void checkUser(User u, String id) {
        // Compared as text, so an id of "007" does not match user 7.
        if (!String.valueOf(u.id).equals(id)) throw new Fail(BAD_INPUT, "用户信息不匹配");
    }

    /** The requested comma-separated village ids that the user has; all of the user's villages when none is given. */
    private static Set<Long> villages(User u, String ids) {
        Set<Long> out = new LinkedHashSet<>();
        if (empty(ids)) {
            out.addAll(u.villages);
            return out;
        }
        // Example: with user villages [1,3], "3,5" gives {3}, while "3,x" fails on x even though 3
        // is valid.
        for (String id : ids.split(",")) {
            try {
                long v = Long.parseLong(id.trim());
                // Unknown ids are dropped, so a request naming none of the user's villages gives
                // an empty set and empty results.
                if (u.villages.contains(v)) out.add(v);
            } catch (NumberFormatException e) {
                throw new Fail(BAD_INPUT, "小区编号格式错误");
            }
        }
        return out;
    }

    private int unread(User u) {
        // Counts dealStatus "0" alarms of both kinds whose camera lies in the user's villages;
        // used by login, pushes and unreadCount.
        int n = 0;
        for (FaceAlarm a : data.faceAlarms) {
            if ("0".equals(a.dealStatus) && u.villages.contains(cameras.get(a.camera).village)) n++;
        }
        for (CarAlarm a : data.carAlarms) {
            if ("0".equals(a.dealStatus) && u.villages.contains(cameras.get(a.camera).village)) n++;
        }
        return n;
    }

    private List<FaceSnap> faceSnaps(List<FaceSnap> from, Collection<Long> villages) {
        List<FaceSnap> list = new ArrayList<>();
        for (FaceSnap s : from) if (villages.contains(cameras.get(s.camera).village)) list.add(s);
        list.sort(Comparator.comparingLong((FaceSnap s) -> s.at).reversed());
        return list;
    }

    private static JsonObject page(List<JsonObject> items, HttpUrl q) {
        int pageNum, pageSize;
        try {
            pageNum = Integer.parseInt(q.queryParameter("pageNum"));
            pageSize = Integer.parseInt(q.queryParameter("pageSize"));
        } catch (RuntimeException e) {
            throw new Fail(BAD_INPUT, "分页参数错误");
        }
        if (pageNum < 1 || pageSize < 1) throw new Fail(BAD_INPUT, "分页参数错误");
        JsonArray list = new JsonArray();
        // Example: with 23 items and pageSize 10, page 3 holds items 20–22 and pages is 3. Page 4
        // gives an empty list, not an error.
        for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) list.add(items.get(i));
        // Ceiling division; zero items give pages 0.
        return obj("pageNum", pageNum, "pages", (items.size() + pageSize - 1) / pageSize, "list", list);
    }

    private JsonObject userJson(User u, String token) {
        JsonArray villages = new JsonArray();
        // Lists only the user's villages, in data order, while villageAllCount is the total in
        // data.
        for (Village v : data.villages) if (u.villages.contains(v.id)) villages.add(obj("id", v.id, "name", v.name));
        return obj("id", u.id, "username", u.username, "name", u.name, "image", pic(u.image), "accessToken", token,
                "alarmCount", unread(u), "villageAllCount", data.villages.size(), "villages", villages);
    }

    private JsonObject faceSnapJson(FaceSnap s) {
        Camera c = cameras.get(s.camera);
        // bkFaceUrl and srcUrl both point at the scene picture.
        return obj("id", s.id, "captureTimeLong", s.at, "captureTimeStr", formatTime(s.at), "cameraUuid", c.id,
                "cameraName", c.name, "address", c.location, "glassName", s.glasses, "ageGroupName", s.age,
                "genderName", s.gender, "faceUrl", pic(s.face), "bkFaceUrl", pic(s.scene), "srcUrl", pic(s.scene));
    }

    private JsonObject carSnapJson(CarSnap s) {
        Camera c = cameras.get(s.camera);
        return obj("id", s.id, "capturetime", formatTime(s.at), "capturetimeLong", s.at, "platecolorname", s.plateColor,
                "plateimagepath", pic(s.plate), "plateno", s.plateno, "platetypename", s.plateType,
                "vehiclecolorname", s.vehicleColor, "vehiclespeed", s.speed, "vehicletypename", s.vehicleType,
                "address", c.location, "crossingname", c.name, "crossingindexcode", c.id);
    }

    private JsonObject faceAlarmJson(FaceAlarm a) {
        Camera c = cameras.get(a.camera);
        Person p = persons.get(a.person);
        // similarity is recomputed on every listing from cached mean colours, and is sent as text.
        return obj("eventId", a.eventId, "address", c.location, "certificatenumber", p.certificateNumber,
                "certificatetype", p.certificateType, "certificatetypeStr", p.certificateTypeName, "dealStatus", a.dealStatus,
                "happentime", formatTime(a.at), "personLibName", p.library, "personname", p.name,
                "refrencepicurl", pic(p.picture), "registergendername", p.gender,
                "similarity", String.valueOf(similarity(meanColour(p.picture), meanColour(a.snapped))),
                "snappedpicurl", pic(a.snapped), "srcIndex", c.id, "srcname", c.name);
    }

    private JsonObject carAlarmJson(CarAlarm a) {
        Camera c = cameras.get(a.camera);
        Watch w = watches.get(a.watch);
        // bkImageUrl is empty text, not null, when the watch has no bkImage.
        return obj("eventId", a.eventId, "address", c.location, "crossingname", c.name, "dealStatus", a.dealStatus,
                "directionname", a.direction, "eventType", w.bkType == 1 ? "名单布控报警" : "图片布控报警",
                "happentime", formatTime(a.at), "imagepath", pic(w.picture), "name", w.name, "bkType", w.bkType,
                "platecolorname", w.plateColor, "plateimagepath", pic(w.plate), "plateno", w.plateno,
                "platetypename", w.plateType, "srcIndex", c.id, "srcName", c.name, "vehiclecolorname", w.vehicleColor,
                "vehiclelogo", w.vehicleLogo, "vehiclespeed", a.speed, "vehicletypename", w.vehicleType,
                "bkImageUrl", empty(w.bkImage) ? "" : pic(w.bkImage));
    }

    private String pic(String name) {
        // A null name throws NullPointerException here.
        return name.contains("://") ? name : url() + "pictures/" + name;
    }

    /** The stored picture a URL of this server points at (/pictures/NAME); other hosts are never fetched. */
    private String pictureName(String picUrl) {
        HttpUrl u = picUrl == null ? null : HttpUrl.parse(picUrl);
        if (u == null) throw new Fail(BAD_INPUT, "图片地址不能为空");
        // Example: .../pictures/a.jpg gives segments [pictures, a.jpg] and the name a.jpg. Any
        // other shape gives an empty name, which fails the pattern. Host and port are not
        // compared.
        List<String> seg = u.pathSegments();
        String name = seg.size() == 2 && seg.get(0).equals("pictures") ? seg.get(1) : "";
        if (!name.matches("[A-Za-z0-9._-]+") || !(uploads.containsKey(name) || new File(dir, "pictures/" + name).isFile())) {
            throw new Fail(NOT_FOUND, "图片不存在");
        }
        return name;
    }

    private double[] meanColour(String name) {
        double[] mean = meanColours.get(name);
        if (mean != null) return mean;
        BufferedImage img;
        try {
            // Uploads take priority over a file of the same name, as in picture().
            byte[] bytes = uploads.containsKey(name) ? uploads.get(name)
                    : Files.readAllBytes(new File(dir, "pictures/" + name).toPath());
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            img = null;
        }
        // ImageIO.read returns null for formats it cannot decode; that is reported like a read
        // error.
        if (img == null) throw new Fail(BAD_INPUT, "无法识别的图片");
        double r = 0, g = 0, b = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                // getRGB gives packed ARGB; only the low three bytes are summed, so alpha is
                // ignored.
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        // Mean per channel over all pixels: a 2x2 image with two black and two white pixels gives
        // (127.5, 127.5, 127.5).
        double n = (double) img.getWidth() * img.getHeight();
        mean = new double[]{r / n, g / n, b / n};
        meanColours.put(name, mean);
        return mean;
    }

    /** 100 for the same mean colour, 0 for black against white. */
    private static int similarity(double[] a, double[] b) {
        // Euclidean distance in RGB. 255·√3 ≈ 441.7 is its maximum, so a distance of 44.2 scores
        // round(90.0) = 90.
        double d = Math.sqrt(Math.pow(a[0] - b[0], 2) + Math.pow(a[1] - b[1], 2) + Math.pow(a[2] - b[2], 2));
        return (int) Math.round(100 * (1 - d / (255 * Math.sqrt(3))));
    }

    /** The face snapshot picture nearest in colour to a reference picture, other than the reference itself. */
    private String closestSnapshotPicture(String reference) {
        // Falls back to the reference itself when no other snapshot face exists.
        String best = reference;
        int bestScore = -1;
        for (FaceSnap s : data.faceSnaps) {
            int score = similarity(meanColour(reference), meanColour(s.face));
            // On a tie the earlier snapshot is kept, because only a strictly higher score replaces
            // it.
            if (!s.face.equals(reference) && score > bestScore) {
                best = s.face;
                bestScore = score;
            }
        }
        return best;
    }

    private static String formatTime(long ms) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; it uses
        // the JVM default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static long parseTime(String text, String what) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-lenient, so an impossible day or month is rejected rather than rolled over.
        f.setLenient(false);
        try {
            // Null is parsed as empty text and fails the same way. DateFormat.parse ignores any
            // text after the seconds.
            return f.parse(text == null ? "" : text).getTime();
        } catch (ParseException e) {
            throw new Fail(BAD_INPUT, what + "格式应为yyyy-MM-dd HH:mm:ss");
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static boolean empty(String s) {
        // Text made only of whitespace counts as empty.
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject reply(String code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /**
     * Takes alternating keys and values; keys must be Strings and the count even, or a cast or
     * index exception follows.
     */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // JsonElements are added as they are, other values go through Gson, so numbers stay
            // JSON numbers and Strings become JSON strings.
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Usage: StubServer [port]; console lines "alarm face" / "alarm car" raise an alarm. */
    public static void main(String[] args) throws Exception {
        // The port comes from the first argument, else DEFAULT_PORT; a non-number throws
        // NumberFormatException.
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        User u = s.data.users.get(0);
        System.out.println("Stub server at " + s.url() + " (account " + u.username + " / " + u.password + ")");
        System.out.println("Type \"alarm face\" or \"alarm car\" to raise an alarm.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // Split on whitespace after trimming; the command words are case-sensitive.
            String[] words = line.trim().split("\\s+");
            if (words.length == 2 && words[0].equals("alarm") && (words[1].equals("face") || words[1].equals("car"))) {
                String id = s.raiseAlarm(words[1]);
                System.out.println("raised " + id + ", unread " + s.unreadCount() + ", sockets " + s.socketCount());
            } else if (!line.trim().isEmpty()) {
                System.out.println("unknown command; use \"alarm face\" or \"alarm car\"");
            }
        }
        // When standard input ends, the main thread joins itself and waits forever, so the server
        // keeps running.
        Thread.currentThread().join();
    }
}

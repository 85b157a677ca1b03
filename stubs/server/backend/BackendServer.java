// Stand-in for the app's backend (hosts backend.example, api.example, app-server.example) and WeChat's sign-in server.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the app's requests from a JSON data file. Issued tokens, users who first signed in and
 * play counts are kept in memory.
 */
public class BackendServer {
    private static final String[] TRACK = {"id", "name", "title", "time", "icon_url", "audio_url", "play_volume"};
    private static final String[] CATEGORY = {"id", "name", "coverPicture"};
    private final JSONObject data;
    private final HttpServer server;
    /** Backend token → user. */
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    /** WeChat access token → user. */
    private final Map<String, JSONObject> wxTokens = new ConcurrentHashMap<>();

    private BackendServer(String dataFile, int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(String dataFile, int port) {
        try {
            return new BackendServer(dataFile, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(args[0], Integer.parseInt(args[1]));
        System.out.println("http://127.0.0.1:" + s.port());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        JSONObject body = new JSONObject();
        switch (ex.getRequestURI().getPath()) {
            case "/tide/audio_list": {
                JSONObject course = find("courses", "id", q.get("cid"));
                body.put("code", 0);
                // An unknown course has no track list.
                body.put("data", course == null ? new JSONObject() : obj("data", page(tracks(course), q)));
                break;
            }
            case "/sso/unite_login": {
                JSONObject user = find("users", "openid", q.get("open_id"));
                if (user == null) {
                    user = JSON.parseObject(q.get("info"));
                    user.put("id", 1000 + data.getJSONArray("users").size());
                    data.getJSONArray("users").add(user);
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                body.put("data", obj("token", token));
                break;
            }
            case "/sso/unite_user_info": {
                String token = ex.getRequestHeaders().getFirst("token");
                JSONObject user = token == null ? null : sessions.get(token);
                if (user == null) {
                    status = 401;
                    body.put("code", 401);
                    body.put("msg", "invalid token");
                    break;
                }
                body.put("data", pick(user, "id", "nickname", "sex", "mobile", "city"));
                break;
            }
            case "/sleep/banner_list":
                body.put("data", filter("banners", "type", q.get("type"), "image"));
                break;
            case "/meditation/audio_list": {
                JSONArray groups = new JSONArray();
                for (Object o : filter("groups", "type", q.get("type"), "name", "tracks")) {
                    JSONObject g = (JSONObject) o;
                    g.put("list", tracks(g));
                    g.remove("tracks");
                    groups.add(g);
                }
                body.put("data", groups);
                break;
            }
            case "/meditation/audio_cate_list":
                body.put("data", data.getJSONArray("categories"));
                break;
            case "/hypnosis/audio_category": {
                JSONArray cats = new JSONArray();
                for (Object o : data.getJSONArray("hypnosis")) {
                    JSONObject c = (JSONObject) o;
                    if (!c.getString("pid").equals(q.get("pid")) || !c.getString("type").equals(q.get("type")))
                        continue;
                    JSONObject cat = pick(c, CATEGORY);
                    cat.put("_child", filter("hypnosis", "pid", c.getString("id"), CATEGORY));
                    cats.add(cat);
                }
                body.put("data", cats);
                break;
            }
            case "/hypnosis/audio_list": {
                JSONArray all = tracks(find("hypnosis", "id", q.get("cid")));
                JSONObject d = obj("data", page(all, q));
                d.put("last_page", Math.max(1, (all.size() + num(q, "pageSize") - 1) / num(q, "pageSize")));
                body.put("data", d);
                break;
            }
            case "/meditation/audio_detail": {
                JSONObject t = find("tracks", "id", q.get("id"));
                if (t == null) {
                    status = 404;
                    body.put("msg", "no such track");
                    break;
                }
                t.put("play_volume", t.getIntValue("play_volume") + 1);
                body.put("data", pick(t, "id", "play_volume"));
                break;
            }
            case "/api/region_list":
                body.put("data", filter("regions", "parent_id", q.get("parent_id"), "id", "name", "level"));
                break;
            case "/sns/oauth2/access_token": {
                // Here the code alone picks the user, and appid, secret and grant_type are never
                // read, unlike WeChat's endpoint, which checks the app's id and secret and also
                // returns expires_in, refresh_token and scope.
                JSONObject user = find("users", "openid", data.getJSONObject("codes").getString(q.get("code")));
                if (user == null) {
                    body.put("errcode", 40029);
                    body.put("errmsg", "invalid code");
                    break;
                }
                String token = UUID.randomUUID().toString();
                wxTokens.put(token, user);
                body.put("access_token", token);
                body.put("openid", user.get("openid"));
                break;
            }
            case "/sns/userinfo": {
                // Tokens issued here never expire, unlike WeChat access tokens, which lapse after
                // the expires_in seconds given when they were issued.
                JSONObject user = wxTokens.get(String.valueOf(q.get("access_token")));
                if (user == null || !user.getString("openid").equals(q.get("openid"))) {
                    body.put("errcode", 40001);
                    body.put("errmsg", "invalid credential");
                    break;
                }
                // This answer has no privilege list, unlike WeChat's userinfo response, which
                // includes one.
                body = pick(user, "openid", "unionid", "nickname", "sex", "province", "city", "country", "headimgurl");
                break;
            }
            default:
                status = 404;
                body.put("msg", "not found");
        }
        byte[] out = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty())
            return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }

    private static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys)
            o.put(k, from.get(k));
        return o;
    }

    /** The entry of data list {@code list} whose {@code key} reads as {@code value}. */
    private JSONObject find(String list, String key, String value) {
        for (Object o : data.getJSONArray(list))
            if (((JSONObject) o).getString(key).equals(value))
                return (JSONObject) o;
        return null;
    }

    /** The entries of data list {@code list} whose {@code key} reads as {@code value}, cut to {@code keys}. */
    private JSONArray filter(String list, String key, String value, String... keys) {
        JSONArray a = new JSONArray();
        for (Object o : data.getJSONArray(list))
            if (((JSONObject) o).getString(key).equals(value))
                a.add(pick((JSONObject) o, keys));
        return a;
    }

    /** The tracks whose ids {@code holder} lists under "tracks" (none for a missing holder). */
    private JSONArray tracks(JSONObject holder) {
        JSONArray a = new JSONArray();
        if (holder != null)
            for (Object id : holder.getJSONArray("tracks"))
                a.add(pick(find("tracks", "id", id.toString()), TRACK));
        return a;
    }

    private static JSONArray page(JSONArray all, Map<String, String> q) {
        int size = num(q, "pageSize");
        int from = Math.min(all.size(), (num(q, "page") - 1) * size);
        return new JSONArray(all.subList(from, Math.min(all.size(), from + size)));
    }
}

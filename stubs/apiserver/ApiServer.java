// Stand-in for the app's API server: keeps each user's points, check-ins, rewards and sessions in
// memory and applies their rules, on a loopback port. Started by the tests and the start command.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    public static final int[] CHECK_IN_CREDITS = {100, 200, 300, 400, 500, 600, 900};
    public static final int START_POINTS = 100;
    public static final int VIP_COST = 50;
    public static final int VIDEO_CREDIT = 50;
    public static final int REWARD_WAIT_SECONDS = 300;
    public static final int SESSION_SECONDS = 3600;
    /** Moves the server's clock, so tests can pass days. */
    public static volatile long clockOffset;
    /** Every report received, as user id, path and body. */
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    private static final Gson GSON = new Gson();
    private static final Map<String, User> USERS = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static HttpServer server;

    static class User {
        long points = START_POINTS;
        String lastDate = "";
        int streak;
        long rewardAt;
    }

    /** Starts once on the port (0 for any free one) and points the app's setting at it. */
    public static synchronized int start(int port) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
        }
        int bound = server.getAddress().getPort();
        System.setProperty("vpn.api.url", "http://127.0.0.1:" + bound);
        return bound;
    }

    static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    private static void handle(HttpExchange ex) {
        int code = 0;
        Object data = null;
        try {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            String path = ex.getRequestURI().getPath();
            synchronized (USERS) {
                User user = USERS.computeIfAbsent(String.valueOf(ex.getRequestHeaders().getFirst("uid")), k -> new User());
                Map<String, Object> out = new LinkedHashMap<>();
                String today = day(now());
                switch (path) {
                    case "/time":
                        data = now();
                        break;
                    case "/config":
                        out.put("key", ex.getRequestHeaders().getFirst("uid"));
                        out.put("secret", Integer.toHexString(user.hashCode()));
                        break;
                    case "/account/vip":
                        out.put("is_vip", false);
                        out.put("disable_ad", false);
                        break;
                    case "/credit/balance":
                        data = user.points;
                        break;
                    case "/credit/sign_status":
                        out.put("last_date", user.lastDate);
                        break;
                    case "/credit/check_in":
                        if (today.equals(user.lastDate)) {
                            code = 7;
                        } else {
                            boolean streak = day(now() - 86400000L).equals(user.lastDate);
                            user.streak = streak ? user.streak % 7 + 1 : 1;
                            user.lastDate = today;
                            user.points += CHECK_IN_CREDITS[user.streak - 1];
                        }
                        out.put("continue_days", user.streak);
                        out.put("credit_list", CHECK_IN_CREDITS);
                        break;
                    case "/credit/reward":
                        if (now() < user.rewardAt) {
                            code = 8;
                            out.put("wait_seconds", (user.rewardAt - now() + 999) / 1000);
                        } else {
                            int credit = 20 + RANDOM.nextInt(81);
                            user.points += credit;
                            user.rewardAt = now() + REWARD_WAIT_SECONDS * 1000L;
                            out.put("credit", credit);
                            out.put("extra", RANDOM.nextBoolean());
                            out.put("wait_seconds", REWARD_WAIT_SECONDS);
                        }
                        break;
                    case "/credit/video":
                        boolean completed = body.has("completed") && body.get("completed").getAsBoolean();
                        if (completed) {
                            user.points += VIDEO_CREDIT;
                        }
                        out.put("rewarded", completed);
                        out.put("amount", VIDEO_CREDIT);
                        break;
                    case "/connect/session":
                        boolean vip = body.has("vip") && body.get("vip").getAsBoolean();
                        int cost = vip ? VIP_COST : 0;
                        out.put("cost_point", cost);
                        if (user.points < cost) {
                            code = 1;
                        } else {
                            user.points -= cost;
                            out.put("remain_time", SESSION_SECONDS);
                        }
                        break;
                    case "/location/request":
                        if (!body.has("location") || body.get("location").getAsString().trim().isEmpty()) {
                            code = 2;
                            break;
                        }
                    case "/report/connect":
                    case "/report/usage":
                        reports.add(ex.getRequestHeaders().getFirst("uid") + " " + ex.getRequestURI() + " " + body);
                        break;
                    default:
                        code = 404;
                }
                if (data == null && code != 404) {
                    data = out;
                }
            }
        } catch (Exception e) {
            code = 500;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", code == 0 ? "ok" : "error " + code);
        answer.put("data", data);
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        try (OutputStream os = ex.getResponseBody()) {
            ex.sendResponseHeaders(200, bytes.length);
            os.write(bytes);
        } catch (Exception ignored) {
        }
    }
}

// Stands in for the game's HTTP server, the host behind the app's server_url setting: a JDK
// HttpServer on 127.0.0.1 at that setting's port, its state in memory, answering from the requests.
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users sign in with an account ("facebook:token", "google:code", "guest:device"); the first
 * sign-in of an account creates its user. A call names its session in the X-Session-Token header.
 * Each endpoint is one {@link #on} line; a failure is HTTP 4xx with {"code", "msg"}.
 */
public final class GameServer {

    private static GameServer running;

    /** Starts a server with empty state at the port of url, unless one is running. */
    public static synchronized void start(String url) throws IOException {
        if (running == null) {
            running = new GameServer(URI.create(url).getPort());
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The uid of the user the push token was registered for, 0 if none. */
    public static synchronized long userOfPushToken(String token) {
        User user = running.pushTokens.get(token);
        return user == null ? 0 : user.uid;
    }

    private interface Endpoint {
        Object answer(Call call);
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, User> accounts = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, User> inviteCodes = new HashMap<>();
    private final Map<String, User> pushTokens = new HashMap<>();
    private long lastUid = 10000;

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        on("/user/login/facebook", call -> signIn("facebook:" + call.param("token")));
        on("/user/login/google", call -> signIn("google:" + call.param("code")));
        on("/user/login/guest", call -> signIn("guest:" + call.param("device")));
        on("/user/bind/facebook", call -> bind(call.user(), "facebook:" + call.param("token")));
        on("/user/bind/google", call -> bind(call.user(), "google:" + call.param("code")));
        on("/user/push_token", call -> {
            pushTokens.put(call.param("token"), call.user());
            return result(true);
        });
        on("/user/logout", call -> result(sessions.remove(call.token) != null));
        on("/invite/code", call -> Map.of("invite_code", call.user().inviteCode));
        on("/invite/use", this::useInviteCode);
        // The game screen: version, level config and rewards, play records, lucky bags.
        on("/app/version/latest", this::latestVersion);
        on("/game/level/config", call -> levelConfig());
        on("/game/record/upload", call -> {
            call.user();
            return result(true);
        });
        on("/game/newbie_reward", this::newbieReward);
        on("/game/level_reward", this::levelReward);
        on("/reward/claim", this::claimReward);
        on("/lucky_bag/receive", this::receiveLuckyBag);
        on("/lucky_bag/open", this::openLuckyBag);
        on("/slot/info", call -> Map.of("items", SLOT_ITEMS, "video_spins", 3));
        on("/slot/left", call -> slotLeft(call.user(), 0, 0));
        on("/slot/spin/normal", call -> spin(call.user(), 0, SLOT_ITEMS));
        on("/slot/spin/jackpot", call -> spin(call.user(), 1, SLOT_JACKPOT_ITEMS));
        on("/slot/video", call -> slotLeft(call.user(), 0, Integer.parseInt(call.param("count"))));
        on("/ad/reward", this::rewardVideo);
        on("/account/balance", call -> Map.of("cash", call.user().cash, "joy", call.user().joy));
        http.start();
    }

    private void on(String path, Endpoint endpoint) {
        http.createContext(path, exchange -> {
            int status = 200;
            Object answer;
            try {
                answer = endpoint.answer(new Call(exchange));
            } catch (Failure failure) {
                status = failure.status;
                answer = Map.of("code", failure.code, "msg", failure.getMessage());
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private Object signIn(String account) {
        User user = accounts.get(account);
        boolean created = user == null;
        if (created) {
            user = new User(account.startsWith("guest:"));
            accounts.put(account, user);
        }
        return session(user, created);
    }

    /** The guest becomes the account's user, unless the account already has one. */
    private Object bind(User guest, String account) {
        User user = accounts.computeIfAbsent(account, key -> guest);
        user.guest = false;
        return session(user, false);
    }

    private Object session(User user, boolean isNew) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        // The sign-in stand-ins give no picture, so no user has an avatar.
        return Map.of("token", token, "guest", user.guest,
                "user", Map.of("uid", user.uid, "avatar_url", "", "is_new", isNew));
    }

    /** Another user's code works once per user; the code is matched in any case. */
    private Object useInviteCode(Call call) {
        User user = call.user();
        User inviter = inviteCodes.get(String.valueOf(call.param("invite_code")).toUpperCase(Locale.ROOT));
        if (inviter == null || inviter == user || user.usedInviteCode) {
            return result(false);
        }
        user.usedInviteCode = true;
        return result(true);
    }

    /** Server-side settings: the released version codes and whether ads follow the referrer. */
    private final Map<String, Object> settings = new HashMap<>(Map.of(
            "latest_version_code", 1, "min_version_code", 1, "show_by_refer", true));

    /** Changes a setting of the running server. */
    public static synchronized void setting(String key, Object value) {
        running.settings.put(key, value);
    }

    private Object latestVersion(Call call) {
        int code = Integer.parseInt(call.param("version_code"));
        int latest = (Integer) settings.get("latest_version_code");
        return Map.of("version_name", "1." + latest, "description", "Version 1." + latest,
                "need_upgrade", code < latest, "force_update", code < (Integer) settings.get("min_version_code"),
                "show_by_refer", settings.get("show_by_refer"));
    }

    /** Levels 0 to 20; every fourth one holds a chest of cash, the others give joy. */
    private static List<Map<String, Object>> levelConfig() {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int level = 0; level <= 20; level++) {
            boolean chest = level > 0 && level % 4 == 0;
            levels.add(Map.of("level", level, "is_chest", chest, "rewardType", chest ? "cash" : "joy",
                    "rewardAmount", chest ? level * 100 : 5 + level));
        }
        return levels;
    }

    /** Granted once per user, then error 23509; like level rewards it waits for a claim. */
    private Object newbieReward(Call call) {
        User user = call.user();
        if (user.newbieObtained) {
            throw new Failure(400, 23509, "The newbie reward was obtained already");
        }
        user.newbieObtained = true;
        user.pendingCash += 1000;
        return Map.of("rewardType", "cash", "rewardAmount", 1000);
    }

    private Object levelReward(Call call) {
        User user = call.user();
        List<Map<String, Object>> levels = levelConfig();
        int level = Integer.parseInt(call.param("level"));
        if (level < 0 || level >= levels.size()) {
            throw new Failure(400, 23510, "No such level");
        }
        Map<String, Object> reward = levels.get(level);
        int amount = (Integer) reward.get("rewardAmount");
        if ("cash".equals(reward.get("rewardType"))) {
            user.pendingCash += amount;
        } else {
            user.pendingJoy += amount;
        }
        return Map.of("gameLevelResponse", Map.of("rewardType", reward.get("rewardType"), "rewardAmount", amount),
                "gameLevelRewards", levels, "gameLevelIndex", level);
    }

    /** Type 2 adds the granted cash to the balance, type 1 the granted joy. */
    private Object claimReward(Call call) {
        User user = call.user();
        if ("2".equals(call.param("type"))) {
            user.cash += user.pendingCash;
            user.pendingCash = 0;
        } else {
            user.joy += user.pendingJoy;
            user.pendingJoy = 0;
        }
        return result(true);
    }

    /** Odd bags hold cash, kept until opened; even ones hold joy, added at once. */
    private Object receiveLuckyBag(Call call) {
        User user = call.user();
        int count = ++user.luckyBags;
        if (count % 2 == 0) {
            user.joy += 10;
            return Map.of("id", 0, "rewardType", "joy", "rewardAmount", 10);
        }
        user.closedBags.put(count, 50 * count);
        return Map.of("id", count, "rewardType", "cash", "rewardAmount", 0);
    }

    private Object openLuckyBag(Call call) {
        User user = call.user();
        int id = Integer.parseInt(call.param("id"));
        Integer amount = user.closedBags.remove(id);
        if (amount == null) {
            throw new Failure(400, 23520, "No such lucky bag");
        }
        user.cash += amount;
        return Map.of("id", id, "rewardType", "cash", "rewardAmount", amount);
    }

    // The lucky slot: each user starts with 3 normal and 1 jackpot spin; a spin uses one up and
    // draws its amount from its items; a watched video adds the count asked for to normal spins.
    private static final List<Integer> SLOT_ITEMS = List.of(5, 10, 20, 30, 50, 100, 200, 500);
    private static final List<Integer> SLOT_JACKPOT_ITEMS = List.of(100, 200, 500);

    /** Adds added to the user's spins of the kind, then answers the spins left. */
    private Object slotLeft(User user, int kind, int added) {
        user.spins[kind] += added;
        return Map.of("normal_left", user.spins[0], "jackpot_left", user.spins[1]);
    }

    private Object spin(User user, int kind, List<Integer> items) {
        if (user.spins[kind] == 0) {
            throw new Failure(403, 40301, "No spins left");
        }
        user.spins[kind]--;
        return Map.of("result_value", items.get(new Random().nextInt(items.size())));
    }

    /** A finished rewarded video adds its amount to the user's cash (cents) or joy. */
    private Object rewardVideo(Call call) {
        User user = call.user();
        int amount = Integer.parseInt(call.param("reward_amount"));
        if ("cash".equals(call.param("reward_type"))) {
            user.cash += amount;
        } else if ("joy".equals(call.param("reward_type"))) {
            user.joy += amount;
        } else {
            throw new Failure(400, 40001, "Unknown reward type");
        }
        return Map.of("reward_amount", amount, "cash_balance", user.cash, "joy_balance", user.joy);
    }

    private static Map<String, Object> result(boolean success) {
        return Map.of("success", success);
    }

    private final class User {
        final long uid = ++lastUid;
        // Distinct per uid, 6 characters or more.
        final String inviteCode = Long.toString(100_000_000L + uid * 7_919, 36).toUpperCase(Locale.ROOT);
        boolean guest;
        boolean usedInviteCode;
        boolean newbieObtained;
        int luckyBags;
        long pendingCash;
        long pendingJoy;
        final Map<Integer, Integer> closedBags = new HashMap<>();
        // Normal and jackpot spins left.
        final int[] spins = {3, 1};
        long cash;
        long joy;

        User(boolean guest) {
            this.guest = guest;
            inviteCodes.put(inviteCode, this);
        }
    }

    /** A request: its session token and its query and form fields. */
    private final class Call {
        final String token;
        final Map<String, String> params = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            token = exchange.getRequestHeaders().getFirst("X-Session-Token");
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parse(String fields) {
            if (fields == null || fields.isEmpty()) {
                return;
            }
            for (String field : fields.split("&")) {
                String[] pair = field.split("=", 2);
                params.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }

        String param(String name) {
            return params.get(name);
        }

        User user() {
            User user = sessions.get(token);
            if (user == null) {
                throw new Failure(401, 40100, "Not signed in");
            }
            return user;
        }
    }

    private static final class Failure extends RuntimeException {
        final int status;
        final int code;

        Failure(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }
}

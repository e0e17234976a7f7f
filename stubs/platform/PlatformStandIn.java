package platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform stand-in: a replacement of the remote platform's HTTP API for running and testing
 * here. It holds the platform's state in memory (users, sessions, accounts, orders, letters,
 * verification codes), reads the fixed catalogue from {@code stubs/platform/catalogue.json} and
 * answers every request from the two. The app reaches it through the HTTP proxy that
 * {@link StandInServer} runs; {@link #start()} points the JVM's proxy settings at it.
 * <p>
 * Replies are the platform's envelope {@code {"code", "data", "description"}}, {@code "000000"}
 * meaning success. The endpoints live in {@link MarketEndpoints} (catalogue: prices, rates,
 * constants, adverts, pictures, app version) and {@link UserEndpoints} (codes, register, login,
 * account). The public methods other than {@link #start()} are the stand-in's own API for tests
 * and the start command: state that a user can't make through the app.
 */
public final class PlatformStandIn {

    static final String OK = "000000";
    /** A bad or missing parameter. */
    static final String BAD_PARAM = "100001";
    /** A wrong or expired verification code. */
    static final String BAD_CODE = "100002";
    /** No valid session (the app re-logs in on it), and an account locked by the platform. */
    static final String NOT_LOGGED_IN = "200001";
    static final String NO_ACCOUNT = "200002";
    static final String ACCOUNT_EXISTS = "200003";
    static final String NO_INVITE_CODE = "200004";
    /** A wrong trade password; data.singleResult.errorTimes. */
    static final String BAD_DEAL_PWD = "200006";
    /** A wrong login password; data.singleResult.errorTimes/maxErrorTimes. */
    static final String BAD_LOGIN_PWD = "200007";

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static PlatformStandIn instance;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> posts = new HashMap<>();
    private final Map<String, Download> gets = new HashMap<>();
    private final Map<String, JsonObject> lastParams = new HashMap<>();
    private final StandInServer server;

    // ---- state ----
    JsonObject catalogue;
    /** The current price the platform buys back at; the buy price adds the catalogue's spread. */
    BigDecimal newPrice;
    /** The latest app version record (starts as the catalogue's "app"). */
    JsonObject latestApp;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    /** Verification codes by verifyMethod + "|" + type. */
    final Map<String, IssuedCode> codes = new HashMap<>();
    /** Accounts whose find-password code was checked, with the time the permit ends. */
    final Map<String, Long> resetPermits = new HashMap<>();
    int nextUserId;
    long nextId;

    private PlatformStandIn() throws Exception {
        reset();
        new MarketEndpoints(this).register();
        new UserEndpoints(this).register();
        new TradeEndpoints(this).register();
        new PhysicalEndpoints(this).register();
        new AssetsEndpoints(this).register();
        new OrderEndpoints(this).register();
        new NewsEndpoints(this).register();
        new SettingsEndpoints(this).register();
        server = new StandInServer(this::handle);
    }

    /**
     * Starts the stand-in once per class loader (later calls return the same one) and points
     * http.proxyHost/http.proxyPort and https.proxyHost/https.proxyPort at its proxy, on every
     * call, so the app's requests reach it.
     */
    public static synchronized PlatformStandIn start() {
        if (instance == null) {
            try {
                instance = new PlatformStandIn();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("The platform stand-in did not start", e);
            }
        }
        String host = instance.server.proxyHost();
        String port = String.valueOf(instance.server.proxyPort());
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        return instance;
    }

    /** The proxy the app's requests go through. */
    public InetSocketAddress proxyAddress() {
        return new InetSocketAddress(server.proxyHost(), server.proxyPort());
    }

    // ---- own API ----

    /** Back to the start: the catalogue read afresh, no users, sessions, codes or orders. */
    public synchronized void reset() {
        catalogue = readCatalogue();
        newPrice = new BigDecimal(catalogue.getAsJsonObject("goldPrice").get("newPrice").getAsString());
        latestApp = catalogue.getAsJsonObject("app").deepCopy();
        users.clear();
        sessions.clear();
        codes.clear();
        resetPermits.clear();
        lastParams.clear();
        nextUserId = 10001;
        nextId = 1;
    }

    /** The last verification code issued to a phone or email for a type ("101" register, ...); null if none. */
    public synchronized String lastCode(String account, String type) {
        IssuedCode issued = codes.get(account + "|" + type);
        return issued == null ? null : issued.code;
    }

    /**
     * Registers a user as the platform would after a sign-up, without a code. password is the
     * login password in the form the app sends it. Returns the userId.
     */
    public synchronized String addUser(String phone, String password) {
        if (findUser(phone) != null) {
            throw new IllegalArgumentException(phone + " is registered already");
        }
        return newUser(phone, password, null).userId;
    }

    /** Adds money to a user's available balance (as a recharge that arrived). */
    public synchronized void fund(String account, double money) {
        User user = existingUser(account);
        user.account.availableAmount = user.account.availableAmount.add(BigDecimal.valueOf(money));
    }

    /** Locks (or unlocks) an account on the platform's side: its logins are refused with 200001. */
    public synchronized void lockUser(String account, boolean locked) {
        existingUser(account).lockFlag = locked ? "Y" : "N";
    }

    /** Sends a letter (站内信) to a user; it is unread until the user reads it. */
    public synchronized void sendLetter(String account, String title, String content) {
        User user = existingUser(account);
        Letter letter = new Letter();
        letter.id = String.valueOf(nextId++);
        letter.title = title;
        letter.content = content;
        letter.createTime = now();
        user.letters.add(letter);
    }

    /** Sets the current gold price (the sell price; the buy price is it plus the catalogue's spread). */
    public synchronized void setGoldPrice(double price) {
        newPrice = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP);
    }

    /** Publishes a new app version for type AD: findLastAppManager answers it and its APK is served. */
    public synchronized void setLatestApp(int no, String versionName, String updateFlag) {
        latestApp.addProperty("no", no);
        latestApp.addProperty("versionName", versionName);
        latestApp.addProperty("updateFlag", updateFlag);
        latestApp.addProperty("desc", "版本" + versionName);
    }

    /** The user's account as userAccountInfo answers it (singleResult); null for an unknown account. */
    public synchronized JsonObject accountInfo(String account) {
        User user = findUser(account);
        return user == null ? null : accountJson(user);
    }

    /** The user as userLogin answers it (currUser, without a token); null for an unknown account. */
    public synchronized JsonObject userInfo(String account) {
        User user = findUser(account);
        return user == null ? null : currUserJson(user, "");
    }

    /** The params of the last request to a path ("/platform/..."), or the query of a GET; null if none. */
    public synchronized JsonObject lastParams(String path) {
        JsonObject params = lastParams.get(path);
        return params == null ? null : params.deepCopy();
    }

    // ---- state classes ----

    static final class User {
        int id;
        String userId;
        String phone = "";
        String email = "";
        /** The login password as the app sends it. */
        String password;
        /** The trade password as the app sends it; "" until set. */
        String dealPwd = "";
        String phoneFlag = "N";
        String emailFlag = "N";
        String idcardFlag = "N";
        String dealFlag = "N";
        String realName = "";
        String idcard = "";
        String inviteCode;
        String inviterId = "";
        /** "Y": locked by the platform. */
        String lockFlag = "N";
        int loginFailures;
        int dealFailures;
        int loginCount;
        String registerTime;
        String loginTime = "";
        String token;
        final Account account = new Account();
        final List<Order> orders = new ArrayList<>();
        final List<Letter> letters = new ArrayList<>();
    }

    static final class Account {
        BigDecimal availableAmount = BigDecimal.ZERO;
        BigDecimal frozenAmount = BigDecimal.ZERO;
        BigDecimal liveWeight = BigDecimal.ZERO;
        BigDecimal frozenLiveWeight = BigDecimal.ZERO;
        BigDecimal termWeight = BigDecimal.ZERO;
        int termCount;
        BigDecimal frozenSaveWait = BigDecimal.ZERO;
        /** Gold bought with experience money. */
        BigDecimal experienceWeight = BigDecimal.ZERO;
        BigDecimal totalInterest = BigDecimal.ZERO;
        BigDecimal yesterdayIncome = BigDecimal.ZERO;
        BigDecimal waitTermAmount = BigDecimal.ZERO;
        BigDecimal totalTermAmount = BigDecimal.ZERO;
        final List<Experience> experiences = new ArrayList<>();
    }

    /** Experience money (体验金): state UNUSE, USED, SETTLE or EXPIRE. */
    static final class Experience {
        String id;
        BigDecimal amount;
        String state = "UNUSE";
        String startTime;
        String endTime;
    }

    /** An order: type BUY/SALE/SAVE/TAKE/CHANGE, status BOOK, PERSONAL_CONFIRM, PERSONAL_RECEIVE, ... */
    static final class Order {
        String id;
        String orderNo;
        String orderType;
        String status;
        String createTime;
        /** The order's other fields, as the order replies give them. */
        final JsonObject detail = new JsonObject();
    }

    static final class Letter {
        String id;
        String title;
        String content;
        String createTime;
        boolean read;
    }

    static final class IssuedCode {
        String code;
        long issuedAt;
    }

    // ---- requests ----

    /** A POST endpoint: gives the reply's data, or throws a Refusal. */
    interface Endpoint {
        JsonObject call(Call call);
    }

    /** A GET download: gives the bytes, or null for 404. */
    interface Download {
        Reply fetch(Call call);
    }

    static final class Call {
        final String path;
        final JsonObject params;
        /** The signed-in user (endpoints that need a session only). */
        final User user;

        Call(String path, JsonObject params, User user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        /** A param as text; "" when missing or null. */
        String text(String key) {
            JsonElement value = params.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            return value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
        }

        /** A param that must be present. */
        String required(String key) {
            String value = text(key);
            if (value.isEmpty()) {
                throw new Refusal(BAD_PARAM, "参数" + key + "不能为空");
            }
            return value;
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refused request: the envelope gets this code, description and data. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final JsonObject data;

        Refusal(String code, String description) {
            this(code, description, new JsonObject());
        }

        Refusal(String code, String description, JsonObject data) {
            super(description, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    void post(String path, boolean needsLogin, Endpoint endpoint) {
        posts.put(path, needsLogin ? call -> {
            if (call.user == null) {
                throw new Refusal(NOT_LOGGED_IN, "用户未登录或登录已失效，请重新登录");
            }
            return endpoint.call(call);
        } : endpoint);
    }

    void get(String path, Download download) {
        gets.put(path, download);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Reply reply;
            synchronized (this) {
                reply = dispatch(exchange.getRequestMethod(), exchange.getRequestURI(),
                        exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
            if (reply.body.length == 0) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                exchange.sendResponseHeaders(reply.status, reply.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(String method, URI uri, String token, byte[] body) {
        String path = uri.getPath();
        Endpoint endpoint = posts.get(path);
        Download download = gets.get(path);
        if (endpoint == null && download == null) {
            return new Reply(404, "", new byte[0]);
        }
        if ("GET".equals(method) && download != null) {
            JsonObject query = query(uri.getRawQuery());
            lastParams.put(path, query);
            Reply reply = download.fetch(new Call(path, query, null));
            return reply == null ? new Reply(404, "", new byte[0]) : reply;
        }
        if (!"POST".equals(method) || endpoint == null) {
            return new Reply(405, "", new byte[0]);
        }
        JsonObject envelope = new JsonObject();
        try {
            JsonObject params = params(body);
            lastParams.put(path, params);
            User user = token == null ? null : sessions.get(token.trim());
            JsonObject data = endpoint.call(new Call(path, params, user));
            envelope.addProperty("code", OK);
            envelope.add("data", data);
            envelope.addProperty("description", "成功");
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.add("data", refusal.data);
            envelope.addProperty("description", refusal.getMessage());
        }
        return new Reply(200, "application/json;charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject params(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) {
                return parsed.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new Refusal(BAD_PARAM, "请求数据格式错误");
    }

    private static JsonObject query(String rawQuery) {
        JsonObject query = new JsonObject();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.addProperty(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    // ---- shared helpers ----

    private static JsonObject readCatalogue() {
        Path path = Paths.get(System.getProperty("standin.catalogue", "stubs/platform/catalogue.json"));
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("The stand-in's catalogue " + path.toAbsolutePath()
                    + " can't be read (the working directory must be the project folder)", e);
        }
    }

    JsonObject rules() {
        return catalogue.getAsJsonObject("rules");
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Money as the replies give it: text with 2 decimals. */
    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Gold weight (grams) as the replies give it: text with 3 decimals. */
    static String grams(BigDecimal value) {
        return value.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    BigDecimal buyPrice() {
        return newPrice.add(new BigDecimal(catalogue.getAsJsonObject("goldPrice").get("buySpread").getAsString()));
    }

    /** The live (活期) year rate in force today, from the catalogue's liveRates. */
    BigDecimal liveRate() {
        String today = LocalDateTime.now().format(DATE);
        BigDecimal rate = BigDecimal.ZERO;
        String since = "";
        for (JsonElement element : catalogue.getAsJsonArray("liveRates")) {
            JsonObject entry = element.getAsJsonObject();
            String start = entry.get("startDate").getAsString();
            if (start.compareTo(today) <= 0 && start.compareTo(since) >= 0) {
                since = start;
                rate = entry.get("rate").getAsBigDecimal();
            }
        }
        return rate;
    }

    /** The catalogue's constant for a key; null if none. */
    JsonObject constant(String key) {
        for (JsonElement element : catalogue.getAsJsonArray("constants")) {
            if (key.equals(element.getAsJsonObject().get("key").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** {"singleResult": value}. */
    static JsonObject single(JsonElement value) {
        JsonObject data = new JsonObject();
        data.add("singleResult", value);
        return data;
    }

    /** {"pageResult": {list, pageNum, pageSize, totalCount, hasNextPage}} of one page of the items. */
    static JsonObject page(List<? extends JsonElement> items, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < items.size() && i < from + pageSize; i++) {
            list.add(items.get(i));
        }
        JsonObject pageResult = new JsonObject();
        pageResult.add("list", list);
        pageResult.addProperty("pageNum", pageNum);
        pageResult.addProperty("pageSize", pageSize);
        pageResult.addProperty("totalCount", items.size());
        pageResult.addProperty("hasNextPage", from + pageSize < items.size());
        JsonObject data = new JsonObject();
        data.add("pageResult", pageResult);
        return data;
    }

    /** A user by phone or email (as typed at login); null if none. */
    User findUser(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (account.equals(user.phone) || account.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private User existingUser(String account) {
        User user = findUser(account);
        if (user == null) {
            throw new IllegalArgumentException("No user " + account + " on the stand-in");
        }
        return user;
    }

    User newUser(String phone, String password, User inviter) {
        User user = new User();
        user.id = nextUserId++;
        user.userId = String.valueOf(user.id);
        user.phone = phone;
        user.phoneFlag = "Y";
        user.password = password;
        user.registerTime = now();
        user.inviteCode = newInviteCode();
        if (inviter != null) {
            user.inviterId = inviter.userId;
        }
        users.put(user.userId, user);
        return user;
    }

    private String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(random.nextInt(letters.length())));
            }
            boolean taken = false;
            for (User user : users.values()) {
                taken |= code.toString().equals(user.inviteCode);
            }
            if (!taken) {
                return code.toString();
            }
        }
    }

    /** A new session for the user; the user's earlier session ends. */
    String openSession(User user) {
        if (user.token != null) {
            sessions.remove(user.token);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        user.token = token.toString();
        user.loginCount++;
        user.loginTime = now();
        sessions.put(user.token, user);
        return user.token;
    }

    /** The UserLoginInfo the login and register replies carry: {accountInfo, currUser, id}. */
    JsonObject loginInfo(User user) {
        JsonObject info = new JsonObject();
        info.add("accountInfo", accountJson(user));
        info.add("currUser", currUserJson(user, user.token));
        info.addProperty("id", user.id);
        return info;
    }

    JsonObject currUserJson(User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("userId", user.userId);
        json.addProperty("token", token);
        json.addProperty("type", "PERSONAL");
        json.addProperty("userType", "PERSONAL");
        json.addProperty("source", "AD");
        json.addProperty("loginName", user.phone.isEmpty() ? user.email : user.phone);
        json.addProperty("userName", user.phone.isEmpty() ? user.email : user.phone);
        json.addProperty("userFullName", user.realName);
        json.addProperty("realName", user.realName);
        json.addProperty("phone", user.phone);
        json.addProperty("userPhone", user.phone);
        json.addProperty("email", user.email);
        json.addProperty("idcard", user.idcard);
        json.addProperty("gender", "");
        json.addProperty("password", "");
        json.addProperty("dealPwd", "");
        json.addProperty("phoneFlag", user.phoneFlag);
        json.addProperty("emailFlag", user.emailFlag);
        json.addProperty("idcardFlag", user.idcardFlag);
        json.addProperty("dealFlag", user.dealFlag);
        json.addProperty("lockFlag", user.lockFlag);
        json.addProperty("inviteCode", user.inviteCode);
        json.addProperty("inviterId", user.inviterId);
        json.addProperty("loginCount", user.loginCount);
        json.addProperty("loginFailureTimes", user.loginFailures);
        json.addProperty("dealFailureTimes", user.dealFailures);
        json.addProperty("loginTime", user.loginTime);
        json.addProperty("registerTime", user.registerTime);
        json.addProperty("createTime", user.registerTime);
        json.addProperty("updateTime", user.registerTime);
        json.addProperty("pid", "");
        json.addProperty("shopId", 0);
        json.addProperty("shopName", "");
        json.addProperty("shopFullName", "");
        return json;
    }

    /** The account as userAccountInfo's singleResult and UserLoginInfo.accountInfo give it. */
    JsonObject accountJson(User user) {
        Account a = user.account;
        BigDecimal liveTotal = a.liveWeight.add(a.frozenLiveWeight);
        BigDecimal unused = BigDecimal.ZERO;
        BigDecimal used = BigDecimal.ZERO;
        BigDecimal all = BigDecimal.ZERO;
        for (Experience experience : a.experiences) {
            all = all.add(experience.amount);
            if ("UNUSE".equals(experience.state)) {
                unused = unused.add(experience.amount);
            } else if ("USED".equals(experience.state)) {
                used = used.add(experience.amount);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.userId);
        json.addProperty("availableAmount", money(a.availableAmount));
        json.addProperty("frozenAmount", money(a.frozenAmount));
        json.addProperty("totalAmount", money(a.availableAmount.add(a.frozenAmount)));
        json.addProperty("availableLiveGold", grams(a.liveWeight));
        json.addProperty("liveWeight", grams(a.liveWeight));
        json.addProperty("frozenLifeWeight", grams(a.frozenLiveWeight));
        json.addProperty("liveTotalWeight", grams(liveTotal));
        json.addProperty("totalLiveWeight", grams(liveTotal));
        json.addProperty("termWeight", grams(a.termWeight));
        json.addProperty("termWeightCount", String.valueOf(a.termCount));
        json.addProperty("total", grams(liveTotal.add(a.termWeight)));
        json.addProperty("frozenSaveWait", grams(a.frozenSaveWait));
        json.addProperty("experienceAmount", money(unused));
        json.addProperty("experienceHAmount", money(used));
        json.addProperty("experienceTotl", money(all));
        json.addProperty("exRemainingAmount", money(unused));
        json.addProperty("experienceWeight", grams(a.experienceWeight));
        json.addProperty("totalInterest", money(a.totalInterest));
        json.addProperty("yesterdayLAmount", money(a.yesterdayIncome));
        json.addProperty("waitTermAmount", money(a.waitTermAmount));
        json.addProperty("totalTermAmount", money(a.totalTermAmount));
        json.addProperty("yearRate", liveRate().toPlainString());
        return json;
    }
}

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
    /** The POSTs whose body is not JSON (see postRaw). */
    private final Map<String, Endpoint> rawPosts = new HashMap<>();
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
    /** Uploaded pictures (the image bytes) by batchNumber. */
    final Map<String, byte[]> uploads = new HashMap<>();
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
        uploads.clear();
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

    /**
     * Registers a user who signed up with an email (on the platform's web site): no phone bound.
     * password is the login password in the form the app sends it. Returns the userId.
     */
    public synchronized String addEmailUser(String email, String password) {
        if (findUser(email) != null) {
            throw new IllegalArgumentException(email + " is registered already");
        }
        User user = newUser("", password, null);
        user.phoneFlag = "N";
        user.email = email;
        user.emailFlag = "Y";
        return user.userId;
    }

    /** Adds money to a user's available balance (as a recharge that arrived). */
    public synchronized void fund(String account, double money) {
        User user = existingUser(account);
        user.account.availableAmount = user.account.availableAmount.add(BigDecimal.valueOf(money));
        cashRecord(user, "RECHARGE", "in", "充值", BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * Sets a user's trade password (交易密码) as the settings would: dealPwd in the form the app
     * sends it (the MD5 of what the user types); dealFlag becomes "Y" and the error count clears.
     */
    public synchronized void setTradePassword(String account, String dealPwd) {
        User user = existingUser(account);
        user.dealPwd = dealPwd;
        user.dealFlag = "Y";
        user.dealFailures = 0;
    }

    /** Marks a user's real name as verified (实名认证 passed): idcardFlag "Y". */
    public synchronized void setRealName(String account, String realName, String idcard) {
        User user = existingUser(account);
        user.realName = realName;
        user.idcard = idcard;
        user.idcardFlag = "Y";
    }

    /** Adds live gold to a user's account as gold bought before the buy lock (so it may be sold at once). */
    public synchronized void fundGold(String account, double grams) {
        User user = existingUser(account);
        BigDecimal weight = BigDecimal.valueOf(grams);
        user.account.liveWeight = user.account.liveWeight.add(weight);
        user.account.boughtWeight = user.account.boughtWeight.add(weight);
    }

    /** Gives a user experience money (体验金), unused, valid for the catalogue's experienceValidDays. */
    public synchronized void giveExperience(String account, double money) {
        User user = existingUser(account);
        LocalDateTime now = LocalDateTime.now();
        Experience experience = new Experience();
        experience.id = String.valueOf(nextId++);
        experience.amount = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
        experience.startTime = now.format(TIME);
        experience.endTime = now.plusDays(rules().get("experienceValidDays").getAsLong()).format(TIME);
        user.account.experiences.add(experience);
    }

    /**
     * Turns grams of a user's live gold into a holding of the catalogue's term product termId
     * (金箱子), as a turn-in through the app does. Returns the holding's id.
     */
    public synchronized String boxIn(String account, int termId, double grams) {
        return TradeEndpoints.boxIn(this, existingUser(account), String.valueOf(termId), grams);
    }

    /**
     * Pays a user the day's interest on the live gold (the platform's nightly run) for the day
     * daysAgo days before today: live weight x price x live rate / FIN_YEAR_RATE_DAYS, as money.
     * Returns the amount.
     */
    public synchronized String accrueIncome(String account, int daysAgo) {
        User user = existingUser(account);
        Account a = user.account;
        BigDecimal days = new BigDecimal(constant("FIN_YEAR_RATE_DAYS").get("value").getAsString());
        BigDecimal amount = a.liveWeight.add(a.frozenLiveWeight).multiply(newPrice).multiply(liveRate())
                .divide(days, 2, RoundingMode.HALF_UP);
        Earning earning = new Earning();
        earning.earnTime = LocalDateTime.now().minusDays(daysAgo).format(DATE);
        earning.amount = amount;
        user.earnings.add(earning);
        a.availableAmount = a.availableAmount.add(amount);
        a.totalInterest = a.totalInterest.add(amount);
        if (daysAgo == 1) {
            a.yesterdayIncome = a.yesterdayIncome.add(amount);
        }
        return money(amount);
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

    /**
     * The payment's notice to the platform (the payment stand-ins send it when a payment is
     * answered paid): the pending recharge of that trade number is credited, once.
     */
    public synchronized void paymentNotice(String tradeNo) {
        for (User user : users.values()) {
            for (Recharge recharge : user.recharges) {
                if (recharge.tradeNo.equals(tradeNo) && "PENDING".equals(recharge.status)) {
                    OrderEndpoints.credit(this, user, recharge);
                }
            }
        }
    }

    /**
     * The shop's or the platform's side of a user's order, which no app screen does: status
     * PERSONAL_CONFIRM once the shop checked the gold (fields such as "shopCheckWeight", "10.000",
     * "shopChangeWeight", "fee", "desc"), SYS_SEND / PERSONAL_RECEIVE for a posted take-out,
     * SUCCESS when a confirmed save reached the platform (its gold is stored). The user gets a letter.
     */
    public synchronized void shopUpdate(String account, String orderNo, String status, String... fields) {
        OrderEndpoints.shopUpdate(this, existingUser(account), orderNo, status, fields);
    }

    /** Sets the current gold price (the sell price; the buy price is it plus the catalogue's spread). */
    public synchronized void setGoldPrice(double price) {
        newPrice = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Changes a system constant's value (the platform's operator does so; null takes the constant
     * away); the catalogue's value comes back on reset.
     */
    public synchronized void setConstant(String key, String value) {
        JsonObject constant = constant(key);
        if (constant == null) {
            throw new IllegalArgumentException("No constant " + key + " in the catalogue");
        }
        if (value == null) {
            catalogue.getAsJsonArray("constants").remove(constant);
            return;
        }
        constant.addProperty("value", value);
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

    /** The bytes of an uploaded picture (uploadpic) by its batchNumber; null if none. */
    public synchronized byte[] uploadedPicture(String batchNumber) {
        byte[] picture = uploads.get(batchNumber);
        return picture == null ? null : picture.clone();
    }

    /** A user's orders, oldest first, each as orderJson gives it; null for an unknown account. */
    public synchronized JsonArray orders(String account) {
        User user = findUser(account);
        if (user == null) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (Order order : user.orders) {
            list.add(orderJson(order));
        }
        return list;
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
        /** Gold and cash records, oldest first (write them through goldRecord/cashRecord). */
        final List<GoldRecord> goldRecords = new ArrayList<>();
        final List<CashRecord> cashRecords = new ArrayList<>();
        /** Invite rewards this user earned from the users it invited (AssetsEndpoints.promote writes them). */
        final List<Reward> rewards = new ArrayList<>();
        /** Consignee addresses and bound bank cards, as userConsigneeAddressList / bankBindingCardList give them. */
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> bankCards = new ArrayList<>();
        /** Price-locked pre-orders (bookBuy/bookSale) by orderBookId; a buy or sale uses its one up. */
        final Map<String, OrderBook> orderBooks = new LinkedHashMap<>();
        /** Term gold (金箱子) holdings, oldest first. */
        final List<Term> terms = new ArrayList<>();
        /** Interest paid on the live gold (收益), oldest first. */
        final List<Earning> earnings = new ArrayList<>();
        /** Online recharges (pending until the payment reports paid) and cash withdrawals, oldest first (OrderEndpoints). */
        final List<Recharge> recharges = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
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
        /** The part of liveWeight that came from buys (the rest came from saves): the sale fee rests on it. */
        BigDecimal boughtWeight = BigDecimal.ZERO;
        final List<Experience> experiences = new ArrayList<>();
    }

    /** Experience money (体验金): state UNUSE, USED, SETTLE or EXPIRE. */
    static final class Experience {
        String id;
        BigDecimal amount;
        String state = "UNUSE";
        String startTime;
        String endTime;
        /** What the experience money earned (set when it is settled). */
        BigDecimal income = BigDecimal.ZERO;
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

    /**
     * A gold record (黄金交易记录) as userGold/list gives it: kind BUY, SALE, SAVE, TAKE, CHANGE (the
     * list's type filters) or another (TERM_IN box-in, TERM_OUT turn-out, ...); type the name the
     * app shows (买金, 卖金, 存金, 提金, 换金, 换提, 换存, ...); in: the gold came into the live
     * account (INWEIGHT), else went out (OUTWEIGHT).
     */
    static final class GoldRecord {
        String id;
        String kind;
        String type;
        /** null where the record has no price (save, take, change). */
        BigDecimal dealPrice;
        BigDecimal dealWeight;
        BigDecimal dealAmount = BigDecimal.ZERO;
        boolean in;
        BigDecimal balanceWeight;
        String createTime;
    }

    /**
     * A cash record (资金记录) as userCashList gives it: kind RECHARGE, WITHDRAW, BUY, SALE, FEE,
     * REWARD, ... (what moved the money); category in, out, fee or freeze (the list's type filters
     * inAmount, outAmount, feeAmount, freezeAmount); type the name the app shows (充值, 买金, 卖金,
     * 手续费, 提现冻结, ...).
     */
    static final class CashRecord {
        String id;
        String kind;
        String category;
        String type;
        BigDecimal dealAmount;
        BigDecimal balanceAmount;
        String createTime;
    }

    /** A price-locked pre-order: type BUY or SALE, valid until expiresAt (millis). */
    static final class OrderBook {
        String id;
        String type;
        BigDecimal price;
        BigDecimal weight;
        BigDecimal amount;
        BigDecimal fee = BigDecimal.ZERO;
        long expiresAt;
    }

    /** A term gold (金箱子) holding of a term product: status HOLD until turned out (OUT). */
    static final class Term {
        String id;
        int termId;
        String termName;
        BigDecimal weight;
        /** The bought part of the weight (see Account.boughtWeight), given back on turn-out. */
        BigDecimal boughtWeight;
        BigDecimal price;
        BigDecimal amount;
        BigDecimal yearRate;
        BigDecimal outYearRate;
        int days;
        /** Interest from startDate (the value date) to endDate (the due date), "yyyy-MM-dd". */
        String startDate;
        String endDate;
        BigDecimal waitAmount;
        BigDecimal finishAmount = BigDecimal.ZERO;
        String status = "HOLD";
        String createTime;
    }

    /** One day's interest on the live gold (收益). */
    static final class Earning {
        String earnTime;
        BigDecimal amount;
    }

    /** An invite reward: kind RECHARGE, BUY or SAVE (the invitee's first such move that qualified). */
    static final class Reward {
        String id;
        String kind;
        String typeName;
        BigDecimal amount;
        String time;
        User invitee;
    }

    /** An online recharge: tradeNo the payment's trade number; status PENDING until the payment reports paid (PAID). */
    static final class Recharge {
        String tradeNo;
        String rechargeType;
        BigDecimal amount;
        BigDecimal fee;
        String status = "PENDING";
        String createTime;
    }

    /** A cash withdrawal to a bound bank card: the money stays frozen while status is APPLY. */
    static final class Withdrawal {
        String id;
        String bankCardId;
        BigDecimal amount;
        BigDecimal fee;
        String status = "APPLY";
        String createTime;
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
        /** The raw request body (for the endpoints registered with postRaw). */
        byte[] body = new byte[0];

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

    /** A system constant's value as a number. */
    BigDecimal constantValue(String key) {
        return new BigDecimal(constant(key).get("value").getAsString().trim());
    }

    /** A param as a positive number; refused when missing, not a number or not above 0. */
    static BigDecimal positive(Call call, String key, String name) {
        BigDecimal value;
        try {
            value = new BigDecimal(call.required(key));
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_PARAM, name + "格式不正确");
        }
        if (value.signum() <= 0) {
            throw new Refusal(BAD_PARAM, name + "必须大于0");
        }
        return value;
    }

    /** The live gold that was bought within FIN_BUY_GOLD_LOCK_DAYS: it can't be sold yet. */
    BigDecimal lockedWeight(User user) {
        LocalDateTime since = LocalDateTime.now().minusDays(constantValue("FIN_BUY_GOLD_LOCK_DAYS").longValue());
        BigDecimal locked = BigDecimal.ZERO;
        for (GoldRecord record : user.goldRecords) {
            if ("BUY".equals(record.kind) && LocalDateTime.parse(record.createTime, TIME).isAfter(since)) {
                locked = locked.add(record.dealWeight);
            }
        }
        return locked.min(user.account.boughtWeight);
    }

    /**
     * Checks the trade password (dealPwd, as the app sends it). A wrong one counts an error and
     * answers 200006 with data.singleResult.errorTimes; at the maximum every try is refused so
     * until the password is found again.
     */
    void checkDealPwd(Call call) {
        User user = call.user;
        if (!"Y".equals(user.dealFlag)) {
            throw new Refusal(BAD_PARAM, "请先设置交易密码");
        }
        int max = rules().get("maxDealErrorTimes").getAsInt();
        String dealPwd = call.required("dealPwd");
        if (user.dealFailures < max && dealPwd.equalsIgnoreCase(user.dealPwd)) {
            user.dealFailures = 0;
            return;
        }
        if (user.dealFailures < max) {
            user.dealFailures++;
        }
        JsonObject times = new JsonObject();
        times.addProperty("errorTimes", user.dealFailures);
        times.addProperty("restInputTimes", max - user.dealFailures);
        String description = user.dealFailures >= max
                ? "交易密码已连续输错" + max + "次，已被锁定，请找回交易密码"
                : "交易密码错误，您还可以输入" + (max - user.dealFailures) + "次";
        throw new Refusal(BAD_DEAL_PWD, description, single(times));
    }

    void post(String path, boolean needsLogin, Endpoint endpoint) {
        posts.put(path, needsLogin ? call -> {
            if (call.user == null) {
                throw new Refusal(NOT_LOGGED_IN, "用户未登录或登录已失效，请重新登录");
            }
            return endpoint.call(call);
        } : endpoint);
    }

    /** A POST without a session whose body is not JSON (a multipart upload): the endpoint reads call.body. */
    void postRaw(String path, Endpoint endpoint) {
        rawPosts.put(path, endpoint);
        post(path, false, endpoint);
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
            JsonObject params = rawPosts.containsKey(path) ? new JsonObject() : params(body);
            lastParams.put(path, params);
            User user = token == null ? null : sessions.get(token.trim());
            Call call = new Call(path, params, user);
            call.body = body;
            JsonObject data = endpoint.call(call);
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

    /**
     * Writes a gold record for a move already made on the account (balanceWeight: live gold now);
     * the user's inviter may earn a reward from it.
     */
    GoldRecord goldRecord(User user, String kind, String type, BigDecimal price, BigDecimal weight, boolean in) {
        GoldRecord record = new GoldRecord();
        record.id = String.valueOf(nextId++);
        record.kind = kind;
        record.type = type;
        record.dealPrice = price;
        record.dealWeight = weight;
        record.dealAmount = price == null ? BigDecimal.ZERO : price.multiply(weight);
        record.in = in;
        record.balanceWeight = user.account.liveWeight;
        record.createTime = now();
        user.goldRecords.add(record);
        AssetsEndpoints.promote(this, user, "BUY".equals(kind) || "SAVE".equals(kind) ? kind : "", weight);
        return record;
    }

    /** Writes a cash record (category in, out, fee or freeze) without a kind (see the other form). */
    CashRecord cashRecord(User user, String category, String type, BigDecimal amount) {
        return cashRecord(user, "", category, type, amount);
    }

    /**
     * Writes a cash record (kind RECHARGE, BUY, ...; category in, out, fee or freeze) for a move
     * already made (balanceAmount: available now); the user's inviter may earn a reward from it.
     */
    CashRecord cashRecord(User user, String kind, String category, String type, BigDecimal amount) {
        CashRecord record = new CashRecord();
        record.id = String.valueOf(nextId++);
        record.kind = kind;
        record.category = category;
        record.type = type;
        record.dealAmount = amount;
        record.balanceAmount = user.account.availableAmount;
        record.createTime = now();
        user.cashRecords.add(record);
        AssetsEndpoints.promote(this, user, "RECHARGE".equals(kind) ? kind : "", amount);
        return record;
    }

    /** A new order of the user, with an id and an order number; its fields go into detail. */
    Order newOrder(User user, String orderType, String status) {
        Order order = new Order();
        order.id = String.valueOf(nextId++);
        order.createTime = now();
        order.orderNo = order.createTime.replaceAll("\\D", "").substring(2) + order.id;
        order.orderType = orderType;
        order.status = status;
        user.orders.add(order);
        return order;
    }

    /** An order as the order replies give it: id, orderNo, orderType, status, createTime and its detail. */
    JsonObject orderJson(Order order) {
        JsonObject json = order.detail.deepCopy();
        json.addProperty("id", order.id);
        json.addProperty("orderNo", order.orderNo);
        json.addProperty("orderType", order.orderType);
        json.addProperty("status", order.status);
        json.addProperty("createTime", order.createTime);
        return json;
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

package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import platform.PlatformStandIn.Account;
import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.Earning;
import platform.PlatformStandIn.Experience;
import platform.PlatformStandIn.GoldRecord;
import platform.PlatformStandIn.Order;
import platform.PlatformStandIn.OrderBook;
import platform.PlatformStandIn.Refusal;
import platform.PlatformStandIn.Term;
import platform.PlatformStandIn.User;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of trading: buy, sell, box-in (term gold) and turn-out, income.
 */
final class TradeEndpoints {

    /** Not enough money or gold for the order. */
    static final String NOT_ENOUGH = "300001";
    /** A pre-order that is unknown, used up or past its price lock. */
    static final String BOOK_INVALID = "300002";
    /** A term gold holding that is unknown or already turned out. */
    static final String NO_TERM = "300003";

    private final PlatformStandIn p;

    TradeEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/orderBook/v1/bookBuy/insert", true, this::bookBuy);
        p.post("/platform/orderBook/v1/bookSale/insert", true, this::bookSale);
        p.post("/platform/orderManage/v1/buy/insert", true, this::buy);
        p.post("/platform/orderManage/v1/sale/insert", true, this::sale);
        p.post("/platform/orderManage/v1/findUserGoldSource", true, this::goldSource);
        p.post("/platform/orderManage/v1/findUserMaxSaleGold", true, this::maxSaleGold);
        p.post("/platform/operation/recordExperience/v1/getRecordExperienceList", true, this::experiences);
        p.post("/platform/treasury/termGold/v1/findGoldRateManager", false, this::termProducts);
        p.post("/platform/treasury/termGold/v1/findSysNowDate", false, this::nowDate);
        p.post("/platform/treasury/termGold/v1/turnInTermGoldConfirm", true, this::turnInConfirm);
        p.post("/platform/treasury/termGold/v1/turnInTermGold", true, this::turnIn);
        p.post("/platform/treasury/termGold/v1/turnOutTermGoldConfirm", true, this::turnOutConfirm);
        p.post("/platform/treasury/termGold/v1/turnOutTermGold", true, this::turnOut);
        p.post("/platform/user/v1/userGoldEarnRList", true, this::earnings);
        p.post("/platform/user/v1/userTermGold", true, this::userTerms);
    }

    // ---- rules ----




    private BigDecimal sellableWeight(User user) {
        return user.account.liveWeight.subtract(p.lockedWeight(user)).max(BigDecimal.ZERO);
    }

    private OrderBook newBook(User user, String type) {
        OrderBook book = new OrderBook();
        book.id = String.valueOf(p.nextId++);
        book.type = type;
        book.expiresAt = System.currentTimeMillis() + p.rules().get("priceLockSeconds").getAsLong() * 1000L;
        user.orderBooks.put(book.id, book);
        return book;
    }

    /** The caller's pre-order of the type that is still within its price lock. */
    private OrderBook validBook(Call call, String type) {
        OrderBook book = call.user.orderBooks.get(call.required("orderBookId"));
        if (book == null || !type.equals(book.type)) {
            throw new Refusal(BOOK_INVALID, "订单不存在或已处理");
        }
        if (book.expiresAt < System.currentTimeMillis()) {
            call.user.orderBooks.remove(book.id);
            throw new Refusal(BOOK_INVALID, "订单已失效，请重新下单");
        }
        return book;
    }

    private JsonObject bookJson(OrderBook book, User user) {
        JsonObject json = new JsonObject();
        json.addProperty("orderBookId", book.id);
        json.addProperty("price", PlatformStandIn.money(book.price));
        json.addProperty("weight", PlatformStandIn.grams(book.weight));
        json.addProperty("amount", PlatformStandIn.money(book.amount));
        json.addProperty("fee", PlatformStandIn.money(book.fee));
        json.addProperty("availableAmount", PlatformStandIn.money(user.account.availableAmount));
        json.addProperty("goldPriceLockTime", (int) ((book.expiresAt - System.currentTimeMillis() + 999) / 1000));
        // the pre-order replies give singleResult as a JSON string
        return PlatformStandIn.single(new JsonPrimitive(json.toString()));
    }

    private Order newOrder(User user, String type, BigDecimal price, BigDecimal weight, BigDecimal amount, BigDecimal fee) {
        Order order = p.newOrder(user, type, "SUCCESS");
        order.detail.addProperty("dealPrice", PlatformStandIn.money(price));
        order.detail.addProperty("weight", PlatformStandIn.grams(weight));
        order.detail.addProperty("amount", PlatformStandIn.money(amount));
        order.detail.addProperty("fee", PlatformStandIn.money(fee));
        order.detail.addProperty("isEnd", "Y");
        return order;
    }

    private JsonObject orderJson(Order order) {
        return PlatformStandIn.single(p.orderJson(order));
    }

    // ---- buy and sell ----

    /**
     * weight (grams) or amount (money), buyFlag: a pre-order at the current buy price, locked for
     * the catalogue's priceLockSeconds. By amount the weight is the amount / price cut to 3
     * decimals; the amount is always price x weight. The weight must be within the constants'
     * SYS_PERSONAL_MIN/MAX_BUY_GOLD.
     */
    private JsonObject bookBuy(Call call) {
        BigDecimal price = p.buyPrice();
        BigDecimal weight;
        if (!call.text("weight").isEmpty()) {
            weight = PlatformStandIn.positive(call, "weight", "买入克数").setScale(3, RoundingMode.DOWN);
        } else {
            weight = PlatformStandIn.positive(call, "amount", "买入金额").divide(price, 3, RoundingMode.DOWN);
        }
        BigDecimal min = p.constantValue("SYS_PERSONAL_MIN_BUY_GOLD");
        BigDecimal max = p.constantValue("SYS_PERSONAL_MAX_BUY_GOLD");
        if (weight.compareTo(min) < 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "单笔最小买金克重为" + min.toPlainString() + "克");
        }
        if (weight.compareTo(max) > 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "单笔最大买金克重为" + max.toPlainString() + "克");
        }
        OrderBook book = newBook(call.user, "BUY");
        book.price = price;
        book.weight = weight;
        book.amount = price.multiply(weight).setScale(2, RoundingMode.HALF_UP);
        return bookJson(book, call.user);
    }

    /**
     * userType, dealPwd, buyFlag, experienceFlag: N with orderBookId (the pre-order's weight at its
     * locked price, paid from the balance), Y with experienceId (the experience money buys gold at
     * the current price; the gold is held as experience gold). Checks the trade password.
     */
    private JsonObject buy(Call call) {
        User user = call.user;
        Account a = user.account;
        if ("Y".equals(call.text("experienceFlag"))) {
            Experience experience = null;
            for (Experience e : a.experiences) {
                if (e.id.equals(call.required("experienceId"))) {
                    experience = e;
                }
            }
            if (experience == null || !"UNUSE".equals(experience.state)
                    || LocalDateTime.parse(experience.endTime, PlatformStandIn.TIME).isBefore(LocalDateTime.now())) {
                throw new Refusal(PlatformStandIn.BAD_PARAM, "体验金不存在或已使用");
            }
            p.checkDealPwd(call);
            BigDecimal price = p.buyPrice();
            BigDecimal weight = experience.amount.divide(price, 3, RoundingMode.DOWN);
            experience.state = "USED";
            a.experienceWeight = a.experienceWeight.add(weight);
            Order order = newOrder(user, "BUY", price, weight, experience.amount, BigDecimal.ZERO);
            order.detail.addProperty("experienceFlag", "Y");
            return orderJson(order);
        }
        OrderBook book = validBook(call, "BUY");
        p.checkDealPwd(call);
        if (a.availableAmount.compareTo(book.amount) < 0) {
            throw new Refusal(NOT_ENOUGH, "账户余额不足，请先充值");
        }
        user.orderBooks.remove(book.id);
        a.availableAmount = a.availableAmount.subtract(book.amount);
        a.liveWeight = a.liveWeight.add(book.weight);
        a.boughtWeight = a.boughtWeight.add(book.weight);
        p.goldRecord(user, "BUY", "买金", book.price, book.weight, true);
        p.cashRecord(user, "BUY", "out", "买金", book.amount);
        Order order = newOrder(user, "BUY", book.price, book.weight, book.amount, BigDecimal.ZERO);
        order.detail.addProperty("experienceFlag", "N");
        return orderJson(order);
    }

    /** The sale fee: FIN_PERSONAL_SALE_FEE_BUY a gram of the bought gold sold first, FIN_PERSONAL_TAKE_FEE_SAVE a gram of the rest. */
    private BigDecimal saleFee(User user, BigDecimal weight) {
        BigDecimal bought = weight.min(user.account.boughtWeight);
        return bought.multiply(p.constantValue("FIN_PERSONAL_SALE_FEE_BUY"))
                .add(weight.subtract(bought).multiply(p.constantValue("FIN_PERSONAL_TAKE_FEE_SAVE")))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * weight: a pre-order to sell at the current (buy-back) price, locked for priceLockSeconds.
     * The weight must be at least SYS_PERSONAL_MIN_SALE_GOLD and within the sellable gold; the
     * amount is price x weight (cut to cents) less the fee.
     */
    private JsonObject bookSale(Call call) {
        User user = call.user;
        BigDecimal weight = PlatformStandIn.positive(call, "weight", "卖出克数").setScale(3, RoundingMode.DOWN);
        BigDecimal min = p.constantValue("SYS_PERSONAL_MIN_SALE_GOLD");
        if (weight.compareTo(min) < 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "最小卖金克重为" + min.toPlainString() + "克");
        }
        if (weight.compareTo(sellableWeight(user)) > 0) {
            throw new Refusal(NOT_ENOUGH, "可卖黄金不足，最多可卖出" + PlatformStandIn.grams(sellableWeight(user)) + "克");
        }
        OrderBook book = newBook(user, "SALE");
        book.price = p.newPrice;
        book.weight = weight;
        book.fee = saleFee(user, weight);
        book.amount = p.newPrice.multiply(weight).setScale(2, RoundingMode.DOWN).subtract(book.fee);
        return bookJson(book, user);
    }

    /** orderBookId, dealPwd, userType: sells the pre-order's gold at its locked price. Checks the trade password. */
    private JsonObject sale(Call call) {
        User user = call.user;
        Account a = user.account;
        OrderBook book = validBook(call, "SALE");
        p.checkDealPwd(call);
        if (book.weight.compareTo(sellableWeight(user)) > 0) {
            throw new Refusal(NOT_ENOUGH, "可卖黄金不足");
        }
        user.orderBooks.remove(book.id);
        a.liveWeight = a.liveWeight.subtract(book.weight);
        a.boughtWeight = a.boughtWeight.subtract(book.weight.min(a.boughtWeight));
        a.availableAmount = a.availableAmount.add(book.amount);
        p.goldRecord(user, "SALE", "卖金", book.price, book.weight, false);
        p.cashRecord(user, "SALE", "in", "卖金", book.amount.add(book.fee));
        if (book.fee.signum() > 0) {
            p.cashRecord(user, "FEE", "fee", "手续费", book.fee);
        }
        return orderJson(newOrder(user, "SALE", book.price, book.weight, book.amount, book.fee));
    }

    /** singleResult {totalBuy, totalSave}: the live gold by where it came from. */
    private JsonObject goldSource(Call call) {
        Account a = call.user.account;
        JsonObject json = new JsonObject();
        json.addProperty("totalBuy", PlatformStandIn.grams(a.boughtWeight));
        json.addProperty("totalSave", PlatformStandIn.grams(a.liveWeight.subtract(a.boughtWeight).max(BigDecimal.ZERO)));
        return PlatformStandIn.single(json);
    }

    /** singleResult.takeWeight: the live gold that may be sold now (bought gold is locked for FIN_BUY_GOLD_LOCK_DAYS). */
    private JsonObject maxSaleGold(Call call) {
        JsonObject json = new JsonObject();
        json.addProperty("takeWeight", PlatformStandIn.grams(sellableWeight(call.user)));
        return PlatformStandIn.single(json);
    }

    /** state (UNUSE, USED, SETTLE, EXPIRE; all when empty), reqPageNum, maxResults: the caller's experience money, newest first. */
    private JsonObject experiences(Call call) {
        String state = call.text("state");
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> list = new ArrayList<>();
        List<Experience> all = call.user.account.experiences;
        for (int i = all.size() - 1; i >= 0; i--) {
            Experience e = all.get(i);
            if ("UNUSE".equals(e.state) && LocalDateTime.parse(e.endTime, PlatformStandIn.TIME).isBefore(now)) {
                e.state = "EXPIRE";
            }
            if (state.isEmpty() || state.equals(e.state)) {
                JsonObject json = new JsonObject();
                json.addProperty("id", Integer.parseInt(e.id));
                json.addProperty("amount", PlatformStandIn.money(e.amount));
                json.addProperty("state", e.state);
                json.addProperty("startTime", e.startTime);
                json.addProperty("endTime", e.endTime);
                list.add(json);
            }
        }
        return PlatformStandIn.page(list, pageNum(call), pageSize(call, 10));
    }

    private static int pageNum(Call call) {
        String text = call.text("reqPageNum");
        return text.isEmpty() ? 1 : Math.max(1, Integer.parseInt(text));
    }

    private static int pageSize(Call call, int otherwise) {
        String text = call.text("maxResults");
        return text.isEmpty() ? otherwise : Math.max(1, Integer.parseInt(text));
    }

    // ---- term gold ----

    /** reqPageNum, maxResults: the shown term products (金箱子) of the catalogue. */
    private JsonObject termProducts(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : p.catalogue.getAsJsonArray("termProducts")) {
            if ("Y".equals(element.getAsJsonObject().get("showFlag").getAsString())) {
                list.add(element.getAsJsonObject().deepCopy());
            }
        }
        return PlatformStandIn.page(list, pageNum(call), pageSize(call, 20));
    }

    /** data.code: today, "yyyy-MM-dd". */
    private JsonObject nowDate(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("code", LocalDate.now().toString());
        return data;
    }

    private JsonObject product(String termId) {
        for (JsonElement element : p.catalogue.getAsJsonArray("termProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (termId.equals(product.get("id").getAsString()) && "Y".equals(product.get("showFlag").getAsString())) {
                return product;
            }
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "金箱子产品不存在");
    }

    /** The product's year rate for a weight: the step (rateList) the weight falls in when stepRateFlag is Y. */
    private static BigDecimal yearRate(JsonObject product, BigDecimal weight) {
        BigDecimal rate = new BigDecimal(product.get("yearRate").getAsString());
        if ("Y".equals(product.get("stepRateFlag").getAsString())) {
            for (JsonElement element : product.getAsJsonArray("rateList")) {
                JsonObject step = element.getAsJsonObject();
                if (weight.compareTo(new BigDecimal(step.get("minWeight").getAsString())) >= 0
                        && weight.compareTo(new BigDecimal(step.get("maxWeight").getAsString())) < 0) {
                    rate = new BigDecimal(step.get("yearRate").getAsString());
                }
            }
        }
        return rate;
    }

    /**
     * A term holding as the turn-in would make it now, from termId and weight (the other params are
     * the app's copy of the product and are not trusted): the value is the current price x weight,
     * the interest due value x rate x days / FIN_YEAR_RATE_DAYS, from today + valueDate days.
     */
    private Term planTerm(Call call) {
        return planTerm(call.user, call.required("termId"), PlatformStandIn.positive(call, "weight", "转入克数"));
    }

    private Term planTerm(User user, String termId, BigDecimal grams) {
        JsonObject product = product(termId);
        BigDecimal weight = grams.setScale(3, RoundingMode.DOWN);
        BigDecimal min = p.constantValue("SYS_PERSONAL_MIN_TERM");
        if (weight.compareTo(min) < 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "转入克数不能小于" + min.toPlainString() + "克");
        }
        if (weight.compareTo(user.account.liveWeight) > 0) {
            throw new Refusal(NOT_ENOUGH, "可用活期黄金不足");
        }
        Term term = new Term();
        term.termId = product.get("id").getAsInt();
        term.termName = product.get("name").getAsString();
        term.weight = weight;
        term.price = p.newPrice;
        term.amount = p.newPrice.multiply(weight).setScale(2, RoundingMode.HALF_UP);
        term.yearRate = yearRate(product, weight);
        term.outYearRate = new BigDecimal(product.get("preOutRate").getAsString());
        term.days = product.get("dueTime").getAsInt();
        LocalDate start = LocalDate.now().plusDays(product.get("valueDate").getAsLong());
        term.startDate = start.toString();
        term.endDate = start.plusDays(term.days).toString();
        term.waitAmount = term.amount.multiply(term.yearRate).multiply(BigDecimal.valueOf(term.days))
                .divide(p.constantValue("FIN_YEAR_RATE_DAYS"), 2, RoundingMode.HALF_UP);
        return term;
    }

    private JsonObject planJson(Term term, JsonObject product) {
        JsonObject json = new JsonObject();
        json.addProperty("termId", term.termId);
        json.addProperty("termName", term.termName);
        json.addProperty("weight", PlatformStandIn.grams(term.weight));
        json.addProperty("amount", PlatformStandIn.money(term.amount));
        json.addProperty("waitAmount", PlatformStandIn.money(term.waitAmount));
        json.addProperty("yearRate", term.yearRate.toPlainString());
        json.addProperty("outYearRate", term.outYearRate.toPlainString());
        json.addProperty("startDate", term.startDate);
        json.addProperty("dueTime", String.valueOf(term.days));
        json.addProperty("minDay", product.get("minDay").getAsString());
        json.addProperty("valueDate", product.get("valueDate").getAsString());
        return json;
    }

    /** termId, weight, ...: what turning the weight into the product would give (BottomGoldConfirm). */
    private JsonObject turnInConfirm(Call call) {
        return PlatformStandIn.single(planJson(planTerm(call), product(call.required("termId"))));
    }

    /** termId, dealPwd, weight, ...: turns live gold into term gold. Checks the trade password. */
    private JsonObject turnIn(Call call) {
        Term term = planTerm(call);
        p.checkDealPwd(call);
        hold(call.user, term);
        return PlatformStandIn.single(planJson(term, product(call.required("termId"))));
    }

    /** A holding of term product termId made of the user's live gold, as turnInTermGold makes it (the stand-in's own API). */
    static String boxIn(PlatformStandIn p, User user, String termId, double grams) {
        TradeEndpoints trade = new TradeEndpoints(p);
        Term term = trade.planTerm(user, termId, BigDecimal.valueOf(grams));
        trade.hold(user, term);
        return term.id;
    }

    private void hold(User user, Term term) {
        Account a = user.account;
        term.id = String.valueOf(p.nextId++);
        term.createTime = PlatformStandIn.now();
        term.boughtWeight = term.weight.min(a.boughtWeight);
        a.liveWeight = a.liveWeight.subtract(term.weight);
        a.boughtWeight = a.boughtWeight.subtract(term.boughtWeight);
        a.termWeight = a.termWeight.add(term.weight);
        a.termCount++;
        a.waitTermAmount = a.waitTermAmount.add(term.waitAmount);
        user.terms.add(term);
        p.goldRecord(user, "TERM_IN", "转入金箱子", null, term.weight, false);
    }

    private Term holding(Call call) {
        String id = call.required("id");
        for (Term term : call.user.terms) {
            if (term.id.equals(id)) {
                if (!"HOLD".equals(term.status)) {
                    throw new Refusal(NO_TERM, "该金箱子已转出");
                }
                return term;
            }
        }
        throw new Refusal(NO_TERM, "金箱子记录不存在");
    }

    /** Days the holding has earned interest: from its start date to today, within its days. */
    private static long heldDays(Term term) {
        long days = ChronoUnit.DAYS.between(LocalDate.parse(term.startDate), LocalDate.now());
        return Math.max(0, Math.min(days, term.days));
    }

    /** The interest of an early turn-out: value x outYearRate x held days / FIN_YEAR_RATE_DAYS. */
    private BigDecimal earlyInterest(Term term) {
        return term.amount.multiply(term.outYearRate).multiply(BigDecimal.valueOf(heldDays(term)))
                .divide(p.constantValue("FIN_YEAR_RATE_DAYS"), 2, RoundingMode.HALF_UP);
    }

    /** id: what turning the holding out now gives: singleResult {id, weight, outYearRate, finishAmount, amount}. */
    private JsonObject turnOutConfirm(Call call) {
        Term term = holding(call);
        JsonObject json = new JsonObject();
        json.addProperty("id", term.id);
        json.addProperty("weight", PlatformStandIn.grams(term.weight));
        json.addProperty("outYearRate", term.outYearRate.toPlainString());
        json.addProperty("finishAmount", PlatformStandIn.money(earlyInterest(term)));
        json.addProperty("amount", PlatformStandIn.money(term.amount));
        return PlatformStandIn.single(json);
    }

    /** id, dealPwd, ...: turns a holding out early: its gold back to live gold, the interest at outYearRate to the balance. */
    private JsonObject turnOut(Call call) {
        Term term = holding(call);
        p.checkDealPwd(call);
        User user = call.user;
        Account a = user.account;
        term.finishAmount = earlyInterest(term);
        term.status = "OUT";
        a.termWeight = a.termWeight.subtract(term.weight);
        a.termCount--;
        a.waitTermAmount = a.waitTermAmount.subtract(term.waitAmount);
        a.totalTermAmount = a.totalTermAmount.add(term.finishAmount);
        a.liveWeight = a.liveWeight.add(term.weight);
        a.boughtWeight = a.boughtWeight.add(term.boughtWeight);
        a.availableAmount = a.availableAmount.add(term.finishAmount);
        p.goldRecord(user, "TERM_OUT", "金箱子转出", null, term.weight, true);
        if (term.finishAmount.signum() > 0) {
            p.cashRecord(user, "TERM_OUT", "in", "金箱子收益", term.finishAmount);
        }
        return PlatformStandIn.single(termJson(term));
    }

    private static JsonObject termJson(Term term) {
        JsonObject json = new JsonObject();
        json.addProperty("id", term.id);
        json.addProperty("termId", term.termId);
        json.addProperty("termName", term.termName);
        json.addProperty("startTime", term.startDate);
        json.addProperty("endTime", term.endDate);
        json.addProperty("inComeDay", String.valueOf(term.days));
        json.addProperty("weight", PlatformStandIn.grams(term.weight));
        json.addProperty("yearRate", term.yearRate.toPlainString());
        json.addProperty("outYearRate", term.outYearRate.toPlainString());
        json.addProperty("waitAmount", PlatformStandIn.money(term.waitAmount));
        json.addProperty("finishAmount", PlatformStandIn.money(term.finishAmount));
        json.addProperty("status", term.status);
        json.addProperty("createTime", term.createTime);
        return json;
    }

    /**
     * reqPageNum, maxResults: the caller's term holdings still held, newest first, with
     * singleResult {termWeight, waitAmount, totalAmount} (interest due, interest paid).
     */
    private JsonObject userTerms(Call call) {
        Account a = call.user.account;
        List<JsonObject> list = new ArrayList<>();
        for (int i = call.user.terms.size() - 1; i >= 0; i--) {
            if ("HOLD".equals(call.user.terms.get(i).status)) {
                list.add(termJson(call.user.terms.get(i)));
            }
        }
        JsonObject data = PlatformStandIn.page(list, pageNum(call), pageSize(call, 10));
        JsonObject totals = new JsonObject();
        totals.addProperty("termWeight", PlatformStandIn.grams(a.termWeight));
        totals.addProperty("waitAmount", PlatformStandIn.money(a.waitTermAmount));
        totals.addProperty("totalAmount", PlatformStandIn.money(a.totalTermAmount));
        data.add("singleResult", totals);
        return data;
    }

    // ---- income ----

    /** days, reqPageNum, maxResults: the interest rows of the last days days, newest first; singleResult their total. */
    private JsonObject earnings(Call call) {
        int days = Integer.parseInt(call.required("days"));
        String since = LocalDate.now().minusDays(days).toString();
        List<JsonObject> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        List<Earning> all = call.user.earnings;
        for (int i = all.size() - 1; i >= 0; i--) {
            Earning earning = all.get(i);
            if (earning.earnTime.compareTo(since) >= 0) {
                JsonObject json = new JsonObject();
                json.addProperty("amount", PlatformStandIn.money(earning.amount));
                json.addProperty("earnTime", earning.earnTime);
                list.add(json);
                total = total.add(earning.amount);
            }
        }
        list.sort((x, y) -> y.get("earnTime").getAsString().compareTo(x.get("earnTime").getAsString()));
        JsonObject data = PlatformStandIn.page(list, pageNum(call), pageSize(call, 1000));
        data.addProperty("singleResult", PlatformStandIn.money(total));
        return data;
    }
}

package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import platform.PlatformStandIn.Account;
import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.Letter;
import platform.PlatformStandIn.Order;
import platform.PlatformStandIn.Recharge;
import platform.PlatformStandIn.Refusal;
import platform.PlatformStandIn.Reply;
import platform.PlatformStandIn.User;
import platform.PlatformStandIn.Withdrawal;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of orders, letters and money: my orders and their actions, letters, recharge, bank-card withdrawal.
 * <p>
 * Order actions (save/update, take/update, change/update) move an order as the app's statuses
 * say: a booking (BOOK) may be cancelled (PERSONAL_CANCEL); once the shop has checked it
 * (PERSONAL_CONFIRM) the user confirms a save (SHOP_SEND: the checked gold waits to be stored),
 * pays a take-out's fee (SYS_SEND: the gold leaves the account) or an exchange's fee (SUCCESS: the
 * weight difference is taken from or stored into the live gold); a posted take-out that arrived
 * (PERSONAL_RECEIVE) is confirmed received (SUCCESS). Each change writes the user a letter.
 */
final class OrderEndpoints {

    private static final int PAGE_SIZE = 10;
    /** The payment gateway page the recharge's url points at (the web flow of the app's pay page). */
    private static final String GATEWAY_PATH = "/platform/finance/recharge/online/v1/gateway";
    private static final String GATEWAY_HOST = "https://api.platform.example";

    private final PlatformStandIn p;

    OrderEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/orderManage/v1/myOrderList", true, this::orderList);
        p.post("/platform/orderManage/v1/orderDetail", true, this::orderDetail);
        p.post("/platform/orderManage/v1/save/update", true, call -> update(call, "SAVE"));
        p.post("/platform/orderManage/v1/take/update", true, call -> update(call, "TAKE"));
        p.post("/platform/orderManage/v1/change/update", true, call -> update(call, "CHANGE"));
        p.post("/platform/userLetter/v1/userLetterList", true, this::letterList);
        p.post("/platform/userLetter/v1/letterForChange", true, this::changeLetters);
        p.post("/platform/finance/recharge/online/v1/insert", true, this::recharge);
        p.get(GATEWAY_PATH, this::gateway);
        p.post("/platform/finance/withdraw/v1/insert", true, this::withdraw);
    }

    // ---- rules ----

    private static int pageNum(Call call) {
        try {
            return Math.max(1, Integer.parseInt(call.text("reqPageNum").isEmpty() ? "1" : call.text("reqPageNum")));
        } catch (NumberFormatException e) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "页码格式不正确");
        }
    }


    /** A money param: a number above 0 with at most 2 decimals. */
    private static BigDecimal amount(Call call, String key) {
        BigDecimal value;
        try {
            value = new BigDecimal(call.required(key));
        } catch (NumberFormatException e) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "金额格式不正确");
        }
        if (value.signum() <= 0 || value.stripTrailingZeros().scale() > 2) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "金额格式不正确");
        }
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * A fee by a constant's rule "limit,fee,type|limit,fee,type@limit,fee,type": the first tier
     * whose limit the amount doesn't pass applies, else the one after "@" (none: no fee); type b is
     * a percentage of the amount, any other a fixed fee.
     */
    static BigDecimal fee(String rule, BigDecimal amount) {
        String[] parts = rule.split("@");
        List<String> tiers = new ArrayList<>(List.of(parts[0].split("\\|")));
        String fallback = parts.length > 1 ? parts[1] : null;
        for (String tier : tiers) {
            String[] t = tier.split(",");
            if (tiers.size() == 1 && fallback == null || amount.compareTo(new BigDecimal(t[0].trim())) <= 0) {
                return tierFee(t, amount);
            }
        }
        return fallback == null ? BigDecimal.ZERO : tierFee(fallback.split(","), amount);
    }

    private static BigDecimal tierFee(String[] tier, BigDecimal amount) {
        BigDecimal value = new BigDecimal(tier[1].trim());
        if ("b".equals(tier[2].trim())) {
            value = value.multiply(amount).divide(BigDecimal.valueOf(100));
        }
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static void letter(PlatformStandIn p, User user, String title, String content) {
        Letter letter = new Letter();
        letter.id = String.valueOf(p.nextId++);
        letter.title = title;
        letter.content = content;
        letter.createTime = PlatformStandIn.now();
        user.letters.add(letter);
    }

    // ---- orders ----

    /** reqPageNum, status ("" all), orderType (none: all): pageResult of the user's orders, newest first. */
    private JsonObject orderList(Call call) {
        String status = call.text("status");
        String type = call.text("orderType");
        List<JsonObject> items = new ArrayList<>();
        List<Order> orders = call.user.orders;
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if ((status.isEmpty() || status.equals(order.status)) && (type.isEmpty() || type.equals(order.orderType))) {
                items.add(json(order));
            }
        }
        return PlatformStandIn.page(items, pageNum(call), PAGE_SIZE);
    }

    /** An order as the order replies give it, a shop booking with its shop's addr "address(name)" and businessTime. */
    private JsonObject json(Order order) {
        JsonObject json = p.orderJson(order);
        if (json.has("shopId") && !json.has("addr")) {
            for (JsonElement element : p.catalogue.getAsJsonObject("shops").getAsJsonArray("list")) {
                JsonObject shop = element.getAsJsonObject();
                if (shop.get("shopId").getAsString().equals(json.get("shopId").getAsString())) {
                    json.addProperty("addr", shop.get("address").getAsString() + "(" + shop.get("name").getAsString() + ")");
                    json.addProperty("businessTime", shop.get("startTime").getAsString() + "-" + shop.get("endTime").getAsString());
                }
            }
        }
        return json;
    }

    private Order order(User user, String id) {
        for (Order order : user.orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "订单不存在");
    }

    /** id: list [the order]. */
    private JsonObject orderDetail(Call call) {
        JsonArray list = new JsonArray();
        list.add(json(order(call.user, call.required("id"))));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static String typeName(String orderType) {
        switch (orderType) {
            case "SAVE":
                return "存金";
            case "TAKE":
                return "提金";
            case "CHANGE":
                return "换金";
            default:
                return "黄金";
        }
    }

    private BigDecimal weight(Order order, String key) {
        return order.detail.has(key) ? new BigDecimal(order.detail.get(key).getAsString()) : BigDecimal.ZERO;
    }

    /** Takes the order's fee from the available money (refused when short), with its cash record. */
    private void payFee(User user, Order order) {
        BigDecimal fee = weight(order, "fee").add(weight(order, "postFee"));
        if (fee.compareTo(user.account.availableAmount) > 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "可用余额不足，请先充值");
        }
        if (fee.signum() > 0) {
            user.account.availableAmount = user.account.availableAmount.subtract(fee);
            p.cashRecord(user, "FEE", "fee", typeName(order.orderType) + "手续费", fee);
        }
    }

    /**
     * id, status, node (, dealPwd; orderNo for an exchange's cancel): one of the moves the class
     * comment lists, for an order of the endpoint's type in the state the move starts from.
     */
    private JsonObject update(Call call, String orderType) {
        User user = call.user;
        Order order = order(user, call.required("id"));
        String status = call.required("status");
        String node = call.required("node");
        if (!orderType.equals(order.orderType) || !call.text("orderNo").isEmpty() && !call.text("orderNo").equals(order.orderNo)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "订单不存在");
        }
        String move = node + "|" + status;
        String done;
        if ("PERSONAL_CANCEL_NODE|PERSONAL_CANCEL".equals(move) && "BOOK".equals(order.status)) {
            release(user, order);
            done = "已取消";
        } else if ("PERSONAL_CONFIRM_NODE|SHOP_SEND".equals(move) && "SAVE".equals(orderType) && "PERSONAL_CONFIRM".equals(order.status)) {
            user.account.frozenSaveWait = user.account.frozenSaveWait.add(weight(order, "shopCheckWeight"));
            done = "已确认，黄金将由门店送存";
        } else if ("PERSONAL_CONFIRM_NODE|SYS_SEND".equals(move) && "TAKE".equals(orderType) && "PERSONAL_CONFIRM".equals(order.status)) {
            p.checkDealPwd(call);
            takeOut(user, order);
            done = "已支付手续费，请到门店提金";
        } else if ("PERSONAL_CONFIRM_NODE|SUCCESS".equals(move) && "CHANGE".equals(orderType) && "PERSONAL_CONFIRM".equals(order.status)) {
            p.checkDealPwd(call);
            exchange(user, order);
            order.detail.addProperty("isEnd", "1");
            done = "已完成";
        } else if ("PERSONAL_RECEIVE_NODE|SUCCESS".equals(move) && "TAKE".equals(orderType) && "PERSONAL_RECEIVE".equals(order.status)) {
            p.checkDealPwd(call);
            takeOut(user, order);
            order.detail.addProperty("isEnd", "1");
            done = "已确认收货";
        } else {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "订单状态已变更，请刷新后再试");
        }
        order.status = status;
        letter(p, user, "订单状态通知", "您的" + typeName(orderType) + "订单" + order.orderNo + done + "。");
        return new JsonObject();
    }

    /** A cancelled take-out gives back the live gold it froze, and by post its frozen fee and postage. */
    private void release(User user, Order order) {
        if ("TAKE".equals(order.orderType)) {
            Account a = user.account;
            BigDecimal weight = weight(order, "takeWeight");
            a.frozenLiveWeight = a.frozenLiveWeight.subtract(weight);
            a.liveWeight = a.liveWeight.add(weight);
            a.boughtWeight = a.boughtWeight.add(weight(order, "minusBuy"));
            if ("POST".equals(order.detail.get("takeType").getAsString())) {
                BigDecimal money = weight(order, "fee").add(weight(order, "postFee"));
                a.frozenAmount = a.frozenAmount.subtract(money);
                a.availableAmount = a.availableAmount.add(money);
            }
        }
    }

    /**
     * The take-out's frozen gold leaves the account, with its gold record; by post its frozen fee
     * and postage are spent, at a shop the fee is paid now from the available money.
     */
    private void takeOut(User user, Order order) {
        Account a = user.account;
        if ("POST".equals(order.detail.get("takeType").getAsString())) {
            BigDecimal money = weight(order, "fee").add(weight(order, "postFee"));
            a.frozenAmount = a.frozenAmount.subtract(money);
            p.cashRecord(user, "FEE", "fee", "提金手续费", money);
        } else {
            payFee(user, order);
        }
        BigDecimal weight = weight(order, "takeWeight");
        a.frozenLiveWeight = a.frozenLiveWeight.subtract(weight);
        p.goldRecord(user, "TAKE", "提金", null, weight, false);
    }

    /** Pays the exchange's fee; the new piece's weight beyond the old one's is taken from the live gold, a shortfall stored into it. */
    private void exchange(User user, Order order) {
        BigDecimal difference = weight(order, "shopChangeWeight").subtract(weight(order, "shopCheckWeight"));
        if (difference.compareTo(user.account.liveWeight) > 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "可用黄金不足");
        }
        payFee(user, order);
        user.account.liveWeight = user.account.liveWeight.subtract(difference);
        if (difference.signum() != 0) {
            p.goldRecord(user, "CHANGE", difference.signum() > 0 ? "换提" : "换存", null, difference.abs(), difference.signum() < 0);
        }
    }

    /**
     * The shop's or the platform's side of an order (PlatformStandIn.shopUpdate): the order of that
     * number goes to status with the fields (key, value, ...) set, and the user gets a letter. A
     * save the user confirmed (SHOP_SEND) that reaches SUCCESS stores its checked gold into the live gold.
     */
    static void shopUpdate(PlatformStandIn p, User user, String orderNo, String status, String... fields) {
        Order order = null;
        for (Order each : user.orders) {
            order = each.orderNo.equals(orderNo) ? each : order;
        }
        if (order == null) {
            throw new IllegalArgumentException("No order " + orderNo);
        }
        for (int i = 0; i + 1 < fields.length; i += 2) {
            order.detail.addProperty(fields[i], fields[i + 1]);
        }
        if ("SAVE".equals(order.orderType) && "SHOP_SEND".equals(order.status) && "SUCCESS".equals(status)) {
            BigDecimal weight = new BigDecimal(order.detail.get("shopCheckWeight").getAsString());
            user.account.frozenSaveWait = user.account.frozenSaveWait.subtract(weight);
            user.account.liveWeight = user.account.liveWeight.add(weight);
            order.detail.addProperty("isEnd", "1");
            p.goldRecord(user, "SAVE", "存金", null, weight, true);
        }
        order.status = status;
        String what = "PERSONAL_CONFIRM".equals(status) ? "已由门店确认，请您确认" : "PERSONAL_RECEIVE".equals(status) ? "已送达，请确认收货" : "状态已更新";
        letter(p, user, "订单状态通知", "您的" + typeName(order.orderType) + "订单" + order.orderNo + what + "。");
    }

    // ---- letters ----

    private static JsonObject letterJson(Letter letter) {
        JsonObject json = new JsonObject();
        json.addProperty("id", letter.id);
        json.addProperty("title", letter.title);
        json.addProperty("content", letter.content);
        json.addProperty("createTime", letter.createTime);
        json.addProperty("status", letter.read ? "已读" : "未读");
        json.addProperty("statusCode", letter.read ? "READ" : "UNREAD");
        return json;
    }

    /** reqPageNum: pageResult of the user's letters, newest first. */
    private JsonObject letterList(Call call) {
        List<JsonObject> items = new ArrayList<>();
        List<Letter> letters = call.user.letters;
        for (int i = letters.size() - 1; i >= 0; i--) {
            items.add(letterJson(letters.get(i)));
        }
        return PlatformStandIn.page(items, pageNum(call), PAGE_SIZE);
    }

    /** letterIds ("7,9"), status READ or DELETE: every id must be one of the user's letters. */
    private JsonObject changeLetters(Call call) {
        String status = call.required("status");
        if (!"READ".equals(status) && !"DELETE".equals(status)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "不支持的状态：" + status);
        }
        List<Letter> chosen = new ArrayList<>();
        for (String id : call.required("letterIds").split(",")) {
            Letter found = null;
            for (Letter letter : call.user.letters) {
                found = letter.id.equals(id.trim()) ? letter : found;
            }
            if (found == null) {
                throw new Refusal(PlatformStandIn.BAD_PARAM, "站内信不存在");
            }
            chosen.add(found);
        }
        for (Letter letter : chosen) {
            letter.read = true;
            if ("DELETE".equals(status)) {
                call.user.letters.remove(letter);
            }
        }
        return new JsonObject();
    }

    // ---- recharge ----

    /**
     * userId, amount, fee, rechargeType (CHINAPAY or ALIPAY): a pending recharge within the
     * FIN_RECHARGE constants; singleResult {url (the payment gateway), jsonDataString (the trade, URL-encoded)}.
     * Nothing is credited until the payment reports it paid (PlatformStandIn.paymentNotice).
     */
    private JsonObject recharge(Call call) {
        User user = call.user;
        BigDecimal amount = amount(call, "amount");
        String type = call.required("rechargeType");
        if (!"CHINAPAY".equals(type) && !"ALIPAY".equals(type)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "不支持的充值方式");
        }
        if (amount.compareTo(p.constantValue("FIN_RECHARGE_MAX_AMOUNT")) > 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "最大充值金额为" + p.constantValue("FIN_RECHARGE_MAX_AMOUNT") + "元");
        }
        if (amount.compareTo(p.constantValue("FIN_RECHARGE_MIN_AMOUNT")) < 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "最小充值金额为" + p.constantValue("FIN_RECHARGE_MIN_AMOUNT") + "元");
        }
        Recharge recharge = new Recharge();
        recharge.tradeNo = "R" + PlatformStandIn.now().replaceAll("\\D", "") + p.nextId++;
        recharge.rechargeType = type;
        recharge.amount = amount;
        recharge.fee = fee(p.constant("FIN_RECHARGE_FEE").get("value").getAsString(), amount);
        recharge.createTime = PlatformStandIn.now();
        user.recharges.add(recharge);
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNo", recharge.tradeNo);
        trade.addProperty("amount", PlatformStandIn.money(amount));
        trade.addProperty("fee", PlatformStandIn.money(recharge.fee));
        trade.addProperty("rechargeType", type);
        JsonObject result = new JsonObject();
        result.addProperty("url", GATEWAY_HOST + GATEWAY_PATH);
        result.addProperty("jsonDataString", URLEncoder.encode(trade.toString(), StandardCharsets.UTF_8));
        return PlatformStandIn.single(result);
    }

    /**
     * The gateway page (GET, jsonDataString): for UnionPay a page that sends the browser on to the
     * return address with code=000000&amp;tradeNo=... (the app's page client hands that trade number to
     * the pay plugin); for Alipay the order string the pay SDK takes. 404 for an unknown trade.
     */
    private Reply gateway(Call call) {
        String tradeNo;
        try {
            tradeNo = com.google.gson.JsonParser.parseString(call.text("jsonDataString")).getAsJsonObject().get("tradeNo").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
        for (User user : p.users.values()) {
            for (Recharge recharge : user.recharges) {
                if (recharge.tradeNo.equals(tradeNo)) {
                    String body = "ALIPAY".equals(recharge.rechargeType)
                            ? "out_trade_no=\"" + tradeNo + "\"&total_fee=\"" + PlatformStandIn.money(recharge.amount) + "\""
                            : "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + GATEWAY_HOST
                                    + "/platform/finance/recharge/online/v1/return?code=000000&amp;tradeNo=" + tradeNo + "\"></head></html>";
                    return new Reply(200, "text/html;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return null;
    }

    /** Credits a paid recharge: its amount comes in, its fee (if any) goes out. */
    static void credit(PlatformStandIn p, User user, Recharge recharge) {
        recharge.status = "PAID";
        user.account.availableAmount = user.account.availableAmount.add(recharge.amount);
        p.cashRecord(user, "RECHARGE", "in", "充值", recharge.amount);
        if (recharge.fee.signum() > 0) {
            user.account.availableAmount = user.account.availableAmount.subtract(recharge.fee);
            p.cashRecord(user, "FEE", "fee", "充值手续费", recharge.fee);
        }
        letter(p, user, "充值到账通知", "您充值的" + PlatformStandIn.money(recharge.amount) + "元已到账。");
    }

    // ---- withdraw ----

    /**
     * bankCardId (one of the user's cards), amount (within the FIN_WITHDRAW constants and the
     * available money), dealPwd, fee: the fee is FIN_WITHDRAW_FEE's (the app's must agree); the
     * amount (plus the fee when FIN_WITHDRAW_DEDUCT_WAY is OUTER) is frozen until the bank pays.
     */
    private JsonObject withdraw(Call call) {
        User user = call.user;
        String cardId = call.required("bankCardId");
        boolean cardFound = false;
        for (JsonObject card : user.bankCards) {
            cardFound |= cardId.equals(card.get("id").getAsString());
        }
        if (!cardFound) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "银行卡不存在");
        }
        BigDecimal amount = amount(call, "amount");
        if (amount.compareTo(p.constantValue("FIN_WITHDRAW_MAX_AMOUNT")) > 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "单笔提现金额不能超过" + p.constantValue("FIN_WITHDRAW_MAX_AMOUNT") + "元");
        }
        if (amount.compareTo(p.constantValue("FIN_WITHDRAW_MIN_AMOUNT")) < 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "单笔提现金额不能低于" + p.constantValue("FIN_WITHDRAW_MIN_AMOUNT") + "元");
        }
        p.checkDealPwd(call);
        BigDecimal fee = fee(p.constant("FIN_WITHDRAW_FEE").get("value").getAsString(), amount);
        try {
            if (new BigDecimal(call.required("fee")).compareTo(fee) != 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "手续费有误，应为" + PlatformStandIn.money(fee) + "元");
        }
        BigDecimal frozen = "OUTER".equals(p.constant("FIN_WITHDRAW_DEDUCT_WAY").get("value").getAsString()) ? amount.add(fee) : amount;
        if (frozen.compareTo(user.account.availableAmount) > 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "可用余额不足");
        }
        user.account.availableAmount = user.account.availableAmount.subtract(frozen);
        user.account.frozenAmount = user.account.frozenAmount.add(frozen);
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = String.valueOf(p.nextId++);
        withdrawal.bankCardId = cardId;
        withdrawal.amount = amount;
        withdrawal.fee = fee;
        withdrawal.createTime = PlatformStandIn.now();
        user.withdrawals.add(withdrawal);
        p.cashRecord(user, "WITHDRAW", "freeze", "提现冻结", frozen);
        return new JsonObject();
    }
}

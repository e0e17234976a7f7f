package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import platform.PlatformStandIn.Account;
import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.CashRecord;
import platform.PlatformStandIn.Experience;
import platform.PlatformStandIn.GoldRecord;
import platform.PlatformStandIn.Refusal;
import platform.PlatformStandIn.Reward;
import platform.PlatformStandIn.Term;
import platform.PlatformStandIn.User;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of assets and rewards: total assets, gold and cash records, invites (the experience
 * money list is TradeEndpoints').
 * The records are the ones the trades wrote (PlatformStandIn.goldRecord/cashRecord); the invite
 * rewards are earned as those records are written ({@link #promote}).
 */
final class AssetsEndpoints {

    /** The list page size when the request names none. */
    private static final int PAGE_SIZE = 10;

    private final PlatformStandIn p;

    AssetsEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/user/v1/findMyAccountOfApp", true, this::totalAssets);
        p.post("/platform/record/trans/v1/userGold/list", true, this::goldRecords);
        p.post("/platform/record/trans/v1/userCashList", true, this::cashRecords);
        p.post("/platform/user/v1/promotionReward", true, this::promotionReward);
        p.post("/platform/user/v1/UserRewardInfoList", true, this::rewardList);
    }

    private static int number(Call call, String key, int fallback) {
        String text = call.text(key);
        try {
            return text.isEmpty() ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "参数" + key + "格式不正确");
        }
    }

    private static JsonObject page(Call call, List<JsonObject> newestLast) {
        List<JsonObject> items = new ArrayList<>(newestLast);
        Collections.reverse(items);
        return PlatformStandIn.page(items, Math.max(1, number(call, "reqPageNum", 1)), Math.max(1, number(call, "maxResults", PAGE_SIZE)));
    }

    /**
     * singleResult: the account's totals (MyTotalAssets): weights, incomes, the sums of the gold
     * records by kind, term gold, money and experience money.
     */
    private JsonObject totalAssets(Call call) {
        User user = call.user;
        Account a = user.account;
        BigDecimal[] byKind = new BigDecimal[4];
        String[] kinds = {"BUY", "SALE", "SAVE", "TAKE"};
        Arrays.fill(byKind, BigDecimal.ZERO);
        for (GoldRecord record : user.goldRecords) {
            for (int i = 0; i < kinds.length; i++) {
                if (kinds[i].equals(record.kind)) {
                    byKind[i] = byKind[i].add(record.dealWeight);
                }
            }
        }
        int termOut = 0;
        int termSettled = 0;
        for (Term term : user.terms) {
            termOut += "OUT".equals(term.status) ? 1 : 0;
            termSettled += "SETTLE".equals(term.status) ? 1 : 0;
        }
        BigDecimal unused = BigDecimal.ZERO;
        BigDecimal earned = BigDecimal.ZERO;
        for (Experience experience : a.experiences) {
            unused = "UNUSE".equals(experience.state) ? unused.add(experience.amount) : unused;
            earned = earned.add(experience.income);
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalWeight", PlatformStandIn.grams(a.liveWeight.add(a.frozenLiveWeight).add(a.termWeight)));
        json.addProperty("liveWeight", PlatformStandIn.grams(a.liveWeight));
        json.addProperty("frozenliveWeight", PlatformStandIn.grams(a.frozenLiveWeight));
        json.addProperty("yesterdayAmount", PlatformStandIn.money(a.yesterdayIncome));
        json.addProperty("accruedAmount", PlatformStandIn.money(a.totalInterest));
        json.addProperty("buyWeightTotal", PlatformStandIn.grams(byKind[0]));
        json.addProperty("saleWeightTotal", PlatformStandIn.grams(byKind[1]));
        json.addProperty("saveWeightTotal", PlatformStandIn.grams(byKind[2]));
        json.addProperty("takeWeightTotal", PlatformStandIn.grams(byKind[3]));
        json.addProperty("termWeight", PlatformStandIn.grams(a.termWeight));
        json.addProperty("waitTermAmount", PlatformStandIn.money(a.waitTermAmount));
        json.addProperty("totalTermAmount", PlatformStandIn.money(a.totalTermAmount));
        json.addProperty("termGBuyCount", String.valueOf(user.terms.size()));
        json.addProperty("termGSettleCount", String.valueOf(termSettled));
        json.addProperty("termGEarlyCount", String.valueOf(termOut));
        json.addProperty("availableAmount", PlatformStandIn.money(a.availableAmount));
        json.addProperty("frozenAmount", PlatformStandIn.money(a.frozenAmount));
        json.addProperty("exRemainingAmount", PlatformStandIn.money(unused));
        json.addProperty("exBuyWeight", PlatformStandIn.grams(a.experienceWeight));
        json.addProperty("exTotleEarn", PlatformStandIn.money(earned));
        return PlatformStandIn.single(json);
    }

    /**
     * type ALL, INWEIGHT, OUTWEIGHT, BUY, SALE, SAVE, TAKE or CHANGE; reqPageNum, maxResults:
     * pageResult of the user's gold records, newest first (TradingRecordBean).
     */
    private JsonObject goldRecords(Call call) {
        String type = call.required("type");
        List<String> types = Arrays.asList("ALL", "INWEIGHT", "OUTWEIGHT", "BUY", "SALE", "SAVE", "TAKE", "CHANGE");
        if (!types.contains(type)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "不支持的记录类型：" + type);
        }
        List<JsonObject> items = new ArrayList<>();
        for (GoldRecord record : call.user.goldRecords) {
            boolean wanted = "ALL".equals(type) || ("INWEIGHT".equals(type) && record.in)
                    || ("OUTWEIGHT".equals(type) && !record.in) || type.equals(record.kind);
            if (!wanted) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", record.id);
            item.addProperty("type", record.type);
            item.addProperty("createTime", record.createTime);
            item.addProperty("dealPrice", record.dealPrice == null ? "" : PlatformStandIn.money(record.dealPrice));
            item.addProperty("dealWeight", PlatformStandIn.grams(record.dealWeight));
            item.addProperty("dealAmount", PlatformStandIn.money(record.dealAmount));
            item.addProperty("inWeight", PlatformStandIn.grams(record.in ? record.dealWeight : BigDecimal.ZERO));
            item.addProperty("outWeight", PlatformStandIn.grams(record.in ? BigDecimal.ZERO : record.dealWeight));
            item.addProperty("balanceWeight", PlatformStandIn.grams(record.balanceWeight));
            item.addProperty("remark", "");
            items.add(item);
        }
        return page(call, items);
    }

    /**
     * type inAmount, outAmount, getAmount (all), feeAmount or freezeAmount; reqPageNum,
     * maxResults: pageResult of the user's cash records, newest first (AssetsRecordBean).
     */
    private JsonObject cashRecords(Call call) {
        String type = call.required("type");
        String category;
        switch (type) {
            case "inAmount": category = "in"; break;
            case "outAmount": category = "out"; break;
            case "feeAmount": category = "fee"; break;
            case "freezeAmount": category = "freeze"; break;
            case "getAmount": category = null; break;
            default: throw new Refusal(PlatformStandIn.BAD_PARAM, "不支持的记录类型：" + type);
        }
        User user = call.user;
        List<JsonObject> items = new ArrayList<>();
        for (CashRecord record : user.cashRecords) {
            if (category != null && !category.equals(record.category)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", record.id);
            item.addProperty("type", record.type);
            item.addProperty("createTime", record.createTime);
            item.addProperty("dealAmount", PlatformStandIn.money(record.dealAmount));
            item.addProperty("inAmount", PlatformStandIn.money("in".equals(record.category) ? record.dealAmount : BigDecimal.ZERO));
            item.addProperty("outAmount", PlatformStandIn.money("in".equals(record.category) ? BigDecimal.ZERO : record.dealAmount));
            item.addProperty("balanceAmount", PlatformStandIn.money(record.balanceAmount));
            item.addProperty("remark", "");
            item.addProperty("userName", user.phone.isEmpty() ? user.email : user.phone);
            items.add(item);
        }
        return page(call, items);
    }

    private int invitees(User user) {
        int count = 0;
        for (User other : p.users.values()) {
            count += user.userId.equals(other.inviterId) ? 1 : 0;
        }
        return count;
    }

    /** singleResult (InviteBean): totalReward, totalPcount (invitees), totalRechargeReward, totalBuyReward, totalSaveReward. */
    private JsonObject promotionReward(Call call) {
        User user = call.user;
        BigDecimal recharge = BigDecimal.ZERO;
        BigDecimal buy = BigDecimal.ZERO;
        BigDecimal save = BigDecimal.ZERO;
        for (Reward reward : user.rewards) {
            recharge = "RECHARGE".equals(reward.kind) ? recharge.add(reward.amount) : recharge;
            buy = "BUY".equals(reward.kind) ? buy.add(reward.amount) : buy;
            save = "SAVE".equals(reward.kind) ? save.add(reward.amount) : save;
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalReward", PlatformStandIn.money(recharge.add(buy).add(save)));
        json.addProperty("totalPcount", String.valueOf(invitees(user)));
        json.addProperty("totalRechargeReward", PlatformStandIn.money(recharge));
        json.addProperty("totalBuyReward", PlatformStandIn.money(buy));
        json.addProperty("totalSaveReward", PlatformStandIn.money(save));
        json.addProperty("inviteCode", user.inviteCode);
        return PlatformStandIn.single(json);
    }

    /** reqPageNum, maxResults: pageResult of the user's invite rewards, newest first (InviteBean). */
    private JsonObject rewardList(Call call) {
        User user = call.user;
        List<JsonObject> items = new ArrayList<>();
        for (Reward reward : user.rewards) {
            String name = reward.invitee.phone.isEmpty() ? reward.invitee.email : reward.invitee.phone;
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(reward.id));
            item.addProperty("inviteCode", user.inviteCode);
            item.addProperty("userName", name.length() == 11 ? name.substring(0, 3) + "****" + name.substring(7) : name);
            item.addProperty("rewardTime", reward.time);
            item.addProperty("rewardTypeName", reward.typeName);
            item.addProperty("rewardAmount", PlatformStandIn.money(reward.amount));
            item.addProperty("yqUrl", "");
            items.add(item);
        }
        return page(call, items);
    }

    /** A constant's value's first comma part as a number; null if the constant is missing. */
    private static BigDecimal constantNumber(PlatformStandIn p, String key) {
        JsonObject constant = p.constant(key);
        if (constant == null) {
            return null;
        }
        JsonElement value = constant.get("value");
        return new BigDecimal(value.getAsString().split(",")[0].trim());
    }

    /**
     * The invite rules (the PRO_* constants), applied as a record is written for a user who was
     * invited: the invitee's first recharge of at least PRO_FIRST_RECHARGE_AMOUNT earns the
     * inviter PRO_FIRST_REWARD_AMOUNT; buys (saves) adding up to PRO_BUY_GOLD_WEIGHT
     * (PRO_SAVE_GOLD_WEIGHT) grams earn PRO_BUY_GOLD_REWARD_AMOUNT ("amount,unit": unit y is yuan,
     * else amount x the weight x the current price) (PRO_SAVE_GOLD_REWARD_AMOUNT), once. The
     * reward is paid into the inviter's balance, with a cash record. kind: RECHARGE (value: a
     * cash record's amount), BUY or SAVE (a gold record was written); any other earns nothing.
     */
    static void promote(PlatformStandIn p, User invitee, String kind, BigDecimal value) {
        User inviter = invitee.inviterId.isEmpty() ? null : p.users.get(invitee.inviterId);
        if (inviter == null || !Arrays.asList("RECHARGE", "BUY", "SAVE").contains(kind)) {
            return;
        }
        for (Reward reward : inviter.rewards) {
            if (reward.invitee == invitee && kind.equals(reward.kind)) {
                return;
            }
        }
        String typeName;
        BigDecimal least;
        BigDecimal amount;
        if ("RECHARGE".equals(kind)) {
            int recharges = 0;
            for (CashRecord record : invitee.cashRecords) {
                recharges += "RECHARGE".equals(record.kind) ? 1 : 0;
            }
            if (recharges > 1) {
                return;
            }
            typeName = "首次充值奖励";
            least = constantNumber(p, "PRO_FIRST_RECHARGE_AMOUNT");
            amount = constantNumber(p, "PRO_FIRST_REWARD_AMOUNT");
        } else if ("BUY".equals(kind)) {
            typeName = "买金奖励";
            least = constantNumber(p, "PRO_BUY_GOLD_WEIGHT");
            JsonObject rule = p.constant("PRO_BUY_GOLD_REWARD_AMOUNT");
            String[] parts = rule == null ? new String[0] : rule.get("value").getAsString().split(",");
            amount = parts.length == 0 ? null : new BigDecimal(parts[0].trim());
            if (amount != null && least != null && !(parts.length > 1 && "y".equals(parts[1].trim()))) {
                amount = amount.multiply(least).multiply(p.newPrice);
            }
        } else {
            typeName = "存金奖励";
            least = constantNumber(p, "PRO_SAVE_GOLD_WEIGHT");
            amount = constantNumber(p, "PRO_SAVE_GOLD_REWARD_AMOUNT");
        }
        if (!"RECHARGE".equals(kind)) {
            value = BigDecimal.ZERO;
            for (GoldRecord record : invitee.goldRecords) {
                value = kind.equals(record.kind) ? value.add(record.dealWeight) : value;
            }
        }
        if (least == null || amount == null || value.compareTo(least) < 0) {
            return;
        }
        Reward reward = new Reward();
        reward.id = String.valueOf(p.nextId++);
        reward.kind = kind;
        reward.typeName = typeName;
        reward.amount = amount.setScale(2, RoundingMode.DOWN);
        reward.time = PlatformStandIn.now();
        reward.invitee = invitee;
        inviter.rewards.add(reward);
        inviter.account.availableAmount = inviter.account.availableAmount.add(reward.amount);
        p.cashRecord(inviter, "REWARD", "in", "邀请奖励", reward.amount);
    }
}

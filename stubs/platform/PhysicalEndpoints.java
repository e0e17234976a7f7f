package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import platform.PlatformStandIn.Account;
import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.GoldRecord;
import platform.PlatformStandIn.Order;
import platform.PlatformStandIn.Refusal;
import platform.PlatformStandIn.User;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of physical gold: save and exchange bookings, take-out, shops and areas, goods, uploads.
 * A booking or take-out becomes an order (status BOOK) with a booking code; a take-out freezes its
 * gold (and, by post, its fee and postage) until the order goes on.
 */
final class PhysicalEndpoints {

    /** The booking time as the app sends it: "2026-3-5 9:00:00" (not zero-padded). */
    private static final DateTimeFormatter BOOK_TIME = DateTimeFormatter.ofPattern("yyyy-M-d H:mm:ss");
    /** How far ahead a booking may be made (the app's rule too). */
    private static final int BOOK_DAYS = 7;
    private static final List<String> SOURCES = Arrays.asList("BUY", "GIVE", "BANK", "OTHER");

    private final PlatformStandIn p;

    PhysicalEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/common/v1/findAreaInfoForShopApp", false, this::shopAreas);
        p.post("/platform/common/v1/findShopInfoByRegionId", false, this::shops);
        p.post("/platform/treasury/goldProduct/v1/findGoldProductBySizeList", false, this::products);
        p.postRaw("/platform/uploadServlet/uploadpic/url", this::uploadPicture);
        p.post("/platform/orderManage/v1/save/insert", true, call -> book(call, "SAVE", "SYS_SAVE_GOLD_RANGE"));
        p.post("/platform/orderManage/v1/change/insert", true, call -> book(call, "CHANGE", "SYS_CHANGE_GOLD_RANGE"));
        p.post("/platform/orderManage/v1/findUserMaxTakeGold", true, this::maxTakeGold);
        p.post("/platform/orderManage/v1/findFee", true, this::fee);
        p.post("/platform/orderManage/v1/findPostFee", true, this::postFee);
        p.post("/platform/orderManage/v1/take/insert", true, this::take);
    }

    // ---- rules ----


    private JsonArray catalogueList(String key) {
        return p.catalogue.getAsJsonObject(key).getAsJsonArray("list");
    }


    /** The live gold that may be taken out now: bought gold is locked for FIN_BUY_GOLD_LOCK_DAYS, as for a sale. */
    private BigDecimal takeableWeight(User user) {
        return user.account.liveWeight.subtract(p.lockedWeight(user)).max(BigDecimal.ZERO);
    }


    /** The shop of shopId; refused when there is none. */
    private JsonObject shop(String shopId) {
        for (JsonElement element : catalogueList("shops")) {
            if (element.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "网点不存在");
    }

    /** bookTime, which must be within the next BOOK_DAYS days and within the shop's opening hours. */
    private static LocalDateTime bookTime(Call call, JsonObject shop) {
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(call.required("bookTime"), BOOK_TIME);
        } catch (DateTimeParseException e) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "预约时间格式不正确");
        }
        if (!time.isAfter(LocalDateTime.now())) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "您选择的时间已经过去");
        }
        if (time.isAfter(LocalDateTime.now().plusDays(BOOK_DAYS))) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "预约时间只能在七天以内");
        }
        int open = Integer.parseInt(shop.get("startTime").getAsString().split(":")[0]);
        int close = Integer.parseInt(shop.get("endTime").getAsString().split(":")[0]);
        if (time.getHour() < open || time.getHour() > close) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "请在网点营业时间内预约");
        }
        return time;
    }

    /** An 8-digit booking code that no order holds yet. */
    private String newBookCode() {
        while (true) {
            String code = String.valueOf(10000000 + p.random.nextInt(90000000));
            boolean taken = false;
            for (User user : p.users.values()) {
                for (Order order : user.orders) {
                    taken |= order.detail.has("bookCode") && code.equals(order.detail.get("bookCode").getAsString());
                }
            }
            if (!taken) {
                return code;
            }
        }
    }

    /** A new order of the user, status BOOK, at the shop (a booking) or without one (by post). */
    private Order bookOrder(User user, String orderType, JsonObject shop, LocalDateTime time) {
        Order order = p.newOrder(user, orderType, "BOOK");
        order.detail.addProperty("isEnd", "N");
        if (shop != null) {
            order.detail.addProperty("bookCode", newBookCode());
            order.detail.addProperty("bookTime", time.format(PlatformStandIn.TIME));
            order.detail.addProperty("shopId", shop.get("shopId").getAsString());
            order.detail.addProperty("shopFullName", shop.get("shopFullName").getAsString());
            order.detail.addProperty("shopArea", shop.get("address").getAsString());
            order.detail.addProperty("tel", shop.get("tel").getAsString());
        }
        return order;
    }

    /** singleResult {bookCode, orderNo, id} of a new order. */
    private static JsonObject booked(Order order) {
        JsonObject json = new JsonObject();
        json.addProperty("id", order.id);
        json.addProperty("orderNo", order.orderNo);
        json.addProperty("bookCode", order.detail.has("bookCode") ? order.detail.get("bookCode").getAsString() : "");
        return PlatformStandIn.single(json);
    }

    // ---- shops and goods ----

    /** data: the provinces with their cities that have shop bookings ({id, name, list: [{id, name}]}). */
    private JsonObject shopAreas(Call call) {
        JsonObject data = new JsonObject();
        data.add("data", catalogueList("shopAreas").deepCopy());
        return data;
    }

    /** subRegionId (a city's id): list of its shops {shopId, name, shopFullName, address, tel, startTime, endTime}. */
    private JsonObject shops(Call call) {
        String regionId = call.required("subRegionId");
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogueList("shops")) {
            if (regionId.equals(element.getAsJsonObject().get("regionId").getAsString())) {
                list.add(element.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * status (PUBLISH), productSize, reqPageNum, maxResults: statResult the sizes on offer
     * [{productSize}], smallest first; list the products of that size (all sizes without one).
     */
    private JsonObject products(Call call) {
        String status = call.text("status");
        BigDecimal size = call.text("productSize").isEmpty() ? null : PlatformStandIn.positive(call, "productSize", "制品规格");
        TreeSet<BigDecimal> sizes = new TreeSet<>();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : catalogueList("goldProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (!status.isEmpty() && !status.equals(product.get("status").getAsString())) {
                continue;
            }
            BigDecimal productSize = new BigDecimal(product.get("productSize").getAsString());
            sizes.add(productSize.stripTrailingZeros());
            if (size == null || size.compareTo(productSize) == 0) {
                matching.add(product.deepCopy());
            }
        }
        JsonArray statResult = new JsonArray();
        for (BigDecimal each : sizes) {
            JsonObject format = new JsonObject();
            format.addProperty("productSize", each.toPlainString());
            statResult.add(format);
        }
        int pageNum = call.text("reqPageNum").isEmpty() ? 1 : PlatformStandIn.positive(call, "reqPageNum", "页码").intValue();
        int pageSize = call.text("maxResults").isEmpty() ? Math.max(1, matching.size()) : PlatformStandIn.positive(call, "maxResults", "每页条数").intValue();
        JsonObject data = PlatformStandIn.page(matching, pageNum, pageSize);
        data.add("list", data.getAsJsonObject("pageResult").get("list"));
        data.add("statResult", statResult);
        return data;
    }

    /**
     * A multipart upload (form field "file", as ImageUploadUtil sends it) of a JPEG or PNG picture:
     * kept by its batchNumber, which the reply gives.
     */
    private JsonObject uploadPicture(Call call) {
        byte[] body = call.body;
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.US_ASCII), 0);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), 0);
        if (lineEnd <= 2 || headersEnd < 0 || body[0] != '-' || body[1] != '-') {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "请求数据格式错误");
        }
        String headers = new String(body, 0, headersEnd, StandardCharsets.UTF_8);
        byte[] closing = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII);
        int start = headersEnd + 4;
        int end = indexOf(body, closing, start);
        if (!headers.contains("name=\"file\"") || end < 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "请选择上传的图片");
        }
        byte[] picture = Arrays.copyOfRange(body, start, end);
        boolean jpeg = picture.length > 2 && (picture[0] & 0xff) == 0xff && (picture[1] & 0xff) == 0xd8;
        boolean png = picture.length > 8 && (picture[0] & 0xff) == 0x89 && picture[1] == 'P' && picture[2] == 'N' && picture[3] == 'G';
        if (!jpeg && !png) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "图片格式不正确");
        }
        String batchNumber = "P" + (p.nextId++);
        p.uploads.put(batchNumber, picture);
        JsonObject data = new JsonObject();
        data.addProperty("batchNumber", batchNumber);
        return data;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    // ---- save and exchange bookings ----

    /**
     * bookTime, bookWeight (one of the range constant's values), phone, source (BUY, GIVE, BANK,
     * OTHER), shopId, certFlag (Y with certPicId, an uploaded picture's batchNumber, or N): a
     * booking to bring physical gold to the shop, to save (SAVE) or exchange (CHANGE) it. No gold
     * moves until the shop has checked it.
     */
    private JsonObject book(Call call, String orderType, String rangeKey) {
        JsonObject shop = shop(call.required("shopId"));
        LocalDateTime time = bookTime(call, shop);
        String weight = call.required("bookWeight");
        if (!Arrays.asList(p.constant(rangeKey).get("value").getAsString().split("\\|")).contains(weight)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "请选择预约克重");
        }
        String source = call.required("source");
        if (!SOURCES.contains(source)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "请选择黄金来源");
        }
        String phone = call.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "手机号格式不正确");
        }
        String certFlag = call.required("certFlag");
        String certPicId = call.text("certPicId");
        if ("Y".equals(certFlag) && !p.uploads.containsKey(certPicId)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "请上传黄金凭证");
        }
        Order order = bookOrder(call.user, orderType, shop, time);
        order.detail.addProperty("bookWeight", weight);
        order.detail.addProperty("source", source);
        order.detail.addProperty("phone", phone);
        order.detail.addProperty("certFlag", "Y".equals(certFlag) ? "Y" : "N");
        order.detail.addProperty("certPicId", "Y".equals(certFlag) ? certPicId : "");
        return booked(order);
    }

    // ---- take-out ----

    /** singleResult.takeWeight: the live gold that may be taken out now. */
    private JsonObject maxTakeGold(Call call) {
        JsonObject json = new JsonObject();
        json.addProperty("takeWeight", PlatformStandIn.grams(takeableWeight(call.user)));
        return PlatformStandIn.single(json);
    }

    /** The processing fee of a take-out: FIN_TAKE_PRODUCT_FEE a gram. */
    private BigDecimal takeFee(BigDecimal weight) {
        return weight.multiply(p.constantValue("FIN_TAKE_PRODUCT_FEE")).setScale(2, RoundingMode.HALF_UP);
    }

    /** The postage of a take-out by post: FIN_TAKE_EXPRESS_FEE plus FIN_TAKE_PRODUCT_INSURANCE. */
    private BigDecimal postage() {
        return p.constantValue("FIN_TAKE_EXPRESS_FEE").add(p.constantValue("FIN_TAKE_PRODUCT_INSURANCE")).setScale(2, RoundingMode.HALF_UP);
    }

    /** The bought gold a take-out of weight uses up first (the rest is saved gold). */
    private static BigDecimal minusBuy(Account a, BigDecimal weight) {
        return weight.min(a.boughtWeight).max(BigDecimal.ZERO);
    }

    /**
     * userId, weight, orderType (TAKE), isPost: singleResult {fee, minusBuy, minusSave, remainBuy,
     * remainSave}: the fee, and the bought and saved gold the take-out uses and leaves.
     */
    private JsonObject fee(Call call) {
        BigDecimal weight = PlatformStandIn.positive(call, "weight", "提金克数");
        Account a = call.user.account;
        BigDecimal minusBuy = minusBuy(a, weight);
        BigDecimal saved = a.liveWeight.subtract(a.boughtWeight).max(BigDecimal.ZERO);
        BigDecimal minusSave = weight.subtract(minusBuy);
        JsonObject json = new JsonObject();
        json.addProperty("fee", PlatformStandIn.money(takeFee(weight)));
        json.addProperty("minusBuy", PlatformStandIn.grams(minusBuy));
        json.addProperty("minusSave", PlatformStandIn.grams(minusSave));
        json.addProperty("remainBuy", PlatformStandIn.grams(a.boughtWeight.subtract(minusBuy)));
        json.addProperty("remainSave", PlatformStandIn.grams(saved.subtract(minusSave).max(BigDecimal.ZERO)));
        return PlatformStandIn.single(json);
    }

    /** weight: singleResult (a number) the postage and insurance. */
    private JsonObject postFee(Call call) {
        PlatformStandIn.positive(call, "weight", "提金克数");
        return PlatformStandIn.single(new JsonPrimitive(postage()));
    }

    /** The catalogue's published product of productId; refused when there is none. */
    private JsonObject product(String productId) {
        for (JsonElement element : catalogueList("goldProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("id").getAsString().equals(productId) && "PUBLISH".equals(product.get("status").getAsString())) {
                return product;
            }
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "制品不存在或已下架");
    }

    /**
     * type SELF_FROM (bookWeight, shopId, bookTime, phone, dealPwd): a booking to take gold out at
     * a shop, the fee paid there; or type POST (phone, addr, dealPwd, productId, productCount,
     * takeWeight, fee, postFee, ...): products sent by post, the fee and postage frozen now. The
     * weight must be at least SYS_PERSONAL_MIN_TAKE_GOLD and within the takeable gold, which is
     * frozen. Checks the trade password.
     */
    private JsonObject take(Call call) {
        User user = call.user;
        Account a = user.account;
        String type = call.required("type");
        JsonObject shop = null;
        LocalDateTime time = null;
        BigDecimal weight;
        JsonObject product = null;
        int count = 0;
        if ("SELF_FROM".equals(type)) {
            weight = PlatformStandIn.positive(call, "bookWeight", "提金克数");
            shop = shop(call.required("shopId"));
            time = bookTime(call, shop);
        } else if ("POST".equals(type)) {
            product = product(call.required("productId"));
            BigDecimal pieces = PlatformStandIn.positive(call, "productCount", "制品数量");
            if (pieces.stripTrailingZeros().scale() > 0) {
                throw new Refusal(PlatformStandIn.BAD_PARAM, "制品数量格式不正确");
            }
            count = pieces.intValue();
            weight = new BigDecimal(product.get("productSize").getAsString()).multiply(BigDecimal.valueOf(count));
            call.required("addr");
        } else {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "提金方式不正确");
        }
        if (!call.required("phone").matches("1\\d{10}")) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "手机号格式不正确");
        }
        BigDecimal min = p.constantValue("SYS_PERSONAL_MIN_TAKE_GOLD");
        if (weight.compareTo(min) < 0) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "最小提金克重为" + min.toPlainString() + "克");
        }
        if (weight.compareTo(takeableWeight(user)) > 0) {
            throw new Refusal(TradeEndpoints.NOT_ENOUGH, "可提黄金克数不足");
        }
        BigDecimal fee = takeFee(weight);
        BigDecimal postFee = product == null ? BigDecimal.ZERO : postage();
        if (product != null && a.availableAmount.compareTo(fee.add(postFee)) < 0) {
            throw new Refusal(TradeEndpoints.NOT_ENOUGH, "账户余额不足，请先充值");
        }
        p.checkDealPwd(call);
        BigDecimal minusBuy = minusBuy(a, weight);
        a.liveWeight = a.liveWeight.subtract(weight);
        a.frozenLiveWeight = a.frozenLiveWeight.add(weight);
        a.boughtWeight = a.boughtWeight.subtract(minusBuy);
        if (product != null) {
            a.availableAmount = a.availableAmount.subtract(fee.add(postFee));
            a.frozenAmount = a.frozenAmount.add(fee.add(postFee));
        }
        Order order = bookOrder(user, "TAKE", shop, time);
        order.detail.addProperty("takeType", type);
        order.detail.addProperty("takeWeight", PlatformStandIn.grams(weight));
        order.detail.addProperty("minusBuy", PlatformStandIn.grams(minusBuy));
        order.detail.addProperty("minusSave", PlatformStandIn.grams(weight.subtract(minusBuy)));
        order.detail.addProperty("fee", PlatformStandIn.money(fee));
        order.detail.addProperty("postFee", PlatformStandIn.money(postFee));
        order.detail.addProperty("phone", call.required("phone"));
        if (product != null) {
            order.detail.addProperty("productId", product.get("id").getAsString());
            order.detail.addProperty("productName", product.get("productName").getAsString());
            order.detail.addProperty("productSize", product.get("productSize").getAsString());
            order.detail.addProperty("productCount", String.valueOf(count));
            order.detail.addProperty("addr", call.required("addr"));
        } else {
            order.detail.addProperty("bookWeight", PlatformStandIn.grams(weight));
        }
        return booked(order);
    }
}

package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.Refusal;
import platform.PlatformStandIn.Reply;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints answered from the catalogue and the market state: gold price and its history, rates,
 * term products' best rate, system constants, adverts, pictures, and the latest app version with
 * its APK.
 */
final class MarketEndpoints {

    /** The path the APK of the latest version is served at (?no=&lt;version number&gt;). */
    private static final String APK_PATH = "/platform/system/app/v1/downloadApp";

    private final PlatformStandIn p;

    MarketEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/treasury/goldPrice/v1/findUpToDateOfGoldPrice", false, this::currentPrice);
        p.post("/platform/treasury/goldPrice/v1/findGoldPriceRecordByTimeList", false, this::priceHistory);
        p.post("/platform/treasury/rate/v1/findRateList", false, this::rateList);
        p.post("/platform/treasury/termGold/v1/findTermMaxRate", false, this::termMaxRate);
        p.post("/platform/system/constant/v1/findAppContantByKeys", false, this::constants);
        p.post("/platform/system/constant/v1/findContantByKey", false, this::constantByKey);
        p.post("/platform/operation/advertising/v1/getAdvertisingList", false, this::adverts);
        p.post("/platform/system/app/v1/findLastAppManager", false, this::latestApp);
        p.get("/platform/ReadPic/pic/url", this::picture);
        p.get(APK_PATH, this::apk);
    }

    /** singleResult: newPrice (buy-back price), buyNewPrice (buy price), ask1, variety_name, quote_date, quote_time. */
    private JsonObject currentPrice(Call call) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject price = new JsonObject();
        price.addProperty("newPrice", PlatformStandIn.money(p.newPrice));
        price.addProperty("buyNewPrice", PlatformStandIn.money(p.buyPrice()));
        price.addProperty("ask1", PlatformStandIn.money(p.buyPrice()));
        price.addProperty("variety_name", p.catalogue.getAsJsonObject("goldPrice").get("variety").getAsString());
        price.addProperty("quote_date", now.format(PlatformStandIn.DATE));
        price.addProperty("quote_time", now.format(PlatformStandIn.TIME).substring(11));
        price.addProperty("sequence_no", String.valueOf(now.toLocalTime().toSecondOfDay() / 60));
        return PlatformStandIn.single(price);
    }

    /** list of {time "yyyy-MM-dd HH:mm:ss", price} for dateType HOUR, DAY, WEEK or MONTH; the last is now. */
    private JsonObject priceHistory(Call call) {
        String dateType = call.required("dateType");
        JsonObject series = p.catalogue.getAsJsonObject("priceSeries").getAsJsonObject(dateType);
        if (series == null) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "不支持的时间类型：" + dateType);
        }
        int step = series.get("stepMinutes").getAsInt();
        JsonArray prices = series.getAsJsonArray("prices");
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime day = now.truncatedTo(ChronoUnit.DAYS);
        int minuteOfDay = now.getHour() * 60 + now.getMinute();
        LocalDateTime last = step >= 1440 ? day : day.plusMinutes(minuteOfDay - minuteOfDay % step);
        JsonArray list = new JsonArray();
        for (int i = 0; i < prices.size(); i++) {
            boolean isLast = i == prices.size() - 1;
            JsonObject point = new JsonObject();
            point.addProperty("time", last.minusMinutes((long) step * (prices.size() - 1 - i)).format(PlatformStandIn.TIME));
            point.add("price", isLast ? new JsonPrimitive(p.newPrice) : prices.get(i));
            list.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** singleResult.nowRate: the live rate in force; list: every rate with its start date. */
    private JsonObject rateList(Call call) {
        JsonObject now = new JsonObject();
        now.addProperty("nowRate", p.liveRate());
        JsonObject data = PlatformStandIn.single(now);
        data.add("list", p.catalogue.getAsJsonArray("liveRates").deepCopy());
        return data;
    }

    /** singleResult.yearRate: the best rate among the shown term products (step rates included). */
    private JsonObject termMaxRate(Call call) {
        BigDecimal best = null;
        JsonObject bestProduct = null;
        for (JsonElement element : p.catalogue.getAsJsonArray("termProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (!"Y".equals(product.get("showFlag").getAsString())) {
                continue;
            }
            List<BigDecimal> rates = new ArrayList<>();
            rates.add(new BigDecimal(product.get("yearRate").getAsString()));
            for (JsonElement step : product.getAsJsonArray("rateList")) {
                rates.add(new BigDecimal(step.getAsJsonObject().get("yearRate").getAsString()));
            }
            for (BigDecimal rate : rates) {
                if (best == null || rate.compareTo(best) > 0) {
                    best = rate;
                    bestProduct = product;
                }
            }
        }
        if (best == null) {
            return new JsonObject();
        }
        JsonObject max = new JsonObject();
        max.addProperty("yearRate", best);
        max.addProperty("termId", bestProduct.get("id").getAsInt());
        max.addProperty("termName", bestProduct.get("name").getAsString());
        max.addProperty("minDay", bestProduct.get("minDay").getAsString());
        return PlatformStandIn.single(max);
    }

    /** singResult: the constants named in "keys" (comma-separated), or all of them. */
    private JsonObject constants(Call call) {
        String keys = call.text("keys");
        JsonArray list = new JsonArray();
        if (keys.isEmpty()) {
            list = p.catalogue.getAsJsonArray("constants").deepCopy();
        } else {
            for (String key : keys.split(",")) {
                JsonObject constant = p.constant(key.trim());
                if (constant != null) {
                    list.add(constant.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("singResult", list);
        return data;
    }

    /** singResult: [the constant for "key"], or [] for an unknown key. */
    private JsonObject constantByKey(Call call) {
        JsonObject constant = p.constant(call.required("key"));
        JsonArray list = new JsonArray();
        if (constant != null) {
            list.add(constant.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("singResult", list);
        return data;
    }

    /** pageResult.list: the adverts of the given type, in their order. */
    private JsonObject adverts(Call call) {
        String type = call.required("type");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : p.catalogue.getAsJsonArray("adverts")) {
            JsonObject advert = element.getAsJsonObject();
            if (type.equals(advert.get("type").getAsString())) {
                matching.add(advert.deepCopy());
            }
        }
        matching.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        return PlatformStandIn.page(matching, 1, Math.max(1, matching.size()));
    }

    /** singleResult {id, type, no, versionName, updateFlag, desc, localUrl}: the latest version of that type. */
    private JsonObject latestApp(Call call) {
        String type = call.required("type");
        JsonObject app = p.latestApp;
        if (!type.equals(app.get("type").getAsString())) {
            return new JsonObject();
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", app.get("id").getAsInt());
        record.addProperty("type", type);
        record.addProperty("no", app.get("no").getAsInt());
        record.addProperty("versionName", app.get("versionName").getAsString());
        record.addProperty("updateFlag", app.get("updateFlag").getAsString());
        record.addProperty("desc", app.get("desc").getAsString());
        record.addProperty("localUrl", "https://" + app.get("host").getAsString() + APK_PATH + "?no=" + app.get("no").getAsInt());
        return PlatformStandIn.single(record);
    }

    /** The APK of the latest version (a small zip naming it); 404 for any other number. */
    private Reply apk(Call call) {
        JsonObject app = p.latestApp;
        if (!call.text("no").equals(String.valueOf(app.get("no").getAsInt()))) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(("Platform stand-in APK: com.weldetec.gold " + app.get("versionName").getAsString()
                    + " (" + app.get("no").getAsInt() + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** A picture the catalogue names (any "picUrl"): a plain solid PNG; 404 for other names. */
    private Reply picture(Call call) {
        String name = call.text("url");
        if (name.isEmpty() || !pictureNames().contains(name)) {
            return null;
        }
        return new Reply(200, "image/png", solidPng(64, 64, 0x808080 | (name.hashCode() & 0x7f7f7f)));
    }

    private Set<String> pictureNames() {
        Set<String> names = new HashSet<>();
        collectPictures(p.catalogue, names);
        return names;
    }

    private static void collectPictures(JsonElement element, Set<String> names) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                collectPictures(child, names);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("picUrl") && entry.getValue().isJsonPrimitive()) {
                    names.add(entry.getValue().getAsString());
                } else {
                    collectPictures(entry.getValue(), names);
                }
            }
        }
    }

    /** An RGB PNG of one colour. */
    static byte[] solidPng(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[] {8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        writeInt(png, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}

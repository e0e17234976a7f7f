package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.Refusal;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of news: media reports, FAQ, report details. The reports are the catalogue's
 * "dynamicReports" (typeId 22 media reports, 41 FAQ).
 */
final class NewsEndpoints {

    private final PlatformStandIn p;

    NewsEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/operation/dynamicReport/v1/getDynamicReportList", false, this::reportList);
        p.post("/platform/operation/dynamicReport/v1/getDynamicReport", false, this::report);
    }

    /**
     * pageResult {list [{id, typeId, title, createTime}], recordCount, pageNum, pageSize,
     * hasNextPage}: page reqPageNum (from 1) of maxResults (20 when not sent) of the reports of
     * typeId, newest first.
     */
    private JsonObject reportList(Call call) {
        String typeId = call.required("typeId");
        int pageNum = number(call, "reqPageNum", 1);
        int pageSize = number(call, "maxResults", 20);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : reports()) {
            JsonObject report = element.getAsJsonObject();
            if (typeId.equals(report.get("typeId").getAsString())) {
                JsonObject row = report.deepCopy();
                row.remove("content");
                matching.add(row);
            }
        }
        matching.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonObject data = PlatformStandIn.page(matching, pageNum, pageSize);
        data.getAsJsonObject("pageResult").addProperty("recordCount", matching.size());
        return data;
    }

    /** {id, typeId, title, createTime, content (HTML)}: the report with that id. */
    private JsonObject report(Call call) {
        String id = call.required("id");
        for (JsonElement element : reports()) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "报道不存在");
    }

    private JsonArray reports() {
        return p.catalogue.getAsJsonObject("dynamicReports").getAsJsonArray("list");
    }

    /** A whole-number param of at least 1; its default when not sent. */
    private static int number(Call call, String key, int absent) {
        String text = call.text(key);
        if (text.isEmpty()) {
            return absent;
        }
        try {
            int value = Integer.parseInt(text);
            if (value >= 1) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "参数" + key + "格式错误");
    }
}

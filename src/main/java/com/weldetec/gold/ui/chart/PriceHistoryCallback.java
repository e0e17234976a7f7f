/*
 * Turns a price-history reply into a chart script call. onSuccess has the bridge rebuild its time
 * axis, builds an x/y price array from the same list, and posts a ScriptRunnable that calls the
 * page function loadData1 on the WebView's thread.
 */
package com.weldetec.gold.ui.chart;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PriceHistoryCallback extends HttpCallback {
    final PriceChartBridge bridge;
    final String period;
    /**
     * The stored buy price read by the bridge, passed to the page unchanged.
     */
    final String defaultPrice;

    PriceHistoryCallback(PriceChartBridge bridge, String period, String defaultPrice) {
        this.bridge = bridge;
        this.period = period;
        this.defaultPrice = defaultPrice;
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        // code and data are read only after initData(t) has processed the raw reply.
        if ("000000".equals(code)) {

            try {
                JSONObject s2 = new JSONObject(data);
                JSONArray list = s2.getJSONArray("list");
                StringBuilder buffer1=new StringBuilder();
                buffer1.append("{'priceArray':[");
                // The time axis is rebuilt only when the list is non-empty and its first item has
                // a time; otherwise the bridge buffer keeps its earlier content.
                if (list.length() > 0
                        && list.getJSONObject(0).has("time"))
                    bridge.fillChartData(period, list);

                // Two items give {'x':t0,'y':p0},{'x':t1,'y':p1}, with x in epoch milliseconds and
                // a comma only between items.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject temp = list.getJSONObject(i);
                    double price = temp.getDouble("price");
                    String time = temp.getString("time");

                    Date t2=PriceChartBridge.dateFormat.parse(time);

                    buffer1.append("{'x':");
                    buffer1.append(t2.getTime());
                    buffer1.append(",");
                    buffer1.append("'y':");
                    buffer1.append(price);
                    buffer1.append("}");
                    if (i < list.length() - 1) {
                        buffer1.append(",");
                    }
                }
                buffer1.append("]}");
                // quote wraps the text as a quoted, escaped string, so the page receives it as a
                // string argument.
                String data = JSONObject.quote(buffer1.toString());
                final String s=period;
                // loadData1 takes the price array, period, default price and time axis in that
                // order.
                String script1="loadData1(" + data + "," + JSONObject.quote(s) + "," + JSONObject.quote(defaultPrice) + "," + JSONObject.quote(bridge.buffer.toString()) + ")";

                // post runs the script on the WebView's thread.
                bridge.webView.post(new ScriptRunnable(this,script1));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectFailure(DMException t) {

    }
}

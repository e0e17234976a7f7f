/*
 * Bridges the chart page and native code. Page script calls nativeGetData, which reads the stored
 * buy price and starts a price-list request whose callback is PriceHistoryCallback. That callback
 * asks fillChartData to rebuild the shared time-axis buffer and then reads the buffer when it
 * builds the script call.
 */
package com.weldetec.gold.ui.chart;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class PriceChartBridge {
    WebView webView;
    private Context context;
    /**
     * Shared with PriceHistoryCallback, which parses every item's time with it. SimpleDateFormat
     * keeps state, so concurrent parses on other threads would interfere.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Holds the last built time axis; PriceHistoryCallback reads it right after calling
     * fillChartData.
     */
    StringBuilder buffer = new StringBuilder();

    public PriceChartBridge(Context c, WebView w) {
        context = c;
        webView = w;
    }

    /**
     * Builds the time axis; for periods other than DAY only every third point is kept.
     */
    protected void fillChartData(String t, JSONArray s2) {
        // Step between kept points: every point for DAY, otherwise indices 0, 3, 6 and so on.
        int n = t.equals("DAY") ? 1 : 3;
        try {
            buffer=new StringBuilder("");
            buffer.append("{'timeArray':[");
            for (int j = 0; j < s2.length(); j++) {
                String time = s2.getJSONObject(j).getString("time");
                Date t2= dateFormat.parse(time);
                // With n=3 and 5 items, j=0 and j=3 get a trailing comma and j=4 (4%3=1) removes
                // that comma, giving t0,t3; with 6 items, j=5 (5%3=2) appends t5 without a comma.
                if (j % n == 0 && j != s2.length() - 1) {
                    buffer.append("{'t':"+t2.getTime() + "},");
                } else if (j == s2.length() - 1) {
                    // The last item is written with no comma; when it is not kept, the comma left
                    // by the previous kept point is removed instead.
                    if (n == 3
                            && (j % n == 0 || j % n == 2))
                        buffer.append("{'t':"+t2.getTime() + "}");
                    else if (n == 1)
                        buffer.append("{'t':"+t2.getTime() + "}");
                    else {
                        // drop the trailing comma
                        buffer.replace(buffer.length() - 1, buffer.length(), "");
                    }

                }

            }
            buffer.append("]}");
        } catch (JSONException e) {
            // On a parse error only a log line is written, and the buffer keeps whatever was
            // appended before the error.
            Logger.e(this.getClass().getSimpleName(), e.getMessage());
        } catch (ParseException e) {
            Logger.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    public  void getPriceList(final String period) {
        // Falls back to "235.00" when no buy price is stored; the value is passed on to the page.
        final String defaultPrice= (String) SharedPrefsHelper.get(context,"buyGoldPrice","235.00");
        ApiClient.getInstance().getGoldPriceList(period,new PriceHistoryCallback(this,period,defaultPrice));
    }
    /**
     * Called from page script through the "jsInterface" name registered by PriceChartFragment.
     */
    @JavascriptInterface
    public void nativeGetData(final String period) {
        getPriceList(period);
    }
}

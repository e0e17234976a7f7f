/*
 * Shows the common-questions list. onCreate inflates activity_fqa, sets the title and the item
 * listener, then posts a list request with typeId 41 whose callback reaches handleResponse. A
 * "000000" reply has its pageResult.list parsed into fqaList and shown through FqaAdapter; any
 * other code shows a toast.
 */
package com.weldetec.gold.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.CommonFqa;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见问题
 */
public class ProblemActivity extends BaseActivity {
    List<CommonFqa> fqaList;
    FqaAdapter fqaAdapter;
    private ListView listView;
    ProgressHelper progressHelper;

    private void loadProblemList() {
        RequestParams params = new RequestParams();
        params.put("typeId", "41");
        HttpRequestUtil.getInstance().post(
                "https://www.service-host.example/platform/operation/dynamicReport/v1/getDynamicReportList", params,
                new FqaListCallback(this));
    }

    /**
     * The adapter is created and attached for the first non-empty list and only notified after
     * that. A null or empty list changes nothing, so rows already shown stay on screen.
     */
    private void refreshAdapter() {
        if (null != fqaList && fqaList.size() > 0) {
            if (null == fqaAdapter) {
                fqaAdapter = new FqaAdapter(this);
                listView.setAdapter(fqaAdapter);
            }
            else {
                fqaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A "000000" code with empty data, or with JSON lacking pageResult or its list, leaves the
     * screen unchanged; a parse error is only logged.
     */
    protected void handleResponse(String code, String data) {
        if ("000000".equals(code)) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (null != object && object.has("pageResult")) {
                        JSONObject pageResult = object.getJSONObject("pageResult");
                        if (null != pageResult && pageResult.has("list")) {
                            String listData = pageResult.getString("list");
                            fqaList = BeanParser.getInstance().analyCommonFqa(listData);
                            refreshAdapter();
                        }
                    }
                }
                catch (JSONException e) {
                    Logger.e(getClass().getSimpleName(), "JSONException");
                }
            }
        }
        else {
            ToastUtils.getInstant().show(this, "暂无常见问题数据");
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        TextView titleView = (TextView) findViewById(R.id.ab_title);
        titleView.setText(R.string.problem);
        // listView is looked up here, so this must run before any reply reaches refreshAdapter.
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new FqaItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_fqa, null);
        setContentView(contentView);
        // The layout is set first because the lookups in bindBackButton need the inflated views;
        // the request comes last so listView already exists when the reply is handled.
        bindBackButton();
        loadProblemList();
    }
}

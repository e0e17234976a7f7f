/*
 * Shows the user's delivery addresses in a list, with an empty-state view and an add button.
 * onCreate first finds the views and gives the list an adapter over an empty list. It then sets
 * the item and add listeners, registers a receiver for address-change broadcasts, reads the
 * isNeedSelected extra and posts the address-list request. handleAddressListResult parses a
 * successful response, refreshes the adapter and switches the empty view. loadAddressList is
 * package-visible and final, so code in this package can run the request again. buildFullAddress
 * joins the province, city and area names of an address.
 */
package com.weldetec.gold.ui.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.AddressInfo;
import com.weldetec.gold.ui.setting.adapter.AddressAdapter;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址管理 页面
 * <p/>
 * 1.新增收货地址、
 * 2.编辑地址
 * 3.删除地址
 */
public class AddressManagerActivity extends BaseActivity {

    /**
     * Shown only when a successful response holds no addresses.
     */
    RelativeLayout emptyLayout;

    private ListView addressListView;

    List<AddressInfo> addressList;

    AddressAdapter addressAdapter;

    private Button addButton;

    boolean needSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        contentView = View.inflate(this, R.layout.activity_address_manager, null);
        setContentView(contentView);

        // Views and the adapter must exist before the listeners are bound and data is requested.
        bindBackButton();

        bindListeners();

        initData();
    }

    /**
     * 初始化加载的数据
     */
    private void initData() {
        //注册广播
        registerAddressReceiver();

        //是否需要回传地址
        needSelected = getIntent().getBooleanExtra("isNeedSelected", false);

        addressList = new ArrayList<>(10);

        loadAddressList();

    }

    /**
     * 加载收货地址数据
     */
    final void loadAddressList() {
        // Each call posts a new request with its own callback holding this activity.
        HttpRequestUtil.getInstance().post("https://www.service.example/platform/user/v1/userConsigneeAddressList", new AddressListResponseCallback(this));
    }


    /**
     * 绑定监听
     */
    private void bindListeners() {
        addressListView.setOnItemClickListener(new AddressItemClickListener(this));
        addButton.setOnClickListener(new AddressAddClickListener(this));
    }

    /**
     * 请求处理结果
     *
     * @param resultCode
     * @param extras
     */
    protected void handleAddressListResult(String resultCode, String extras) {
        // Any code other than "000000" shows the no-address toast and leaves the list as it is.
        if ("000000".equals(resultCode)) {
            try {
                JSONObject jsonObj = new JSONObject(extras);
                String dataString = jsonObj.getString("list");
                addressList = BeanParser.getInstance().analyAddressInfo(dataString);
                // The parser's null result is replaced by an empty list, so the adapter and the
                // size check always get a list.
                if (null == addressList)
                    addressList = new ArrayList<>();
                addressAdapter.refreshAdapter(addressList);

                if (null != addressList && addressList.size() > 0)
                    emptyLayout.setVisibility(View.GONE);
                else
                    emptyLayout.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), e.getMessage());
            }
        } else {
            //暂无收货地址
            ToastUtils.getInstant().show(this, "您还没有添加收获地址");
        }
    }

    /**
     * 拼接省、市、区名称
     *
     * @param addressInfo
     * @return
     */
    String buildFullAddress(AddressInfo addressInfo) {
        // Parts that are empty or the literal text "null" are skipped and the rest are joined with
        // no separator; provinces "P", city "null" and area "Q" give "PQ".
        StringBuilder ss = new StringBuilder("");
        if (!TextUtils.isEmpty(addressInfo.getProvinces()) && !"null".equals(addressInfo.getProvinces()))
        {
            ss.append(addressInfo.getProvinces());
        }

        if (!TextUtils.isEmpty(addressInfo.getCity()) && !"null".equals(addressInfo.getCity()))
        {
            ss.append(addressInfo.getCity());
        }

        if (!TextUtils.isEmpty(addressInfo.getArea()) && !"null".equals(addressInfo.getArea()))
        {
            ss.append(addressInfo.getArea());
        }
        return ss.toString();
    }


    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.base_header_center)).setText("收货地址管理");

        emptyLayout = (RelativeLayout) findViewById(R.id.add_address_empty_rl);
        addressListView = (ListView) findViewById(R.id.address_manager_listView);
        addButton = (Button) findViewById(R.id.address_add_button);
        //设置ListView适配器
        addressList = new ArrayList<>();
        addressAdapter = new AddressAdapter(this, addressList);
        addressListView.setAdapter(addressAdapter);
    }

    /**
     * Listens for the modify and delete address actions sent as broadcasts.
     */
    protected void registerAddressReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.weldetec.gold.ui.setting.modify_consignee_address");
        intentFilter.addAction("com.weldetec.gold.ui.setting.delete_consignee_address");
        intentFilter.addAction("com.weldetec.gold.ui.setting.delete_consignee_address");
        registerReceiver(addressReceiver, intentFilter);
    }

    /**
     * Created when the activity object is constructed, so it exists before initData registers it.
     */
    protected BroadcastReceiver addressReceiver = new AddressManagerReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver registered in initData during onCreate.
        if (addressReceiver != null)
            unregisterReceiver(addressReceiver);
    }


}

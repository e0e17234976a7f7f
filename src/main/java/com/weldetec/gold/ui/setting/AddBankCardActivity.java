/*
 * Lists the user's bound bank cards in a swipe list, where swiping a row reveals a delete item.
 * onCreate binds the views and swipe menu, sets the listeners, registers a broadcast receiver and
 * posts the card-list request. postRequest wraps each request in a callback that carries a request
 * code along with this activity. handleBankListResult replaces the list and adapter, while
 * handleUnbindResult removes the card at selectedPosition and shows the add area again.
 */
package com.weldetec.gold.ui.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.Bankcard;
import com.weldetec.gold.ui.setting.adapter.BankCardAdapter;
import com.weldetec.gold.utils.DisplayUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.swipemenulv.SwipeMenu;
import com.weldetec.gold.widgets.swipemenulv.SwipeMenuItem;
import com.weldetec.gold.widgets.swipemenulv.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @TODO 绑卡界面
 * @FILE com.weldetec.gold.ui.setting.AddBankCardActivity.java
 */
public class AddBankCardActivity extends BaseActivity {

    private SwipeMenuListView cardListView;

    /**
     * Starts as an empty list in bindBackButton and is replaced by each successful list response.
     */
    List<Bankcard> bankCards;

    private Button addButton;
    private BankCardAdapter cardAdapter;

    /**
     * handleUnbindResult removes this index, so it must hold the position of the card the unbind
     * request was for.
     */
    int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = View.inflate(this, R.layout.activity_add_bank_card, null);
        setContentView(contentView);

        bindBackButton();

        bindListeners();

        // Runs after bindListeners, so the list view already has its menu creator and listeners.
        loadBankCards();
    }

    /**
     * 从服务器加载绑定银行卡信息
     */
    private void loadBankCards() {

        // Registered here and unregistered in onDestroy.
        registerUnbindReceiver();
        // The code 1000 is handed to the callback together with the response.
        postRequest("https://www.service.example/platform/user/v1/bankBindingCardList", new RequestParams(),1000);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        cardListView.setOnMenuItemClickListener(new BankCardMenuItemClickListener(this));
        addButton.setOnClickListener(new AddBankCardBindClickListener(this));
    }

    /**
     * 创建删除按钮
     * @param menu
     */
    void createDeleteMenu(SwipeMenu menu)
    {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(DisplayUtils.dip2px(this, 90));
        // set a icon
        deleteItem.setIcon(R.drawable.slideview_btn_trash_selector);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

    /**
     * 解绑请求请求返回
     * @param resultCode
     * @param message
     */
    protected void handleUnbindResult(String resultCode,String message)
    {
        if("000000".equals(resultCode))
        {
            ToastUtils.getInstant().show(this,"解绑成功");
            // The card is removed locally on success; the list is not fetched again.
            bankCards.remove(selectedPosition);
            // Shown again after any successful unbind, whatever the number of remaining cards.
            findViewById(R.id.add_add_big_bank).setVisibility(View.VISIBLE);

            // A new adapter is built over the shortened list instead of updating the old one.
            cardAdapter = new BankCardAdapter(this,bankCards);
            cardListView.setAdapter(cardAdapter);
        }
        else
            ToastUtils.getInstant().show(this,message);
    }

    /**
     *  绑定银行卡服务器返回处理
     * @param resultCode
     * @param resultData
     */
    protected void handleBankListResult(String resultCode,String resultData)
    {
        if("000000".equals(resultCode))
        {
            try{
                JSONObject jsonObj = new JSONObject(resultData);
                // The cards are read from the list field of the response.
                String dataString = jsonObj.getString("list");

                bankCards = BeanParser.getInstance().analyBankCard(dataString);

                cardAdapter = new BankCardAdapter(this,bankCards);
                cardListView.setAdapter(cardAdapter);

                // Three or more cards hide the add area; fewer cards leave its visibility as it
                // was.
                if(bankCards.size()>=3){
                    findViewById(R.id.add_add_big_bank).setVisibility(View.GONE);
                }
            }
            catch (JSONException e)
            {
                // On a parse error the previous list and adapter stay in place.
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    final void postRequest(String url, RequestParams requestParams,int requestCode){
        // Each call creates its own callback carrying this activity and the given request code.
        HttpRequestUtil.getInstance().post(url, requestParams, new BankCardListResponseCallback(this,requestCode));
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.base_header_center)).setText(getString(R.string.bank_manage));

        addButton = (Button) findViewById(R.id.add_bank_bind_button);

        //绑定银行卡列表
        bankCards = new ArrayList<>(10);

        cardListView = (SwipeMenuListView) findViewById(R.id.bank_card_listview);

        // 创建侧滑删除显示按钮
        BankCardSwipeMenuCreator  creator = new BankCardSwipeMenuCreator(this);

        // 设置创建器
        cardListView.setMenuCreator(creator);
    }

    /**
     * Created when the activity object is constructed, so it exists before onCreate registers it.
     */
    protected BroadcastReceiver bankReceiver = new AddBankCardReceiver(this);

    protected void registerUnbindReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.weldetec.gold.ui.setting.add_bank_card");
        registerReceiver(bankReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver that loadBankCards registered during onCreate.
        if (bankReceiver!=null)
            unregisterReceiver(bankReceiver);
    }
}

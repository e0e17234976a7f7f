/*
 * Lists term gold products in a pull-to-refresh list and sends a tap on a product to
 * ConfirmBoxInActivity. onCreate binds views, attaches listeners, requests page 1 of products (20
 * per page) and the FIN_YEAR_RATE_DAYS constant; onResume requests the current gold price. The
 * callbacks and listeners in this package write bidPrice, yearRateDays, pageNum and the loading
 * flags straight into the package-visible fields, and the item click forwards bidPrice and
 * yearRateDays as they stand at that moment.
 */
package com.weldetec.gold.ui.home.boxin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.BottomGold;
import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.DisplayUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.TradeUtils;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存金列表
 */
public class BoxInActivity extends BaseActivity {
    PullToRefreshListView refreshListView;
    ListView listView;
    /**
     * Created in bindBackButton with room for 10 entries.
     */
    List<BottomGold> goldRates;
    BoxInAdapter goldAdapter;
    /**
     * Stays 0 until GoldPriceCallback succeeds; it is refreshed on every resume.
     */
    double bidPrice;

    /**
     * pageNum is sent with each list request and set back to 1 by pull-down; yearRateDays stays 0
     * until YearRateDaysCallback succeeds.
     */
    int pageNum = 1, yearRateDays;

    // 标识状态
    boolean isPullingDown = false, isLoadingMore = false;

    /**
     * 获取黄金价格
     */
    private void loadGoldPrice() {
        ApiClient.getInstance().getGoldPrice(new GoldPriceCallback(this));
    }

    /**
     * 获取系统参数 FIN_YEAR_RATE_DAYS
     */
    private void loadYearRateDays() {
        String key = "FIN_YEAR_RATE_DAYS";
        ApiClient.getInstance().findSystemConstant(key, new YearRateDaysCallback(this));
    }

    private void bindListeners() {
        refreshListView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new GoldItemClickListener(this));
    }

    /**
     * 更新下拉列表的时间
     */
    final void updateRefreshTime() {
        String time = DateTimeUtils.getCurrentTimeInString();
        refreshListView.setLastUpdatedLabel(time);
    }

    /**
     * Besides the back button, this finds and configures the list. It must run before
     * bindListeners, which uses refreshListView and listView.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.title_text)).setText(R.string.title_box_in);
        refreshListView = (PullToRefreshListView) findViewById(R.id.list_box_in);
        // Pull-up loading is off and scroll-to-bottom loading is on, so more pages load when the
        // list is scrolled to its end.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setHasMoreData(true);
        refreshListView.showOrHintLoadMore(true);
        goldRates = new ArrayList<BottomGold>(10);
        listView = refreshListView.getRefreshableView();
        // Padding and divider height are given in dp and converted to pixels for the screen
        // density.
        listView.setPadding(DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 10), DisplayUtils.dip2px(this, 5),
                DisplayUtils.dip2px(this, 25));
        listView.setDivider(null);
        listView.setDividerHeight(DisplayUtils.dip2px(this, 13));
        listView.setVerticalScrollBarEnabled(false);
        updateRefreshTime();
    }

    /**
     * Returns false and opens login when the user is not logged in; otherwise returns
     * TradeUtils.checkUserSafeInfo's result.
     */
    protected boolean checkLoginAndSafe() {
        if (!GoldApplication.getInstance().isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            return TradeUtils.checkUserSafeInfo(this, false);
        }
        return false;
    }

    /**
     * Requests the page at the current pageNum, 20 items per page; BoxInListCallback receives the
     * activity.
     */
    protected void loadGoldRates() {
        RequestParams params = new RequestParams();
        params.put("reqPageNum", pageNum);
        params.put("maxResults", 20);
        ApiClient.getInstance().findGoldRateManager(params, new BoxInListCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_layout_boxin, null);
        setContentView(contentView);
        // Views must be bound before listeners are attached and before any response can try to
        // fill them.
        bindBackButton();
        bindListeners();
        loadGoldRates();
        loadYearRateDays();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the price on each resume so a later tap passes a current bidPrice.
        loadGoldPrice();
    }
}

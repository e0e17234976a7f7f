/*
 * Drives the home tab. After the layout is inflated, onActivityCreated binds the trade buttons,
 * sets up the asset and rate ViewPagers, and shows the logged-in or logged-out layout. For
 * logged-in users, pending-order counts are fetched through BusinessCountCallback, which writes
 * into this fragment's package-visible views. A Timer started in onResume sends message 1 to
 * HomeHandler every minute to refresh the price switcher on the main thread, and onDestroy cancels
 * it. The broadcast receiver is registered in onActivityCreated and unregistered in onDestroyView,
 * so those two calls must stay paired.
 */
package com.weldetec.gold.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.ui.home.boxin.BoxInActivity;
import com.weldetec.gold.ui.home.buy.BuyGoldActivity;
import com.weldetec.gold.ui.home.exchange.ExchangeActivity;
import com.weldetec.gold.ui.home.save.SaveActivity;
import com.weldetec.gold.ui.home.sell.SellActivity;
import com.weldetec.gold.ui.home.withdraw.WithdrawActivity;
import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.ui.mine.order.MyOrderActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.TradeUtils;
import com.weldetec.gold.widgets.DMTextSwitcher;

import java.util.List;
import java.util.Timer;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout buyLayout;
    private RelativeLayout sellLayout;
    private RelativeLayout boxInLayout;
    private RelativeLayout saveLayout;
    private RelativeLayout withdrawLayout;
    private RelativeLayout exchangeLayout;
    /**
     * Passed to the activity-rule dialog when the rule text is tapped.
     */
    List<APPConstant> appConstants;
    /**
     * These three views are package-visible because BusinessCountCallback switches them between
     * the order panels and the empty hint.
     */
    LinearLayout myOrdersLayout;
    LinearLayout pendingOrdersLayout;
    TextView emptyHint;
    /**
     * Found in the activity rather than rootView; top holds the asset tabs, bottom the rate tabs.
     */
    private ViewPager topPager, bottomPager;
    /**
     * Non-null while a refresh schedule is running; onResume creates it only if it is null.
     */
    private Timer timer;
    /**
     * Read by HomeHandler to show the latest buy price.
     */
    DMTextSwitcher switcher;
    TextView receivedCountText, confirmCountText, ruleText;
    private GoldRatePagerAdapter rateTabsAdapter;
    private HomePagerAdapter assetTabsAdapter;
    /**
     * Receives message 1 from RefreshTimerTask, so switcher updates happen on the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new HomeHandler(this);
    /**
     * Lets onResume skip the order-count refresh on the first resume, because initViews has just
     * asked for it.
     */
    private boolean firstResume = true;

    private void initViews() {
        buyLayout = (RelativeLayout) rootView.findViewById(R.id.buy_btn);
        sellLayout = (RelativeLayout) rootView.findViewById(R.id.sell_btn);
        boxInLayout = (RelativeLayout) rootView.findViewById(R.id.boxin_btn);
        saveLayout = (RelativeLayout) rootView.findViewById(R.id.save_btn);
        withdrawLayout = (RelativeLayout) rootView
                .findViewById(R.id.withdraw_btn);
        exchangeLayout = (RelativeLayout) rootView
                .findViewById(R.id.exchage_btn);
        emptyHint = (TextView) rootView.findViewById(R.id.empty_layout);
        myOrdersLayout = (LinearLayout) rootView
                .findViewById(R.id.my_orders_layout);
        pendingOrdersLayout = (LinearLayout) rootView
                .findViewById(R.id.pending_orders_layout);
        ruleText = (TextView) rootView.findViewById(R.id.exp_rule);
        // The rule text is formatted with the fixed value 1000.
        ruleText.setText(getString(R.string.exp_rule,
                1000));

        buyLayout.setOnClickListener(this);
        sellLayout.setOnClickListener(this);
        boxInLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        myOrdersLayout.setOnClickListener(this);
        pendingOrdersLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);

        topPager = (ViewPager) getActivity().findViewById(R.id.top_pager);
        bottomPager = (ViewPager) getActivity().findViewById(R.id.bottom_pager);

        // Both pagers must be set up before changeViewIfLogined, which reads fragments from both
        // adapters.
        setupAssetPager();
        setupRatePager();
        changeViewIfLogined();
        switcher = (DMTextSwitcher) getActivity().findViewById(R.id.text_price);
        // The factory must be set before HomeHandler calls setText, which needs the switcher's
        // child views.
        switcher.setFactory(new TextViewFactory(this));
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_fade_in);
        Animation fadeOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_fade_out);
        switcher.setInAnimation(fadeIn);
        switcher.setOutAnimation(fadeOut);

        receivedCountText = (TextView) rootView
                .findViewById(R.id.pending_orders_received);
        confirmCountText = (TextView) rootView
                .findViewById(R.id.pending_orders_to_confirm);
    }

    /**
     * Skips the request for logged-out users, so the order panels keep their last state.
     */
    private void refreshBusinessCount() {
        if (GoldApplication.getInstance().isLogined())
            ApiClient.getInstance().waitBusinessCount(new BusinessCountCallback(this));
    }

    private void setupRatePager() {
        // The adapter is created once and reused if the view is built again.
        if (rateTabsAdapter == null)
            rateTabsAdapter = new GoldRatePagerAdapter(this, getActivity()
                    .getSupportFragmentManager());
        bottomPager.setAdapter(rateTabsAdapter);
        bottomPager.setCurrentItem(0);
    }

    private void setupAssetPager() {
        if (assetTabsAdapter == null)
            assetTabsAdapter = new HomePagerAdapter(this, getActivity()
                    .getSupportFragmentManager());
        topPager.setAdapter(assetTabsAdapter);
        topPager.setCurrentItem(0);
    }

    public void boxInGold() {
        Intent intent = new Intent(getActivity(), BoxInActivity.class);
        getActivity().startActivity(intent);
    }

    public void buyGold() {
        Intent intent = new Intent(getActivity(), BuyGoldActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Logged in: shows the login view, wires the top tab buttons, reloads the asset tab fragments
     * and refreshes order counts. Logged out: shows the login prompt, wires the bottom tab buttons
     * and reloads the rate fragments. The adapter's fragments may not exist yet, hence the null
     * checks.
     */
    public void changeViewIfLogined() {
        if (GoldApplication.getInstance().isLogined()) {
            getActivity().findViewById(R.id.unlogin_view).setVisibility(
                    View.GONE);
            getActivity().findViewById(R.id.login_view).setVisibility(
                    View.VISIBLE);
            getActivity().findViewById(R.id.top_left_view).setVisibility(View.GONE);
            getActivity().findViewById(R.id.top_dot_view).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.top_tab_left_btn).setOnClickListener(
                    this);
            getActivity().findViewById(R.id.top_tab_center_btn)
                    .setOnClickListener(this);
            if (assetTabsAdapter.getIncomeFragment() != null)
                assetTabsAdapter.getIncomeFragment().initData();
            if (assetTabsAdapter.getMyGoldFragment() != null)
                assetTabsAdapter.getMyGoldFragment().initData();
            refreshBusinessCount();
        } else {
            getActivity().findViewById(R.id.unlogin_view).setVisibility(
                    View.VISIBLE);
            getActivity().findViewById(R.id.unlogin_view).setOnClickListener(
                    this);
            getActivity().findViewById(R.id.login_view).setVisibility(
                    View.GONE);
            getActivity().findViewById(R.id.top_left_view).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.top_dot_view).setVisibility(View.GONE);
            getActivity().findViewById(R.id.bottom_tab_left_btn)
                    .setOnClickListener(this);
            getActivity().findViewById(R.id.bottom_tab_center_btn)
                    .setOnClickListener(this);
            if (rateTabsAdapter.getFreeGoldRateFragment() != null)
                rateTabsAdapter.getFreeGoldRateFragment().initGoldRate();
            if (rateTabsAdapter.getBoxBottomGoldRateFragment() != null)
                rateTabsAdapter.getBoxBottomGoldRateFragment().initGoldRate();
        }
    }

    /**
     * Logged-out users go to login; if the user-info check fails, no screen is opened.
     */
    public void exchangeGold() {
        Intent intent = null;
        if (!GoldApplication.getInstance().isLogined()) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else {
            if (!TradeUtils.checkUserSafeInfo(getActivity(), false))
                return;
            intent = new Intent(getActivity(), ExchangeActivity.class);
        }
        getActivity().startActivity(intent);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
        initViews();
        // Starts loading the app constants; the receiver below listens for the broadcast action
        // that follows.
        AppUtil.getAPPConstants(getActivity());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.weldetec.gold.get_app_contants_success");// 接收APP广播消息
        // Must be balanced by the unregisterReceiver call in onDestroyView.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 更多活动规则
            case R.id.exp_rule:
                DialogUtils.showExpRuleAlert(getActivity(), appConstants);
                break;
            // 买金
            case R.id.buy_btn:
                buyGold();
                break;
            // 卖金
            case R.id.sell_btn:
                sellGold();
                break;
            case R.id.boxin_btn:
                boxInGold();
                break;
            // 存金
            case R.id.save_btn:
                saveGold();
                break;
            // 提金
            case R.id.withdraw_btn:
                withdrawGold();
                break;
            // 兑换
            case R.id.exchage_btn:
                exchangeGold();
                break;
            // 登录
            case R.id.unlogin_view: {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.bottom_tab_left_btn:
                bottomPager.setCurrentItem(0);
                break;
            case R.id.bottom_tab_center_btn:
                bottomPager.setCurrentItem(1);
                break;

            case R.id.top_tab_left_btn:
                topPager.setCurrentItem(0);
                break;
            case R.id.top_tab_center_btn:
                topPager.setCurrentItem(1);
                break;
            case R.id.my_orders_layout: {
                Intent intent = new Intent(this.getActivity(), MyOrderActivity.class);
                // MyOrderActivity receives status 2 for this panel and 3 for the pending-orders
                // panel.
                intent.putExtra("status", 2);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.pending_orders_layout: {
                Intent intent = new Intent(this.getActivity(), MyOrderActivity.class);
                intent.putExtra("status", 3);
                getActivity().startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated; it runs only if that registration
        // happened.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further RefreshTimerTask runs; clearing the field lets a later onResume
        // start a new timer.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first run comes after 1 second, then one every 60,000 ms, each posting message 1 to
        // the handler.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RefreshTimerTask(this), 1000, 1000 * 60);
        }
        if (!firstResume)
            refreshBusinessCount();
        firstResume = false;
    }

    public void saveGold() {
        Intent intent = null;
        if (!GoldApplication.getInstance().isLogined()) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else {
            // Unlike the other trade actions, saving passes true to the user-info check.
            if (!TradeUtils.checkUserSafeInfo(getActivity(), true))
                return;
            intent = new Intent(getActivity(), SaveActivity.class);
        }
        getActivity().startActivity(intent);
    }

    public void sellGold() {
        Intent intent = null;
        if (GoldApplication.getInstance().isLogined()) {
            if (!TradeUtils.checkUserSafeInfo(getActivity(), false))
                return;
            intent = new Intent(getActivity(), SellActivity.class);
        } else {
            intent = new Intent(getActivity(), LoginActivity.class);
        }
        getActivity().startActivity(intent);
    }

    public void withdrawGold() {
        Intent intent = null;
        if (!GoldApplication.getInstance().isLogined()) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else {
            if (!TradeUtils.checkUserSafeInfo(getActivity(), false))
                return;
            intent = new Intent(getActivity(), WithdrawActivity.class);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Created with the fragment, so the same receiver instance is registered and unregistered.
     */
    BroadcastReceiver receiver = new AppConstantsReceiver(this);

}

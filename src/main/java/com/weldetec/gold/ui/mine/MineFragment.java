/*
 * Shows the signed-in user's account page: masked phone or email, gold total, available amount,
 * order counts, and entries that open other screens. onCreateView builds the views, binds clicks
 * and pull-to-refresh, and registers a broadcast receiver that scrolls the page to the top;
 * onDestroyView unregisters it. Each time a signed-in user resumes the page, cached login info
 * fills the views at once, then loadMyInfo requests fresh data. MyInfoCallback stores the reply in
 * myInfo and calls bindMyInfo, which writes the totals back into the shared account info and
 * redraws. needRefresh is shared with MyInfoCallback and RefreshListener so that finishRefresh
 * closes the refresh indicator once per marked load.
 */
package com.weldetec.gold.ui.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.MyBean;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.ui.mine.assets.AssetsRecordActivity;
import com.weldetec.gold.ui.mine.assets.MyTotalAssetActivity;
import com.weldetec.gold.ui.mine.invite.InviteAwardActivity;
import com.weldetec.gold.ui.mine.message.MessageActivity;
import com.weldetec.gold.ui.mine.order.MyOrderActivity;
import com.weldetec.gold.ui.mine.recharge.RechargeActivity;
import com.weldetec.gold.ui.mine.withdraw.WithdrawActivity;
import com.weldetec.gold.ui.setting.SettingActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.TradeUtils;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshScrollView;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fragment layout. Header views are looked up here, while scrollContent holds the inflated
     * page body that sits inside the refreshable scroll view.
     */
    private View rootView;
    private View scrollContent;

    /**
     * Right-hand header text view; it carries the message icon and opens MessageActivity.
     */
    private TextView messageEntry;

    private ImageView avatarImage;

    /**
     * Shows the phone, or the email when the phone is empty, passed through AppUtil.hideUsername.
     */
    private TextView phoneText;

    private TextView totalGoldText;
    private TextView availableAmountText;
    /** 所有订单 */
    private TextView allOrdersEntry;

    /**
     * Order shortcuts whose labels end with a count in parentheses; clicks open MyOrderActivity
     * with status 1, 2 or 3.
     */
    private TextView bookOrdersEntry;
    private TextView confirmOrdersEntry;
    private TextView receiveOrdersEntry;
    private TextView totalAssetsEntry;
    private TextView rechargeEntry;
    private TextView withdrawEntry;
    private TextView assetsRecordEntry;
    private TextView inviteAwardEntry;
    private TextView settingsEntry;

    private PullToRefreshScrollView refreshLayout;
    /**
     * Package-visible so ScrollToTopReceiver can call scrollTo on it.
     */
    ScrollView scrollView;

    /**
     * Last parsed server reply. It is null until MyInfoCallback parses one, and bindMyInfo does
     * nothing while it is null.
     */
    MyBean myInfo;
    /**
     * True while a load should close the pull-to-refresh indicator. finishRefresh clears it and
     * RefreshListener sets it again on each pull. It starts true, so the first load after creation
     * also closes the indicator and updates the time label.
     */
    boolean needRefresh = true;

    /** 设置滚动至顶部的接收器 */
    private BroadcastReceiver scrollReceiver = new ScrollToTopReceiver(this);

    /**
     * Must run after rootView is inflated and before bindListeners, which sets listeners on the
     * views found here. The page body is inflated without a parent and added as the scroll view's
     * child, so body views are looked up in scrollContent, not rootView.
     */
    @SuppressLint("InflateParams")
    private void initViews() {

        TextView title = (TextView) rootView.findViewById(R.id.text_title);
        title.setText(getString(R.string.app_name));

        rootView.findViewById(R.id.layout_header).setBackgroundColor(getResources().getColor(R.color.common_red));
        // INVISIBLE hides the back arrow but keeps its space in the header.
        rootView.findViewById(R.id.back_arrow).setVisibility(View.INVISIBLE);

        messageEntry = (TextView) rootView.findViewById(R.id.text_right);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_message);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        messageEntry.setCompoundDrawables(null, null, drawable, null);

        messageEntry.setVisibility(View.VISIBLE);

        scrollContent = LayoutInflater.from(getActivity()).inflate(R.layout.mine_view, null);

        refreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.prs_refresh);
        scrollView = refreshLayout.getRefreshableView();
        scrollView.setFadingEdgeLength(0);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        scrollView.addView(scrollContent);

        updateRefreshTime();

        avatarImage = (ImageView) scrollContent.findViewById(R.id.img_avatar);

        phoneText = (TextView) scrollContent.findViewById(R.id.tv_phone);

        totalGoldText = (TextView) scrollContent.findViewById(R.id.tv_total_gold);
        availableAmountText = (TextView) scrollContent.findViewById(R.id.tv_available_amount);

        bookOrdersEntry = (TextView) scrollContent.findViewById(R.id.tv_preorder);
        confirmOrdersEntry = (TextView) scrollContent.findViewById(R.id.tv_to_confirm);
        receiveOrdersEntry = (TextView) scrollContent.findViewById(R.id.tv_to_take);
        allOrdersEntry = (TextView) scrollContent.findViewById(R.id.tv_all_orders);

        totalAssetsEntry = (TextView) scrollContent.findViewById(R.id.tv_my_total_assets);
        rechargeEntry = (TextView) scrollContent.findViewById(R.id.tv_recharge);
        withdrawEntry = (TextView) scrollContent.findViewById(R.id.tv_withdraw);
        assetsRecordEntry = (TextView) scrollContent.findViewById(R.id.tv_assets_record);
        inviteAwardEntry = (TextView) scrollContent.findViewById(R.id.tv_invite_reward);
        settingsEntry = (TextView) scrollContent.findViewById(R.id.tv_settings);
    }

    /**
     * Labels the refresh header with the current time string from DateTimeUtils.
     */
    private void updateRefreshTime() {
        String time = DateTimeUtils.getCurrentTimeInString();
        refreshLayout.setLastUpdatedLabel(time);
    }

    /**
     * Does nothing when no user is signed in. Otherwise the request runs asynchronously and
     * MyInfoCallback handles the reply.
     */
    final void loadMyInfo() {

        if (GoldApplication.getInstance().isLogined()) {
            ApiClient.getInstance().getMyInfo(new MyInfoCallback(this));
        }
    }

    private void bindListeners() {

        messageEntry.setOnClickListener(this);
        allOrdersEntry.setOnClickListener(this);
        totalAssetsEntry.setOnClickListener(this);
        rechargeEntry.setOnClickListener(this);
        withdrawEntry.setOnClickListener(this);
        assetsRecordEntry.setOnClickListener(this);
        inviteAwardEntry.setOnClickListener(this);
        settingsEntry.setOnClickListener(this);
        bookOrdersEntry.setOnClickListener(this);
        confirmOrdersEntry.setOnClickListener(this);
        receiveOrdersEntry.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Called from MyInfoCallback after a successful parse. The reply can arrive after the view is
     * destroyed, when getView() returns null; in that case neither the views nor the shared
     * account info are touched. The server totals are written into the application's account info,
     * so initViewData shows them on the next resume.
     */
    final void bindMyInfo() {

        if (myInfo != null && getView() != null) {
            GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().setTotal(myInfo.getMyGold());
            GoldApplication.getInstance().getUserLoginInfo().getAccountInfo()
                    .setAvailableAmount(myInfo.getAmount());

            String phone = myInfo.getPhone();
            if (TextUtils.isEmpty(phone)) {
                phone = myInfo.getEmail();
            }

            // The red dot is shown for any unread count above zero, for example 3, and removed for
            // 0.
            if (myInfo.getUnreadLetterCount() > 0){
                getView().findViewById(R.id.dot_red).setVisibility(View.VISIBLE);
            }else {
                getView().findViewById(R.id.dot_red).setVisibility(View.GONE);
            }

            phoneText.setText(AppUtil.hideUsername(phone));
            totalGoldText.setText(NumberFormatUtils.formatStr3(myInfo.getMyGold()));

            availableAmountText.setText(NumberFormatUtils.formatStr2(myInfo.getAmount()));
            // For a book count of 2, the label becomes the string resource followed by " (2)" in
            // dark grey, rendered through Html.fromHtml.
            bookOrdersEntry.setText(Html.fromHtml(getString(R.string.pre_order) + "<font color=#3a3a3a> ("
                    + myInfo.getBookCount() + ")</font>"));
            confirmOrdersEntry.setText(Html.fromHtml(getString(R.string.to_confirm) + "<font color=#3a3a3a> ("
                    + myInfo.getConfirmCount() + ")</font>"));
            receiveOrdersEntry.setText(Html.fromHtml(getString(R.string.to_take) + "<font color=#3a3a3a> ("
                    + myInfo.getReceiveCount() + ")</font>"));
            // Closes the pull-to-refresh only if this load was marked by needRefresh.
            finishRefresh();
        }
    }

    /**
     * Fills the views from the login info cached in GoldApplication before the network reply
     * arrives. Order counts show 0 until bindMyInfo replaces them. Nothing changes when the
     * current user or the account info is null.
     */
    public void initViewData() {

        UserLoginInfo loginInfo = GoldApplication.getInstance().getUserLoginInfo();
        if (loginInfo.getCurrUser() != null && loginInfo.getAccountInfo() != null) {
            String phone = loginInfo.getCurrUser().getUserPhone();
            if (TextUtils.isEmpty(phone)) {
                phone = loginInfo.getCurrUser().getEmail();
            }

            phoneText.setText(AppUtil.hideUsername(phone));
            totalGoldText.setText(NumberFormatUtils.formatStr3("" + loginInfo.getAccountInfo().getTotal()));
            availableAmountText.setText(NumberFormatUtils.formatStr2("" + loginInfo.getAccountInfo().getAvailableAmount()));
            bookOrdersEntry.setText(Html.fromHtml(getString(R.string.pre_order) + "<font color=#3a3a3a> (0)</font>"));
            confirmOrdersEntry.setText(Html.fromHtml(getString(R.string.to_confirm) + "<font color=#3a3a3a> (0)</font>"));
            receiveOrdersEntry.setText(Html.fromHtml(getString(R.string.to_take) + "<font color=#3a3a3a> (0)</font>"));
        }
    }

    /**
     * Clearing needRefresh first turns later calls into no-ops until a pull sets it true again.
     * Both pull directions are marked complete and the time label is updated.
     */
    protected void finishRefresh() {
        if (needRefresh) {

            needRefresh = false;

            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();
            updateRefreshTime();
        }
    }

    /**
     * Each entry starts an activity from the host activity. The three order shortcuts pass a
     * "status" extra (1 pre-order, 2 to confirm, 3 to take), while the all-orders entry passes
     * none. Clicks on other ids are ignored.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_all_orders:
                Intent toOrderIntent = new Intent(getActivity(), MyOrderActivity.class);
                getActivity().startActivity(toOrderIntent);
                break;
            case R.id.tv_preorder:
                toOrderIntent = new Intent(getActivity(), MyOrderActivity.class);
                toOrderIntent.putExtra("status", 1);
                getActivity().startActivity(toOrderIntent);
                break;
            case R.id.tv_to_confirm:
                toOrderIntent = new Intent(getActivity(), MyOrderActivity.class);
                toOrderIntent.putExtra("status", 2);
                getActivity().startActivity(toOrderIntent);
                break;
            case R.id.tv_to_take:
                toOrderIntent = new Intent(getActivity(), MyOrderActivity.class);
                toOrderIntent.putExtra("status", 3);
                getActivity().startActivity(toOrderIntent);
                break;
            case R.id.tv_my_total_assets:
                Intent intent = new Intent(getActivity(), MyTotalAssetActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_recharge:
                // Recharge and withdraw open only when TradeUtils.checkUserSafeInfo returns true
                // for the current activity.
                if (TradeUtils.checkUserSafeInfo(getActivity(), false)) {
                    intent = new Intent(getActivity(), RechargeActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_withdraw:
                if (TradeUtils.checkUserSafeInfo(getActivity(), false)) {
                    intent = new Intent(getActivity(), WithdrawActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_assets_record:
                intent = new Intent(getActivity(), AssetsRecordActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_invite_reward:
                intent = new Intent(getActivity(), InviteAwardActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_settings:
                intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.text_right:
                intent = new Intent(getActivity(), MessageActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Order matters: initViews fills the fields that bindListeners uses. The receiver is
     * registered on the host activity and is unregistered in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mine_fragment, container, false);
        initViews();

        bindListeners();
        registerScrollReceiver();
        return rootView;
    }

    private void registerScrollReceiver() {
        IntentFilter filter = new IntentFilter();
        // ScrollToTopReceiver checks the same action string again before scrolling.
        filter.addAction("com.weldetec.gold.ui.mine.is_show_top_my_fragment");
        getActivity().registerReceiver(scrollReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerScrollReceiver in onCreateView, so each view creation registers the
        // receiver once and each destruction removes it once.
        getActivity().unregisterReceiver(scrollReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when signed out. Otherwise cached values appear first, then loadMyInfo fetches
        // fresh ones.
        if (GoldApplication.getInstance().isLogined()) {
            initViewData();
            loadMyInfo();
        }
    }

}

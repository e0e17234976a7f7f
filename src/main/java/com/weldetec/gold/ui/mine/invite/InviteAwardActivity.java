/*
 * Shows the user's invite rewards and lets them share a registration link carrying their invite
 * code. onCreate reads the invite code and binds views and listeners. initData then saves the
 * share icon on an executor and requests the app constants, from which parseAppConstants reads the
 * register reward and site domain. updateViews writes the reward totals from inviteBean along with
 * the invite code, share text and link. The share button opens a SharePopupWindow, and its results
 * come back through the PlatformActionListener methods as toasts.
 */
package com.weldetec.gold.ui.mine.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.beans.InviteBean;
import com.weldetec.gold.ui.mine.invite.share.ShareInfo;
import com.weldetec.gold.ui.mine.invite.share.SharePopupWindow;
import com.weldetec.gold.utils.AsyncExecutors;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请奖励-ACTIVITY
 */
public class InviteAwardActivity extends BaseActivity implements OnClickListener, PlatformActionListener {
	private String registerGiveReward, siteDomain;
	/**
	 * Static, so every instance sees the last saved icon path; it is null if saving failed.
	 */
	public static String shareImagePath;
	private TextView totalRewardText, totalCountText;
	private TextView rechargeRewardText, buyRewardText, saveRewardText;
	private TextView inviteCodeText, linkText, shareContentText;
	private TextView ruleText, listText;
	private Button shareButton;
	/**
	 * Must be set before updateViews runs, because updateViews reads every total from it.
	 */
	InviteBean inviteBean; // 邀请优惠信息Bean
	private String inviteCode = ""; // 优惠邀请码
	Context context;
	private SharePopupWindow shareDialog;

	private void bindListeners() {
		shareButton.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		listText.setOnClickListener(this);
	}

	private void initData() {
		// Writes the icon on an executor so file work stays off the UI thread, while the constants
		// request starts at the same time.
		AsyncExecutors.executeOnExecutor(new ShareIconTask(this));
		getAPPConstants();
	}

	/**
	 * Requests only the first page of award info.
	 */
	final void loadInviteAwardInfo() {
		RequestParams params = new RequestParams();
		params.put("reqPageNum", 1);
		ApiClient.getInstance().getInviteAwardInfo(new InviteAwardInfoCallback(this), params);
	}

	/**
	 * Needs inviteBean set and the constants parsed first. If siteDomain or registerGiveReward is
	 * still null, the link and share text show the word null in its place.
	 */
	final void updateViews() {
		totalRewardText.setText(NumberFormatUtils.formatStr2(inviteBean.getTotalReward()));
		totalCountText.setText(inviteBean.getTotalPcount());
		rechargeRewardText.setText(String.format(getString(R.string.invite_reward_prize), NumberFormatUtils.formatStr2(inviteBean
				.getTotalRechargeReward())));
		buyRewardText.setText(String.format(getString(R.string.invite_reward_prize), NumberFormatUtils.formatStr2(inviteBean
				.getTotalBuyReward())));
		saveRewardText.setText(String.format(getString(R.string.invite_reward_prize), NumberFormatUtils.formatStr2(inviteBean
				.getTotalSaveReward())));
		inviteCodeText.setText(inviteCode);
		shareContentText.setText(getString(R.string.invite_award_share_content, inviteCode, registerGiveReward)); // 根据邀请码设置分享内容
		linkText.setText(getString(R.string.invite_award_link_text, siteDomain + "/user/appRegiste.do?Invite=" + inviteCode));
		dismiss();
	}

	private void showShareDialog() {
		// The popup is built once, with the share text and link as they are at that moment. Later
		// changes to the text view are not picked up, and later clicks only show the popup again.
		if (shareDialog == null) {
			String shareContent = shareContentText.getText().toString();
			shareDialog = new SharePopupWindow(this, siteDomain + "/user/appRegiste.do?Invite=" + inviteCode);
			shareDialog.setPlatformActionListener(this);

			// 显示分享信息
			ShareInfo info = new ShareInfo();
			info.setImageUrl(shareImagePath);
			info.setTitle("装黄金黄金了吗？");
			info.setText(shareContent);
			info.setUrl(siteDomain + "/user/appRegiste.do?Invite=" + inviteCode);
			shareDialog.initShareParams(info);
			shareDialog.showShareWindow();
		}
		shareDialog.showAtLocation((View) findViewById(R.id.invite_rule_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Uses the external storage root when it is mounted, otherwise the app's files directory, and
	 * writes the icon only if no file exists there yet. If compress or flush throws, the finally
	 * block closes the stream and deletes the half-written file. Any Throwable then sets
	 * shareImagePath to null, which showShareDialog passes on as the image.
	 */
	final void saveShareIcon() {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
				shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/launcher.png";
			} else {
				shareImagePath = getApplication().getFilesDir().getAbsolutePath() + "/launcher.png";
			}
			File file = new File(shareImagePath);
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
				FileOutputStream fos = new FileOutputStream(file);
				boolean written = false;
				try {
					pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					written = true;
				} finally {
					fos.close();
					if (!written) {
						file.delete();
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			shareImagePath = null;
		}
	}

	/** 解析APP常量配置信息 */
	protected void parseAppConstants(String response) {

		// Reads singResult as a list of constants and keeps only the text before the first comma
		// for both keys; for example, "20,y" gives "20". An absent key leaves its field null, and
		// a later duplicate overwrites an earlier one.
		try {
			JSONObject data = new JSONObject(response);
			List<APPConstant> constants = BeanParser.getInstance().analyAppConstant(data.getString("singResult"));

			// 更新本地APP常量
			for (APPConstant c : constants) {
				if (c.getKey().equals("EXP_REGISTER_GIVE")) {
					registerGiveReward = c.getValue().split(",")[0];
				}
				if (c.getKey().equals("SITE_DOMAIN")) {
					siteDomain = c.getValue().split(",")[0];
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Finds this screen's views on top of the base back button; bindListeners relies on
	 * shareButton, ruleText and listText being set here.
	 */
	@Override protected void bindBackButton() {
		super.bindBackButton();
		setTitle(R.string.invite_name);
		shareButton = (Button) findViewById(R.id.btn_share_the_link);
		ruleText = (TextView) findViewById(R.id.tw_invite_rule);
		listText = (TextView) findViewById(R.id.tw_invite_list);
		totalRewardText = (TextView) findViewById(R.id.tw_total_reward);
		totalCountText = (TextView) findViewById(R.id.tw_total_count);
		rechargeRewardText = (TextView) findViewById(R.id.tw_recharge_reward);
		buyRewardText = (TextView) findViewById(R.id.tw_gold_reward);
		saveRewardText = (TextView) findViewById(R.id.tw_audit_reward);
		inviteCodeText = (TextView) findViewById(R.id.tw_invite_code);
		linkText = (TextView) findViewById(R.id.tw_register_link);
		shareContentText = (TextView) findViewById(R.id.tw_share_content);

	}


	/**
	 * 获取APP常量配置信息
	 */
	public void getAPPConstants() {
		show();
		HttpRequestUtil.getInstance().post("https://www.app-server.example/platform/system/constant/v1/findAppContantByKeys", new InviteAwardSummaryCallback(this));
	}

	/**
	 * 分享取消
	 *
	 * @param platform
	 *            Platform对象
	 */
	@Override public void onCancel(Platform platform, int action) {
		ToastUtils.getInstant().show(this, "分享取消");
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tw_invite_rule:
			// context is this activity; it is set in onCreate before any click can arrive.
			startActivity(new Intent(context, InviteRuleActivity.class));
			break;
		case R.id.tw_invite_list:
			startActivity(new Intent(context, InviteListActivity.class));
			break;
		case R.id.btn_share_the_link:
			showShareDialog();
			break;
		}
	}

	/**
	 * 分享成功
	 *
	 * @param platform
	 *            Platform对象
	 */
	@Override @SuppressLint("HandlerLeak") public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		ToastUtils.getInstant().show(this, "分享成功");
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.invite_award_root, null);
		setContentView(contentView);
		context = this;

		// 初始化所需数据
		inviteCode = GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getInviteCode();

		bindBackButton();
		bindListeners();
		initData();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Stops the share SDK when this screen is destroyed.
		ShareSDK.stopSDK(this);
	}

	@Override @SuppressLint("HandlerLeak") public void onError(Platform platform, int action, Throwable throwable) {
		ToastUtils.getInstant().show(this, "分享失败");
		throwable.printStackTrace();
	}

	@Override protected void onResume() {
		super.onResume();
		// Closes the share popup whenever the activity resumes.
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}
}

/*
 * Shows a popup grid of share targets and shares through ShareSDK. The caller builds it with a
 * context and the text to copy, then calls initShareParams with a ShareInfo before any target is
 * tapped. A PlatformActionListener can be set if needed. showShareWindow must run to build the
 * content before the popup is shown, and taps reach shareToPlatform through
 * SharePopupItemClickListener.
 */
package com.weldetec.gold.ui.mine.invite.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.weldetec.gold.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class SharePopupWindow extends PopupWindow {

	private PlatformActionListener actionListener;
	Context context;
	/**
	 * Text put on the clipboard by the copy cell. It starts empty and is replaced by the
	 * constructor argument.
	 */
	String copyText = "";
	/**
	 * Set only by initShareParams. Both share paths read it without a null check, so
	 * initShareParams must have run with a non-null ShareInfo first.
	 */
	private ShareParams shareParams;

	public SharePopupWindow(Context context, String shareText) {
		this.context = context;
		copyText = shareText;
	}

	/**
	 * Position 0 opens the OnekeyShare screen fixed to Sina Weibo. Positions 1 and 2 initialise
	 * the SDK and share directly through the Platform named by getPlatformName. The listener is
	 * attached only when one was set.
	 */
	void shareToPlatform(int position) {
		if (position == 0) {
			showOneKeyShare(SinaWeibo.NAME);
		} else {
			ShareSDK.initSDK(context);
			Platform sharePlatform = ShareSDK.getPlatform(context,
					getPlatformName(position));
			if (actionListener != null) {
				sharePlatform.setPlatformActionListener(actionListener);
			}
			sharePlatform.share(shareParams);
		}
	}

	/**
	 * Copies title, image path and URL from shareParams and appends the invite link to the body.
	 * For example, text "Join" with url U becomes "Join邀请链接：U". The listener is passed as the
	 * callback even when null.
	 */
	private void showOneKeyShare(String platFormName) {
		OnekeyShare oneKeyShare = new OnekeyShare();
		oneKeyShare.setTitle(shareParams.getTitle());
		oneKeyShare.setTitleUrl("http://sharesdk.cn");
		// 分享正文后附上邀请链接
		oneKeyShare.setText(shareParams.getText() + "邀请链接：" + shareParams.getUrl());
		oneKeyShare.setImagePath(shareParams.getImagePath());
		oneKeyShare.setUrl(shareParams.getUrl());
		oneKeyShare.setSilent(false);
		if (platFormName != null) {
			oneKeyShare.setPlatform(platFormName);
		}
		oneKeyShare.setCallback(actionListener);
		oneKeyShare.show(context);
	}

	/**
	 * Maps grid positions 0, 1 and 2 to Sina Weibo, Wechat and Wechat Moments; any other position
	 * yields an empty name.
	 */
	private String getPlatformName(int position) {
		String platform = "";
		switch (position) {
		case 0:
			platform = SinaWeibo.NAME;
			break;
		case 1:
			platform = Wechat.NAME;
			break;
		case 2:
			platform = WechatMoments.NAME;
			break;
		default:
			break;
		}
		return platform;
	}

	public PlatformActionListener getPlatformActionListener() {
		return actionListener;
	}

	/**
	 * A null info leaves any earlier shareParams in place.
	 */
	public void initShareParams(ShareInfo info) {
		if (info != null) {
			ShareParams params = new ShareParams();
			params.setShareType(1);
			params.setShareType(4);
			params.setTitle(info.getTitle());
			params.setText(info.getText());
			params.setUrl(info.getUrl());
			params.setImagePath(info.getImageUrl());
			shareParams = params;
		}
	}

	public void setPlatformActionListener(PlatformActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@SuppressLint("InflateParams")
	public void showShareWindow() {
		// 加载布局
		LayoutInflater inflater = LayoutInflater.from(context);
		View popupWindow = inflater.inflate(R.layout.view_share_popup_window, null);
		GridView shareGridView = (GridView) popupWindow.findViewById(R.id.popup_share_grid);
		// A transparent selector hides the grid's default press highlight.
		shareGridView.setSelector(new ColorDrawable(0));
		shareGridView.setAdapter(new ShareGridAdapter(context));
		// 设置弹出窗体的View
		setContentView(popupWindow);
		// 设置弹出窗体的宽
		setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		setFocusable(true);
		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.AnimationFade);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);
		// 自定义窗体点击事件
		shareGridView.setOnItemClickListener(new SharePopupItemClickListener(this, this));
	}

}

/*
 * Holds the title, body text, image value and invite link for one share.
 * SharePopupWindow.initShareParams copies these into ShareSDK ShareParams, and the image value is
 * passed as the image path.
 */
package com.weldetec.gold.ui.mine.invite.share;

/**
 * 邀请分享信息
 */
public class ShareInfo {

	/** 分享标题 */
	private String title;

	/** 分享正文 */
	private String text;

	/** 分享图片 */
	private String imageUrl;

	/** 邀请链接 */
	private String url;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

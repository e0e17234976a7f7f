package cn.sharesdk.wechat.moments;

/**
 * Plain stand-in for ShareSDK's WeChat Moments platform: only its name.
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}

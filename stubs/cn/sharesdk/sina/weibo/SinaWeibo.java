package cn.sharesdk.sina.weibo;

/**
 * Plain stand-in for ShareSDK's Sina Weibo platform: only its name.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}

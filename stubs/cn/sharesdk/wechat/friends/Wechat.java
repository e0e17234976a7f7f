package cn.sharesdk.wechat.friends;

/**
 * Plain stand-in for ShareSDK's WeChat (friends) platform: only its name.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}

/*
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat, MobSDK repo only): WXMediaMessage,
 * the message WeChat hands to the app; wxminiprogram_ext_msg is the extra text a mini program
 * passes back.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public String wxminiprogram_ext_msg;
}

/*
 * Builds custom messages for the NIM chat SDK and, for notices, writes them straight into the
 * local message store rather than sending them. Warning notices take two routes: sendWarn,
 * sendWarnWithTimeout and sendWarnWithExtra pass plain arguments down to sendWarnMessage, while
 * sendWarnParams reads a WarnParams object, usually made by WarnParamsFactory. Both routes map a
 * numeric type to an attachment class, set the session's own account as sender, mark the message
 * successful, switch off unread counts, history and roaming, and take the summary text from
 * getMessageTypeText. attachBubble separately stores a gift's bubble style in a message's remote
 * extension.
 */
package app.call;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils;
import app.util.GsonUtil;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.session.extension.CustomAttachment;
import yx.glo.pala.component.msg.session.extension.DynamicCommentAttachment;
import yx.glo.pala.component.msg.session.extension.IMTipsWarnAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnPayAttachment;
import yx.glo.pala.component.msg.session.extension.IMWarnWordsAttachment;
import yx.glo.pala.component.msg.session.extension.TruthTipsAttachment;
import yx.glo.pala.data.bean.bqmm.BQMMContent;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean;

public class MessageSender {
    /**
     * Copies the gift's isBubble flag onto its message bubble, then stores that bubble as JSON
     * under the "bubble" key of the message's remote extension, keeping any existing keys. It
     * returns early when the gift, honor or bubble is null. Any exception is printed and
     * swallowed, so the gift may already hold the new flag while the message is unchanged.
     */
    public static void attachBubble(EnergyQMDBean gift, IMMessage imMessage) {
        try {
            if (gift == null || gift.getHonor() == null || gift.getHonor().getMessage_bubble() == null) {
                return;
            }
            gift.getHonor().getMessage_bubble().setIsSendBubble(gift.getIsBubble());

            Map<String, Object> remoteExt = imMessage.getRemoteExtension();
            // A message with no remote extension yet gets a new map, so the put below never runs
            // on null.
            if (remoteExt == null) {
                remoteExt = new HashMap<>();
            }
            remoteExt.put("bubble", GsonUtil.toJsonDefault(gift.getHonor().getMessage_bubble()));
            // Set back explicitly, since a newly created map is not part of the message until this
            // call.
            imMessage.setRemoteExtension(remoteExt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 构建动态文字消息
     */
    public static IMMessage createDynamicCommentMessage(String account, SessionTypeEnum sessionType, String text, Dynamic dynamic) {
        // The raw text goes into the BQMM content of the attachment and also becomes the push
        // content.
        BQMMContent bqmmContent = new BQMMContent();
        bqmmContent.setContent(text);

        DynamicCommentAttachment attachment = new DynamicCommentAttachment();
        attachment.setBQMMContent(bqmmContent);
        attachment.setDynamic(dynamic);

        // Only builds the message. The caller must send or save it.
        IMMessage message = MessageBuilder.createCustomMessage(account, sessionType, attachment);
        message.setPushContent(text);
        return message;
    }

    /**
     * 测真心话，notification 消息
     */
    public static void sendTruthTips(String account, String guideTips) {
        TruthTipsAttachment attachment = new TruthTipsAttachment();
        attachment.setGuideTips(guideTips);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);

        CustomMessageConfig config = new CustomMessageConfig();
        // All four flags are off, so this notice adds no unread count, is not kept in history or
        // roamed, and sends no push.
        config.enableUnreadCount = false;
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enablePush = false;
        message.setConfig(config);
        // The sender is the session account and the status is success, so the stored entry has no
        // pending send state.
        message.setFromAccount(account);
        message.setStatus(MsgStatusEnum.success);
        // Uses summary type 5, the same text that type 4 and type 7 warnings get.
        message.setContent(getMessageTypeText(5));

        // Stored with a time of now plus 500 ms, so it sorts just after messages stored at the
        // current moment. The true flag asks the SDK to notify observers of the new local message.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, System.currentTimeMillis() + 500);
    }

    /**
     * 本地保存警告类消息
     * @param type 1-付费 2-敏感词 3-文字提示 4-点击提示 5-外显提示
     * @param send 是否保存到本地
     * @param msg 文字提示
     */
    public static void sendWarn(String account, int type, boolean send, String msg) {
        // The time passed is 500 ms ahead of now and always positive, so with send true the
        // timestamped save path is taken. No link type or parameter is passed.
        sendWarnWithTimeout(account, type, send, msg, System.currentTimeMillis() + 500, null, null);
    }
    /**
     * 本地保存警告类消息
     * @param type 1-付费 2-敏感词 3-文字提示 4-点击提示 5-外显提示
     * @param send 是否保存到本地
     * @param msg 文字提示
     * @param delay 保存的消息时间，不大于 0 时使用默认时间
     */
    public static void sendWarnWithTimeout(String account, int type, boolean send, String msg, long delay, String uri_type, String uri_param) {
        // Passes a null external string. A delay of zero or less makes sendWarnMessage save with
        // the SDK's own time.
        sendWarnMessage(account, type, send, msg, delay, uri_type, uri_param, null);
    }

    public static void sendWarnWithExtra(String account, int type, boolean send, String msg, long delay, String uri_type, String uri_param, String external_str) {
        // external_str is read only when type is 5.
        sendWarnMessage(account, type, send, msg, delay, uri_type, uri_param, external_str);
    }

    /**
     * Only types 1 to 5 build an attachment. Any other value, 7 included, leaves attachment null,
     * so nothing is built or saved. For example, sendWarn(acc, 3, true, "hi") gives an
     * IMWarnAttachment with msg "hi" and summary type 4, saved 500 ms ahead of now.
     */
    public static void sendWarnMessage(String account, int type, boolean send, String msg, long delay, String uri_type, String uri_param, String external_str) {
        // Stays empty except for type 4, but it is set as the local extension in every case.
        Map<String, Object> localExt = new HashMap<>();
        CustomAttachment attachment = null;
        if (type == 1) {
            attachment = new IMWarnPayAttachment();
        } else if (type == 2) {
            attachment = new IMWarnWordsAttachment();
        } else if (type == 3) {
            IMWarnAttachment imWarnAttachment = new IMWarnAttachment();
            imWarnAttachment.setMsg(msg);
            attachment = imWarnAttachment;
        } else if (type == 4) {
            IMTipsWarnAttachment attach = new IMTipsWarnAttachment();
            // Type 4 keeps its text and link data in the local extension, not in the attachment.
            // The value under "tuid" is the session account itself.
            localExt.put("msg", msg);
            localExt.put("tuid", account);
            localExt.put("uri_type", uri_type);
            localExt.put("uri_param", uri_param);
            attachment = attach;
        } else if (type == 5) {
            IMWarnAttachment attach = new IMWarnAttachment();
            attach.setMsg(msg);
            // Type 5 is a text warning with warn type 1 and external display switched on, and it
            // carries the caller's external text.
            attach.setWarn_type(1);
            attach.setExternal_show(1);
            attach.setExternal_str(external_str);
            attachment = attach;
        }
        if (attachment != null) {
            IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
            message.setLocalExtension(localExt);
            // enablePush keeps its default here, unlike in sendTruthTips.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            config.enableHistory = false;
            config.enableRoaming = false;
            message.setConfig(config);
            message.setFromAccount(account);
            message.setStatus(MsgStatusEnum.success);
            // Type 4 gets the tips summary text (5). Types 1, 2, 3 and 5 get the warning text (4).
            if (type == 4 || type == 7) {
                message.setContent(getMessageTypeText(5));
            } else {
                message.setContent(getMessageTypeText(4));
            }
            // With send false the message is built but neither saved nor returned.
            if (send) {
                // A positive delay is used as the absolute stored timestamp in milliseconds, not
                // as an offset.
                if (delay > 0) {
                    NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, delay);
                } else {
                    NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                }
            }
        }
    }

    /**
     * A mutable holder for one warning's settings. Public setters fill it, and the package-private
     * static getters take the instance as an argument, so code outside this package can fill a
     * WarnParams but cannot read it back. warnType defaults to 0, which sendWarnParams maps to no
     * message.
     */
    public static class WarnParams {
        private String account; // 当前云信id
        private String uriType;
        private String tuid;
        private int warnType;   // 类型 1-付费 2-敏感词 3-文字提示 4-点击提示 5-外显提示 7-带跳转的提示
        private boolean send;   // 是否保存到本地
        private String msg;     // 文字提示
        private String uriParam;
        /**
         * Read as an absolute time in ms. The default 0 means the SDK picks the time.
         */
        private long delay;     // 保存的消息时间
        private String tag;
        private int externalShow; // 面向用户的信息是否显示
        private String externalStr; // 面向用户显示的信息内容
        private String iconUrl; // 图标地址
        private String uriStr; // 点击跳转 uri 的文字显示
        private String uriColor; // 跳转链接的颜色

        public void setUriType(String uriType) {
            this.uriType = uriType;
        }

        public void setExternalShow(int externalShow) {
            this.externalShow = externalShow;
        }

        public void setExternalStr(String externalStr) {
            this.externalStr = externalStr;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSend(boolean send) {
            this.send = send;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public void setWarnType(int warnType) {
            this.warnType = warnType;
        }

        public void setUriColor(String uriColor) {
            this.uriColor = uriColor;
        }

        public void setUriParam(String uriParam) {
            this.uriParam = uriParam;
        }

        public void setUriStr(String uriStr) {
            this.uriStr = uriStr;
        }

        static int getExternalShow(WarnParams params) {
            return params.externalShow;
        }

        static String getExternalStr(WarnParams params) {
            return params.externalStr;
        }

        static String getIconUrl(WarnParams params) {
            return params.iconUrl;
        }

        static boolean isSend(WarnParams params) {
            return params.send;
        }

        static String getMsg(WarnParams params) {
            return params.msg;
        }

        static String getAccount(WarnParams params) {
            return params.account;
        }

        static long getDelay(WarnParams params) {
            return params.delay;
        }

        static String getTuid(WarnParams params) {
            return params.tuid;
        }

        static int getWarnType(WarnParams params) {
            return params.warnType;
        }

        static String getUriColor(WarnParams params) {
            return params.uriColor;
        }

        static String getUriParam(WarnParams params) {
            return params.uriParam;
        }

        static String getUriStr(WarnParams params) {
            return params.uriStr;
        }

        static String getUriType(WarnParams params) {
            return params.uriType;
        }
    }

    public static class WarnParamsFactory {
        /**
         * Fixes the type at 7, the only type that copies link, icon and display fields onto the
         * attachment. delay stays 0, so with send true the message is saved at the SDK's time.
         */
        public static WarnParams createWarnParams(String account, String tuid, boolean send, String msg, int externalShow, String externalStr, String uriStr, String color, String iconUrl, String tag, String uri_type, String uri_param) {
            WarnParams params = new WarnParams();
            params.setAccount(account);
            params.setWarnType(7);
            params.setSend(send);
            params.setMsg(msg);
            // Concatenation turns a null tuid into the text "null" instead of leaving it null.
            params.setTuid(tuid + "");
            params.setUriType(uri_type);
            params.setUriParam(uri_param);
            params.setTag(tag);
            params.setIconUrl(iconUrl);
            params.setUriStr(uriStr);
            params.setUriColor(color);
            params.setExternalShow(externalShow);
            params.setExternalStr(externalStr);
            return params;
        }

        /**
         * Also type 7, but it sets only the text, tuid and stored time. Link, icon and external
         * fields stay null or 0, so the attachment's external_show becomes 0.
         */
        public static WarnParams createDelayedWarnParams(String account, String tuid, boolean send, String msg, long time) {
            WarnParams params = new WarnParams();
            params.setAccount(account);
            params.setWarnType(7);
            params.setSend(send);
            params.setMsg(msg);
            params.setTuid(tuid + "");
            params.setDelay(time);
            return params;
        }
    }

    /**
     * Uses the same type mapping as sendWarnMessage, reading values from WarnParams, and adds type
     * 7. For example, createDelayedWarnParams(a, "42", true, "m", t) yields a type 7
     * IMWarnAttachment with tuid "42" and summary type 5, saved at time t if t is positive.
     */
    public static void sendWarnParams(WarnParams params) {
        Map<String, Object> localExt = new HashMap<>();
        CustomAttachment attachment = null;
        int type = WarnParams.getWarnType(params);
        if (type == 1) {
            attachment = new IMWarnPayAttachment();
        } else if (type == 2) {
            attachment = new IMWarnWordsAttachment();
        } else if (type == 3) {
            IMWarnAttachment imWarnAttachment = new IMWarnAttachment();
            imWarnAttachment.setMsg(WarnParams.getMsg(params));
            attachment = imWarnAttachment;
        } else if (type == 4) {
            IMTipsWarnAttachment attach = new IMTipsWarnAttachment();
            localExt.put("msg", WarnParams.getMsg(params));
            // As in sendWarnMessage, "tuid" holds the account, not the tuid field.
            localExt.put("tuid", WarnParams.getAccount(params));
            localExt.put("uri_type", WarnParams.getUriType(params));
            localExt.put("uri_param", WarnParams.getUriParam(params));
            attachment = attach;
        } else if (type == 5) {
            IMWarnAttachment attach = new IMWarnAttachment();
            attach.setMsg(WarnParams.getMsg(params));
            // Type 5 ignores the externalShow field and always sets 1.
            attach.setWarn_type(1);
            attach.setExternal_show(1);
            attach.setExternal_str(WarnParams.getExternalStr(params));
            attachment = attach;
        } else if (type == 7) {
            // Type 7 copies every field from params. external_show comes from params, so it can be
            // 0.
            IMWarnAttachment attach = new IMWarnAttachment();
            attach.setMsg(WarnParams.getMsg(params));
            attach.setTuid(WarnParams.getTuid(params));
            attach.setUri_type(WarnParams.getUriType(params));
            attach.setUri_param(WarnParams.getUriParam(params));
            attach.setExternal_show(WarnParams.getExternalShow(params));
            attach.setExternal_str(WarnParams.getExternalStr(params));
            attach.setIcon_url(WarnParams.getIconUrl(params));
            attach.setUri_str(WarnParams.getUriStr(params));
            attach.setUri_color(WarnParams.getUriColor(params));
            attachment = attach;
        }

        if (attachment != null) {
            IMMessage message = MessageBuilder.createCustomMessage(WarnParams.getAccount(params), SessionTypeEnum.P2P, attachment);
            message.setLocalExtension(localExt);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            config.enableHistory = false;
            config.enableRoaming = false;
            message.setConfig(config);
            message.setFromAccount(WarnParams.getAccount(params));
            message.setStatus(MsgStatusEnum.success);
            // Types 4 and 7 get the tips summary text.
            if (type == 4 || type == 7) {
                message.setContent(getMessageTypeText(5));
            } else {
                message.setContent(getMessageTypeText(4));
            }
            if (WarnParams.isSend(params)) {
                // The same delay rule as sendWarnMessage applies. It takes the timestamped save
                // only when the delay is positive.
                if (WarnParams.getDelay(params) > 0) {
                    NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, WarnParams.getDelay(params));
                } else {
                    NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                }
            }
        }
    }

    /**
     * Returns a localized summary string through AppUtils.getString. Type 2, type 0 and any
     * unlisted value fall to the default resource, and every branch overwrites the empty starting
     * value.
     */
    public static String getMessageTypeText(int type) {
        String typeText = "";
        //自定义消息
        switch (type) {
            case 1:
                typeText = AppUtils.getString(R.string.msg_type_gift);
                break;
            case 3:
                typeText = AppUtils.getString(R.string.msg_type_truthwords);
                break;
            case 4:
                typeText = AppUtils.getString(R.string.msg_type_warn);
                break;
            case 5:
                typeText = AppUtils.getString(R.string.msg_type_tips);
                break;
            case 6:
                typeText = AppUtils.getString(R.string.msg_type_avchat);
                break;
            case 7:
                typeText = AppUtils.getString(R.string.msg_type_avchat_audio);
                break;
            case 8:
                typeText = AppUtils.getString(R.string.msg_type_avchat_video);
                break;
            // The braces only open a block scope, so case 9 behaves like the other cases.
            case 9:{
                typeText = AppUtils.getString(R.string.msg_type_avchat_moment_gift);
            }break;
            case 10:
                typeText = AppUtils.getString(R.string.msg_type_avchat_moment_comment);
                break;
            default:
                typeText = AppUtils.getString(R.string.msg_type_avchat_default);
                break;
        }
        return typeText;
    }
}

/*
 * Resolves an IM SDK message to a sub-type constant that pairs an int code with a log-friendly
 * tip; the public lookup reads the message type and attachment and passes both to a private
 * resolver.
 */
package yx.glo.pala.component.msg.constant;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public enum ClubMsgSubTypeEnum {

	undef(-1, "Unknown"),
	IM_CHART_VIDEO(1011, "视频IM聊天"),
	IM_LOCAL_GREEN_FRIEND(9001, "绿色交友");

	/**
	 * 消息类型的值
	 */
	private final int value;

	/**
	 * 消息发送端Log 友好型 tip
	 */
	final String sendMessageTip;

	ClubMsgSubTypeEnum(int value, String sendMessageTip) {
		this.value = value;
		this.sendMessageTip = sendMessageTip;
	}

	/**
	 * IMMessage获取 ClubMsgSubTypeEnum
	 *
	 * @param message IMMessage
	 * @return ClubMsgSubTypeEnum
	 */
	public static ClubMsgSubTypeEnum getClubMsgTypeEnum(IMMessage message) {
		return getClubMsgTypeEnum(message.getMsgType(), message.getAttachment());
	}

	public final int getValue() {
		return value;
	}

	/**
	 * Only whether the type is null decides the result: null gives undef and any other type gives
	 * IM_CHART_VIDEO, whatever the attachment holds.
	 */
	private static ClubMsgSubTypeEnum getClubMsgTypeEnum(MsgTypeEnum mte, MsgAttachment attachment) {
		if (mte == null) {
			return undef;
		}
		return IM_CHART_VIDEO;
	}
}

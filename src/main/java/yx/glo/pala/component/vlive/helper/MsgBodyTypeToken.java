package yx.glo.pala.component.vlive.helper;

import com.google.gson.reflect.TypeToken;

import yx.glo.pala.data.bean.http.chatroom.MsgBody;

/**
 * MsgBody&lt;Object&gt; 的类型标记
 */
class MsgBodyTypeToken extends TypeToken<MsgBody<Object>> {
}

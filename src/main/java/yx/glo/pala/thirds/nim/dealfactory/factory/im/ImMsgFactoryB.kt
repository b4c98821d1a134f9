package yx.glo.pala.thirds.nim.dealfactory.factory.im

import com.netease.nimlib.sdk.msg.model.IMMessage
import app.message.MessageHandler

/**
 * A dealer of the dispatcher's chain behind IMMessageAvatarHintFactory, which already takes every
 * one-to-one message that is neither official nor a call. No message left after it is this
 * dealer's to act on, so it accepts none and hands each on unchanged to the dealers after it.
 */
class ImMsgFactoryB : MessageHandler {

    override fun canHandle(message: IMMessage): Boolean = false

    override fun handle(message: IMMessage) {
    }
}

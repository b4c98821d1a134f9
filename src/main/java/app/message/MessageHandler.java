/*
 * Contract used by MessageDispatcher: canHandle decides and handle processes the message.
 */
package app.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageHandler {
        boolean canHandle(IMMessage message);
        void handle(IMMessage message);
 }

/*
 * Routes each incoming IM message to the first registered MessageHandler that accepts it. The
 * handler list is filled once when the class loads and is shared by all calls.
 */
package app.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedList;
import java.util.List;

import yx.glo.pala.thirds.nim.dealfactory.factory.ImMessageHandler;
import yx.glo.pala.thirds.nim.dealfactory.factory.SystemMsgHandler;
import yx.glo.pala.thirds.nim.dealfactory.factory.TopNotifyMessageDealer;
import yx.glo.pala.thirds.nim.dealfactory.factory.DialogRewardMsgHandler;
import yx.glo.pala.thirds.nim.dealfactory.factory.im.IMMessageAvatarHintFactory;
import yx.glo.pala.thirds.nim.dealfactory.factory.im.ImMsgFactoryA;
import yx.glo.pala.thirds.nim.dealfactory.factory.im.ImMsgFactoryB;
import yx.glo.pala.thirds.nim.dealfactory.factory.im.ImMsgFactoryC;
import yx.glo.pala.thirds.nim.dealfactory.factory.VipSubscribeMessageDealer;

public class MessageDispatcher {
    /**
     * Order is priority: dispatchMessage stops at the first handler whose canHandle returns true,
     * so an earlier handler shadows later ones for messages both accept.
     */
    private static final List<MessageHandler> handlers = new LinkedList<>();

    static {
        // Register known handlers
        handlers.add(new SystemMsgHandler());
        handlers.add(new TopNotifyMessageDealer());
        handlers.add(new DialogRewardMsgHandler());
        handlers.add(new IMMessageAvatarHintFactory());
        handlers.add(new ImMsgFactoryC());
        handlers.add(new ImMsgFactoryB());
        handlers.add(new ImMsgFactoryA());
        handlers.add(new ImMessageHandler());
        handlers.add(new VipSubscribeMessageDealer());

    }

    public static void dispatchMessage(IMMessage message) {
        // Messages without a session id are dropped before any handler sees them.
        if (message.getSessionId() == null) {
            return;
        }
        // At most one handler runs per message; if none accepts it, the message is ignored without
        // any notice.
        for (MessageHandler handler : handlers) {
            if (handler.canHandle(message)) {
                handler.handle(message);
                return;
            }
        }
    }
}

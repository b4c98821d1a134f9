/*
 * Serializable holder whose only state is a public, directly assignable list of BaseAction
 * entries.
 */
package yx.glo.pala.thirds.nim.api.model.chatroom;

import java.io.Serializable;
import java.util.ArrayList;

import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;

public class ChatRoomSessionCustomization implements Serializable {

    /**
     * 更多  chatroom:需要显示的按钮
     */
    public ArrayList<BaseAction> actions;

}

/*
 * Mutable holder for one chat room id string, which stays null until set.
 */
package yx.glo.pala.data.bean.chatroom;

public class ChatRoom {

    private String chatRoomid;

    public String getChatRoomid() {
        return chatRoomid;
    }

    public void setChatRoomid(String chatRoomid) {
        this.chatRoomid = chatRoomid;
    }
}

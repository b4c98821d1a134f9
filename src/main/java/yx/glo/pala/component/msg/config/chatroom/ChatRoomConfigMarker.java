/*
 * Declares an empty final class with no members of its own.
 */
package yx.glo.pala.component.msg.config.chatroom;

public final class ChatRoomConfigMarker {
}

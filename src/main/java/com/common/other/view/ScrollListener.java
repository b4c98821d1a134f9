/*
 * Callbacks a scrollable view sends to its listeners: start, end and idle each pass the view
 * itself, and a separate callback carries a tag banner.
 */
package com.common.other.view;

import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;

public interface ScrollListener {
    void onScrollStart(ScrollableView scrollableView);

    void onTagBanner(ChatRoomUserInfoResponse.TagBanner tagBanner);

    void onScrollEnd(ScrollableView scrollableView);

    void onScrollIdle(ScrollableView scrollableView);

}

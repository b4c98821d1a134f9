/*
 * Extends the base room message with a content string, a content list and a translation entity for
 * the content. Its localizationMsg override translates content after the inherited fields.
 */
package yx.glo.pala.data.bean.livebean;

import java.util.List;

public class BaseRoomContentMsg extends BaseRoomMsg {
    private String content;
    private List<MsgEntity> content_list;
    private MsgTransEntity content_trans;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void localizationMsg() {
        super.localizationMsg();
        // Runs after super and outside the base class's system-language check, so content is
        // translated even when that check skips the others. content_list is not consulted.
        content = localizationMsg(content, content_trans);
    }

    public List<MsgEntity> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<MsgEntity> content_list) {
        this.content_list = content_list;
    }

    public MsgTransEntity getContent_trans() {
        return content_trans;
    }

    public void setContent_trans(MsgTransEntity content_trans) {
        this.content_trans = content_trans;
    }
}

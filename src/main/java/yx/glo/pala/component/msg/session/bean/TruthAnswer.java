package yx.glo.pala.component.msg.session.bean;

import java.io.Serializable;

//真心话的一个答案
public class TruthAnswer implements Serializable {
    private int answer_id;
    private String content;

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

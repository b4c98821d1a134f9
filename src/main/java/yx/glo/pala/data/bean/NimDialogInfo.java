/*
 * Carries eight dialog fields (title, content, btn_text, an int type, jump_type, jump_text,
 * jump_params and a list of integer task_ids) with plain accessors. A toString prints all eight
 * fields.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

public class NimDialogInfo implements Serializable {
    private String btn_text;
    private String content;
    private String jump_params;
    private String jump_text;
    private String jump_type;
    /**
     * Stored and returned as given, not copied, so edits through getTask_ids() change this bean.
     * It is null until setTask_ids runs.
     */
    private List<Integer> task_ids;
    private String title;
    private int type;

    public String getBtn_text() {
        return this.btn_text;
    }

    public String getContent() {
        return this.content;
    }

    public String getJump_params() {
        return this.jump_params;
    }

    public String getJump_text() {
        return this.jump_text;
    }

    public String getJump_type() {
        return this.jump_type;
    }

    public List<Integer> getTask_ids() {
        return this.task_ids;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJump_params(String jump_params) {
        this.jump_params = jump_params;
    }

    public void setJump_text(String jump_text) {
        this.jump_text = jump_text;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setTask_ids(List<Integer> task_ids) {
        this.task_ids = task_ids;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the fields in a different order from their declaration. Each string is wrapped in
     * single quotes, so a null string shows as 'null', and task_ids uses List.toString, giving
     * output such as task_ids=[3, 7], type=1, btn_text='OK'.
     */
    public String toString() {
        return "NimDialogInfo{task_ids=" + this.task_ids + ", type=" + this.type + ", btn_text='" + this.btn_text + '\'' + ", content='" + this.content + '\'' + ", title='" + this.title + '\'' + ", jump_text='" + this.jump_text + '\'' + ", jump_type='" + this.jump_type + '\'' + ", jump_params='" + this.jump_params + '\'' + '}';
    }
}

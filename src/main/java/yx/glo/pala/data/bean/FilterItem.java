/*
 * Holds a selectable filter entry: title, flag, bg, sid and person_num strings, an int selected,
 * and a boolean isChecked. Most fields are declared after their accessors, and each accessor only
 * reads or assigns.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class FilterItem implements Serializable {

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }


    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private String flag;
    /**
     * selected is an int kept apart from isChecked; nothing in this class links the two.
     */
    private int selected;
    private String bg;

    public String getPerson_num() {
        return person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    private String person_num;
    private String sid;

    private String title;
    /**
     * Unlike every other field, isChecked starts true, so a new item reads as checked until
     * setChecked(false) is called; Java deserialization skips this initializer and restores the
     * stored value instead.
     */
    private boolean isChecked= true;
}

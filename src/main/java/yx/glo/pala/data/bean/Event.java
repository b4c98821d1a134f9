/*
 * Holds an item with title, icon, small icon, tips, link and font strings, a nested EventExtend, a
 * boolean isSelect and an int position. Each field has a plain getter and setter that only
 * assigns.
 */
package yx.glo.pala.data.bean;

public class Event {
    private String title;
    private String icon;
    private String small_icon;
    private String tips;
    private String link;
    /**
     * Null until set; EventExtend in turn holds a gift URL and two team objects, each of which may
     * also be null.
     */
    private EventExtend extend;
    /**
     * isSelect starts false; with the getter named isSelect and the setter setSelect, JavaBeans
     * introspection sees the property as select.
     */
    private boolean isSelect;
    /**
     * position defaults to 0, which is also a valid first index, so an unset value cannot be told
     * apart from index 0.
     */
    private int position;
    private String font;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public void setSmall_icon(String small_icon) {
        this.small_icon = small_icon;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public EventExtend getExtend() {
        return extend;
    }

    public void setExtend(EventExtend extend) {
        this.extend = extend;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}

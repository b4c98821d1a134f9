/*
 * Eager singleton holding one process-wide text value; it is null until set, and clear stores an
 * empty string rather than null.
 */
package yx.glo.pala.component.vlive.helper;

public class RoomTextStore {

    private RoomTextStore(){}
    private static final RoomTextStore instance = new RoomTextStore();

    public  static RoomTextStore getInstance(){
        return instance;
    }

    public void clear(){
        setText("");
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

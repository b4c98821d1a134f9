/*
 * Plain holder for a room bulletin: its id, type, text, background and colour strings, and an x/y
 * position as floats. Values are kept exactly as set; nothing here parses the colour or checks the
 * coordinates.
 */
package yx.glo.pala.data.bean;

public class RoomNotice {
    private int bulletin_id;
    private String bg, color, bulletin_type, word;

    /**
     * Both default to 0.0f when never set.
     */
    private float location_x,location_y;

    public String getBg() {
        return bg;
    }

    public int getBulletin_id() {
        return bulletin_id;
    }

    public String getBulletin_type() {
        return bulletin_type;
    }

    public String getColor() {
        return color;
    }

    public float getLocation_x() {
        return location_x;
    }

    public float getLocation_y() {
        return location_y;
    }

    public String getWord() {
        return word;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setBulletin_id(int bulletin_id) {
        this.bulletin_id = bulletin_id;
    }

    public void setBulletin_type(String bulletin_type) {
        this.bulletin_type = bulletin_type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLocation_x(float location_x) {
        this.location_x = location_x;
    }

    public void setLocation_y(float location_y) {
        this.location_y = location_y;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

/*
 * Plain bean for one wheel gift entry: a count, an int type, tip text, a display name, a picture
 * reference and an int gift id. Nothing checks the values, so count and type may hold any int,
 * including zero or a negative number.
 */
package yx.glo.pala.data.bean;

public class WheelSurfGift {

    private int count;
    private int type;
    private String tips;
    private String name;
    private String pic;
    /**
     * An int, while ids elsewhere in this package, such as tuid, are strings.
     */
    private int giftid;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }
}

/*
 * Plain mutable record of a gift payload: a JSON string, a string stored under the MD5 name, a
 * long time and an int type. Each setter stores its argument unchecked, so nothing here ties the
 * MD5 string to the JSON.
 */
package yx.glo.pala.data.bean.database;

public class GiftDao {

    private String giftJson;

    private String giftJsonMD5;

    private long giftTime;

    public String getGiftJson() {
        return giftJson;
    }

    public String getGiftJsonMD5() {
        return giftJsonMD5;
    }

    public long getGiftTime() {
        return giftTime;
    }

    public int getGiftType() {
        return giftType;
    }

    private int giftType;

    public void setGiftJson(String giftJson) {
        this.giftJson = giftJson;
    }

    public void setGiftJsonMD5(String giftJsonMD5) {
        this.giftJsonMD5 = giftJsonMD5;
    }

    public void setGiftTime(long giftTime) {
        this.giftTime = giftTime;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
}

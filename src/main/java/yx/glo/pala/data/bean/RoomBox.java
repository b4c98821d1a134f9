/*
 * Plain holder for a room box's time, countdown and hash sign, read and written only through its
 * getters and setters.
 */
package yx.glo.pala.data.bean;

public class RoomBox {
    private int boxTime;
    private int countDown;
    /**
     * Stored as received; nothing here checks or computes it.
     */
    private String hashSign;

    public int getBoxTime() {
        return boxTime;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getHashSign() {
        return hashSign;
    }

    public void setBoxTime(int boxTime) {
        this.boxTime = boxTime;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setHashSign(String hashSign) {
        this.hashSign = hashSign;
    }
}

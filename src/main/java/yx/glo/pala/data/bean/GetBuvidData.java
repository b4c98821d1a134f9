/*
 * Wraps the single buvid string, which stays null until setBuvid runs.
 */
package yx.glo.pala.data.bean;

public class GetBuvidData {
    private String buvid;

    public String getBuvid() {
        return buvid;
    }

    public void setBuvid(String buvid) {
        this.buvid = buvid;
    }
}

/*
 * Plain holder for two Strings, appFace and userName, each null until set; unlike the response
 * classes, it extends nothing but Object.
 */
package yx.glo.pala.data.bean.http;

public class HomeFindNewMsgBean {
    private String appFace;
    private String userName;

    public String getAppFace() {
        return appFace;
    }

    public void setAppFace(String appFace) {
        this.appFace = appFace;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

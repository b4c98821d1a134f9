package yx.glo.pala.data.bean;

/**
 * The function a girl unlocks on a level upgrade, as the system tips message carries it under
 * "_function": the button title and the tips beside it.
 */
public class UpgradeGirlFunction {

    private String content;
    private String tips;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

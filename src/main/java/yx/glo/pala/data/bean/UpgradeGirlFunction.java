package yx.glo.pala.data.bean;

import java.io.Serializable;

/**
 * The function a female user unlocks at a new level, as the level-up tip's "_function" carries it:
 * content is the button's title, tips the line under it.
 */
public class UpgradeGirlFunction implements Serializable {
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

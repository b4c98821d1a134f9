/*
 * Serializable description of one sticker or GIF sent in a message: the placeholder text, the
 * image id, the text the other side sees, the type and the pixel size. The two constants name the
 * expected values of type.
 */
package yx.glo.pala.data.bean.bqmm;

import java.io.Serializable;

public class BQMMContent implements Serializable {
    /**
     * Nothing in this class enforces these values; setType stores any int, and an unset type stays
     * 0, which matches neither constant.
     */
    public static final int MSG_TYPE_STICKER = 1;
    public static final int MSG_TYPE_GIF = 2;
    //伪文本
    private String content;
    //贴图ID
    private String imageId;
    //对方看见的文字
    private String pushContent;
    private int type;
    //表情是否为GIF
    private boolean isAnimated;
    //贴图/GIF 宽高
    private int width, height;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Named in the boolean bean style, so bean tools see the property as animated, matching
     * setAnimated.
     */
    public boolean isAnimated() {
        return isAnimated;
    }

    public void setAnimated(boolean animated) {
        isAnimated = animated;
    }
}

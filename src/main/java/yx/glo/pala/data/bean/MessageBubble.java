/*
 * Describes a bubble through an id, left and right image strings, a preview, a text color and a
 * webp string. It also has separate ios-prefixed image strings and a nested IosMessageBubbleStyle
 * holding four ints named top, bottom, leading and trailing. Every accessor only stores or returns
 * a value. The nested class is Serializable too, which Java serialization of a MessageBubble needs
 * because a MessageBubble holds one as a field.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class MessageBubble implements Serializable {
    private int id;
    /**
     * Null until setIos_bubble_image_style runs. When present, each of its four edge values is 0
     * until set.
     */
    private IosMessageBubbleStyle ios_bubble_image_style;
    private String ios_bubble_left_img;
    private String ios_bubble_right_img;
    /**
     * An int, not a boolean, and the bean puts no limit on its range, so any value stored is
     * returned unchanged.
     */
    private int isSendBubble;
    private String left_img;
    private String preview;
    private String right_img;
    /**
     * Kept as a raw String. Nothing here parses or checks it, so parsing and validation fall to
     * the code that reads it.
     */
    private String text_color;
    private String webp;

    /**
     * Static, so it can be created and serialized without an enclosing MessageBubble instance.
     */
    public static class IosMessageBubbleStyle implements Serializable {
        private int bottom;
        private int leading;
        private int top;
        private int trailing;

        public int getBottom() {
            return this.bottom;
        }

        public int getLeading() {
            return this.leading;
        }

        public int getTop() {
            return this.top;
        }

        public int getTrailing() {
            return this.trailing;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setLeading(int leading) {
            this.leading = leading;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setTrailing(int trailing) {
            this.trailing = trailing;
        }
    }

    public int getId() {
        return this.id;
    }

    public IosMessageBubbleStyle getIos_bubble_image_style() {
        return this.ios_bubble_image_style;
    }

    public String getIos_bubble_left_img() {
        return this.ios_bubble_left_img;
    }

    public String getIos_bubble_right_img() {
        return this.ios_bubble_right_img;
    }

    public int getIsSendBubble() {
        return this.isSendBubble;
    }

    public String getLeft_img() {
        return this.left_img;
    }

    public String getPreview() {
        return this.preview;
    }

    public String getRight_img() {
        return this.right_img;
    }

    public String getText_color() {
        return this.text_color;
    }

    public String getWebp() {
        return this.webp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIos_bubble_image_style(IosMessageBubbleStyle ios_bubble_image_style) {
        this.ios_bubble_image_style = ios_bubble_image_style;
    }

    public void setIos_bubble_left_img(String ios_bubble_left_img) {
        this.ios_bubble_left_img = ios_bubble_left_img;
    }

    public void setIos_bubble_right_img(String ios_bubble_right_img) {
        this.ios_bubble_right_img = ios_bubble_right_img;
    }

    public void setIsSendBubble(int isSendBubble) {
        this.isSendBubble = isSendBubble;
    }

    public void setLeft_img(String left_img) {
        this.left_img = left_img;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setRight_img(String right_img) {
        this.right_img = right_img;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}

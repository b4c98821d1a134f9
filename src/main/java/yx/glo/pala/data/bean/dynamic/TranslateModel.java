/*
 * Mutable translation state for one item: whether a translation is in progress, whether the
 * translated text is shown, and the translated text itself. The fields are protected, so
 * subclasses can read and write them directly as well as through the accessors.
 */
package yx.glo.pala.data.bean.dynamic;

import java.io.Serializable;

public class TranslateModel implements Serializable {

    protected boolean isTranslating;
    protected boolean showTransContent;
    protected String translate_content;

    public String getTranslate_content() {
        return translate_content;
    }

    public boolean isShowTransContent() {
        return showTransContent;
    }

    public boolean isTranslating() {
        return isTranslating;
    }

    /**
     * The same flag as isTranslating, under the property name the translate callbacks use.
     */
    public boolean getTranslating() {
        return isTranslating;
    }

    public void setShowTransContent(boolean showTransContent) {
        this.showTransContent = showTransContent;
    }

    public void setTranslate_content(String translate_content) {
        this.translate_content = translate_content;
    }

    /**
     * Writes the one field that isTranslating and getTranslating both read, so the two getters can
     * never disagree.
     */
    public void setTranslating(boolean translating) {
        isTranslating = translating;
    }
}

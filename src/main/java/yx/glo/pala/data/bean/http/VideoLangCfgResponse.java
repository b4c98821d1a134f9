/*
 * Response carrying a VideoLangCfg, which holds a source language string, a list of alternative
 * source language strings and a list of VideoLangInfo entries. Both nested types are static and
 * Serializable and only hold values.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class VideoLangCfgResponse extends HttpBaseResponse {
    private VideoLangCfg data;

    public VideoLangCfg getData() {
        return data;
    }

    public void setData(VideoLangCfg data) {
        this.data = data;
    }

    public static class VideoLangCfg implements Serializable {
        private String srcLanguage;
        /**
         * The getters hand back the stored list reference itself, so changes a caller makes to it
         * show up in this object; the lists are null until set.
         */
        private List<String> srcAltLanguage;
        private List<VideoLangInfo> list;

        public List<VideoLangInfo> getList() {
            return list;
        }

        public List<String> getSrcAltLanguage() {
            return srcAltLanguage;
        }

        public String getSrcLanguage() {
            return srcLanguage;
        }

        public void setList(List<VideoLangInfo> list) {
            this.list = list;
        }

        public void setSrcAltLanguage(List<String> srcAltLanguage) {
            this.srcAltLanguage = srcAltLanguage;
        }

        public void setSrcLanguage(String srcLanguage) {
            this.srcLanguage = srcLanguage;
        }
    }

    /**
     * One entry of VideoLangCfg.list, pairing a lang with a transfer_lang and a title.
     */
    public static class VideoLangInfo implements Serializable {
        private String title;
        private String lang;
        private String transfer_lang;
        /**
         * This is an int rather than a boolean, so it reads 0 when never set, and no code here
         * maps other values.
         */
        private int selected;

        public String getLang() {
            return lang;
        }

        public int getSelected() {
            return selected;
        }

        public String getTitle() {
            return title;
        }

        public String getTransfer_lang() {
            return transfer_lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTransfer_lang(String transfer_lang) {
            this.transfer_lang = transfer_lang;
        }
    }
}

/*
 * Holds a price-settings payload with a current level and three parallel groups (text, video and
 * voice). Each group has a display price string and a list of selectable levels, and there is also
 * a list of tips. The response wraps one PriceData, which owns the LevelBean and TipsBean element
 * types. Every accessor only reads or stores a field, so nothing here is computed. Callers go
 * through getData() and then the per-channel getters, so a null data object must be checked before
 * going deeper.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class PriceSettingResponse extends HttpBaseResponse {

    /**
     * Null until set, so every caller of getData() must handle the absent case before calling into
     * PriceData.
     */
    private PriceData data;

    public PriceData getData() {
        return data;
    }

    public void setData(PriceData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing PriceSettingResponse.
     * Code outside can only construct one through an existing response object.
     */
    public class PriceData {

        /**
         * Defaults to 0 when never set, and nothing here checks it against the levels in the item
         * lists.
         */
        private int current_level;
        private List<LevelBean> text_items;
        /**
         * Prices are kept as text, so no parsing or rounding happens here. Each price field is
         * separate from its level list, and nothing keeps the two in step.
         */
        private String text_price;
        private List<TipsBean> tips;
        private List<LevelBean> video_items;
        private String video_price;
        private List<LevelBean> voice_items;
        private String voice_price;

        public int getCurrent_level() {
            return current_level;
        }

        public List<LevelBean> getText_items() {
            return text_items;
        }

        public String getText_price() {
            return text_price;
        }

        public List<TipsBean> getTips() {
            return tips;
        }

        public List<LevelBean> getVideo_items() {
            return video_items;
        }

        public String getVideo_price() {
            return video_price;
        }

        public List<LevelBean> getVoice_items() {
            return voice_items;
        }

        public String getVoice_price() {
            return voice_price;
        }

        public void setCurrent_level(int current_level) {
            this.current_level = current_level;
        }

        public void setText_items(List<LevelBean> text_items) {
            this.text_items = text_items;
        }

        public void setText_price(String text_price) {
            this.text_price = text_price;
        }

        public void setTips(List<TipsBean> tips) {
            this.tips = tips;
        }

        public void setVideo_items(List<LevelBean> video_items) {
            this.video_items = video_items;
        }

        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }

        public void setVoice_items(List<LevelBean> voice_items) {
            this.voice_items = voice_items;
        }

        public void setVoice_price(String voice_price) {
            this.voice_price = voice_price;
        }

        /**
         * Nested inside PriceData and also non-static, so creating one needs a PriceData instance,
         * which itself needs a response. The same type serves the text, video and voice lists.
         */
        public class LevelBean {

            /**
             * disabled and selected are plain ints, not booleans, and nothing here limits them to
             * 0 or 1.
             */
            private int disabled;
            private int level;
            private int price_id;
            private int selected;
            private String title;

            public int getDisabled() {
                return disabled;
            }

            public int getLevel() {
                return level;
            }

            public int getPrice_id() {
                return price_id;
            }

            public int getSelected() {
                return selected;
            }

            public String getTitle() {
                return title;
            }

            public void setDisabled(int disabled) {
                this.disabled = disabled;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One tip entry pairing a content string with a url string, and neither is validated.
         */
        public class TipsBean {

            private String content;
            private String url;

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

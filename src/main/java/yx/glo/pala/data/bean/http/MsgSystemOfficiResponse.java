package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response whose data holds a page of the official (system) messages.
 */
public class MsgSystemOfficiResponse extends HttpBaseResponse {

    private MsgSystemData data;

    public MsgSystemData getData() {
        return data;
    }

    public void setData(MsgSystemData data) {
        this.data = data;
    }

    public static class MsgSystemData implements Serializable {
        private List<MsgSystem> list;

        public List<MsgSystem> getList() {
            return list;
        }

        public void setList(List<MsgSystem> list) {
            this.list = list;
        }
    }

    /**
     * One official message: title, content, an optional image and link text (tips), its time in
     * ms, and where a tap leads: cat 300 is an in-app target (url a key, value its parameter),
     * cat 302 a web page (url).
     */
    public static class MsgSystem implements Serializable {
        private int cat;
        private String title;
        private String content;
        private String image;
        private String tips;
        private String url;
        private String value;
        private long timeline;

        public int getCat() {
            return cat;
        }

        public void setCat(int cat) {
            this.cat = cat;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getTimeline() {
            return timeline;
        }

        public void setTimeline(long timeline) {
            this.timeline = timeline;
        }
    }
}

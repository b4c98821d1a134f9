/*
 * Lists reward entries as the data, each RegReword carrying content text, two image strings and a
 * num value.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class RegRewordResponse extends HttpBaseResponse {

    private List<RegReword> data;

    public List<RegReword> getData() {
        return data;
    }

    public void setData(List<RegReword> data) {
        this.data = data;
    }

    public class RegReword {

        private String content;
        /**
         * img and img2 are two separate image strings, and neither is required to be set.
         */
        private String img;
        private String img2;
        /**
         * num is held as a string rather than a number, so the caller shows or parses it, and
         * nothing checks it here.
         */
        private String num;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public String getNum() {
            return num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}

package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

/**
 * The answer of the translate requests: the translated text, and is_same = 1 when the text was
 * already in the target language.
 */
public class TranslateResponse extends HttpBaseResponse {

    private TranslateData data;

    public TranslateData getData() {
        return data;
    }

    public void setData(TranslateData data) {
        this.data = data;
    }

    public static class TranslateData {
        private String output;
        private int is_same;

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public int getIs_same() {
            return is_same;
        }

        public void setIs_same(int is_same) {
            this.is_same = is_same;
        }
    }
}

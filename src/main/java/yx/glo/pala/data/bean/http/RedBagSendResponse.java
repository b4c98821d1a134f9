/*
 * Wraps the rich-text result of sending a red bag in a RedBagSend that holds a list of RichMessage
 * segments. Callers reach it through getData() and then getRichText(), and either step may yield
 * null.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RichMessage;

public class RedBagSendResponse extends HttpBaseResponse {

    private RedBagSend data;

    public RedBagSend getData() {
        return data;
    }

    public void setData(RedBagSend data) {
        this.data = data;
    }

    public class RedBagSend {

        /**
         * Returned by reference, so changing the list changes this object's state.
         */
        private List<RichMessage> richText;

        public List<RichMessage> getRichText() {
            return richText;
        }

        public void setRichText(List<RichMessage> richText) {
            this.richText = richText;
        }
    }
}

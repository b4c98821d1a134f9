package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

/**
 * The call's mask (blur cover) rule. data.mask is the mode as a number in text.
 */
public class VideoMaskStatusResponse extends HttpBaseResponse {

    private MaskData data;

    public MaskData getData() {
        return data;
    }

    public void setData(MaskData data) {
        this.data = data;
    }

    public static class MaskData implements Serializable {
        private String mask;

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }
    }
}

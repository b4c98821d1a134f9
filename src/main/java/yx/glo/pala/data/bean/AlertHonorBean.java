package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the honour alert: data carries the alert, whose items are shown one per row (a
 * picture and a title) in the honour report dialog.
 */
public class AlertHonorBean extends HttpBaseResponse {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        private AlertDTO alert;

        public AlertDTO getAlert() {
            return alert;
        }

        public void setAlert(AlertDTO alert) {
            this.alert = alert;
        }

        public static class AlertDTO implements Serializable {

            private List<ItemDTO> list;

            public List<ItemDTO> getList() {
                return list;
            }

            public void setList(List<ItemDTO> list) {
                this.list = list;
            }

            public static class ItemDTO implements Serializable {

                private String image;
                private String title;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}

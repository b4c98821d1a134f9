/*
 * Response whose data is one DataBean holding a title, button text, a banner description, a status
 * code, a uri_type/uri_param pair, and two lists, banner_list and task_list. BannerListBean
 * entries carry an image, the ctype and type codes, and a RoomInfoBean with its own
 * uri_type/uri_param pair. TaskListBean entries repeat that pair alongside content, icon, tips,
 * status and target. All nested classes are static, so they can be created on their own. Numbers
 * are boxed Integer, so unset values are null rather than 0.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class LiveRequestNewResponse extends HttpBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String banner_desc;
        private String btn_title;
        /**
         * Boxed Integer, null when absent. A comparison such as status == 1 unboxes it and throws
         * NullPointerException when it is null, while Objects.equals(status, 1) returns false.
         */
        private Integer status;
        private String title;
        /**
         * uri_type and uri_param form a pair. The same two fields recur in RoomInfoBean and
         * TaskListBean, and each level carries its own copy, so a reader must pick the level it
         * means.
         */
        private String uri_param;
        private String uri_type;
        /**
         * Both lists are stored and returned as the same references, and are null, not empty, when
         * absent, so loops over them need a null check.
         */
        private List<BannerListBean> banner_list;
        private List<TaskListBean> task_list;

        public String getBanner_desc() {
            return banner_desc;
        }

        public void setBanner_desc(String banner_desc) {
            this.banner_desc = banner_desc;
        }

        public String getBtn_title() {
            return btn_title;
        }

        public void setBtn_title(String btn_title) {
            this.btn_title = btn_title;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUri_param() {
            return uri_param;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

        public List<TaskListBean> getTask_list() {
            return task_list;
        }

        public void setTask_list(List<TaskListBean> task_list) {
            this.task_list = task_list;
        }

        /**
         * ctype and type are separate Integer codes, each null when absent; room_info is a nested
         * object that may also be null.
         */
        public static class BannerListBean {

            private Integer ctype;
            private String img_url;
            private RoomInfoBean room_info;
            private Integer type;

            public Integer getCtype() {
                return ctype;
            }

            public void setCtype(Integer ctype) {
                this.ctype = ctype;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public RoomInfoBean getRoom_info() {
                return room_info;
            }

            public void setRoom_info(RoomInfoBean room_info) {
                this.room_info = room_info;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * Holds only a uri_type/uri_param pair for its banner entry.
             */
            public static class RoomInfoBean {

                private String uri_param;
                private String uri_type;

                public String getUri_param() {
                    return uri_param;
                }

                public void setUri_param(String uri_param) {
                    this.uri_param = uri_param;
                }

                public String getUri_type() {
                    return uri_type;
                }

                public void setUri_type(String uri_type) {
                    this.uri_type = uri_type;
                }
            }
        }

        /**
         * status and target are boxed like the top-level status, so the same null-unboxing rule
         * applies to each.
         */
        public static class TaskListBean {

            /**
             * btn_title, uri_type and uri_param repeat names found on DataBean but belong to one
             * task entry; setting one does not touch the other.
             */
            private String btn_title;
            private String content;
            private String icon;
            private Integer status;
            private Integer target;
            private String tips;
            private String uri_param;
            private String uri_type;

            public String getBtn_title() {
                return btn_title;
            }

            public void setBtn_title(String btn_title) {
                this.btn_title = btn_title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getTarget() {
                return target;
            }

            public void setTarget(Integer target) {
                this.target = target;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getUri_param() {
                return uri_param;
            }

            public void setUri_param(String uri_param) {
                this.uri_param = uri_param;
            }

            public String getUri_type() {
                return uri_type;
            }

            public void setUri_type(String uri_type) {
                this.uri_type = uri_type;
            }
        }
    }
}

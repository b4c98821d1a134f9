/*
 * Models a response whose outer class extends HttpBaseResponse and adds one payload, HonorData,
 * reached through getData. HonorData bundles an honor_house summary, a self_rank entry, a
 * global_rank list and two URL strings. Data nests downward from honor_house through a list of
 * HonourTypeDTO groups; each group holds HonorDTO items, and each item may carry an AlertDialogDTO
 * with its own list of DialogListDTO rows. Every accessor only stores or returns a reference, so
 * no counts, ratios or ranks are computed here. Every list reads null until set, and changing a
 * returned list changes the bean.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class HonorOfModelListBean extends HttpBaseResponse {

    /**
     * null until setData runs, so getData() needs a null check before any nested field is reached.
     * Each step further down (honor_house, its list, each alert_dialog) can likewise be null.
     */
    private HonorData data;

    public HonorData getData() {
        return data;
    }

    public void setData(HonorData data) {
        this.data = data;
    }

    /**
     * HonorData and each DTO implement Serializable, so writing one out serializes every nested
     * DTO it references. For that to succeed, each list field must hold a serializable List
     * implementation at runtime.
     */
    public static class HonorData implements Serializable {

        private HonorHouseDTO honor_house;
        private SelfRankDTO self_rank;
        /**
         * rule_url and rank_url are plain strings, and nothing here checks that they are
         * well-formed URLs.
         */
        private String rule_url;
        private String rank_url;
        /**
         * The list keeps whatever order it was given. The int rank in each GlobalRankDTO is not
         * checked against its position in the list.
         */
        private List<GlobalRankDTO> global_rank;

        public HonorHouseDTO getHonor_house() {
            return honor_house;
        }

        public void setHonor_house(HonorHouseDTO honor_house) {
            this.honor_house = honor_house;
        }

        public SelfRankDTO getSelf_rank() {
            return self_rank;
        }

        public void setSelf_rank(SelfRankDTO self_rank) {
            this.self_rank = self_rank;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public String getRank_url() {
            return rank_url;
        }

        public void setRank_url(String rank_url) {
            this.rank_url = rank_url;
        }

        public List<GlobalRankDTO> getGlobal_rank() {
            return global_rank;
        }

        public void setGlobal_rank(List<GlobalRankDTO> global_rank) {
            this.global_rank = global_rank;
        }

        public static class HonorHouseDTO implements Serializable {

            /**
             * These are two independent counts, and nothing ensures act_honour_num stays at or
             * below total_honour_num. A display such as act over total, for example 3 of 10,
             * should not assume that it does.
             */
            private int total_honour_num;
            private int act_honour_num;
            /**
             * Each element is one HonourTypeDTO group, whose own list holds the HonorDTO items for
             * that group.
             */
            private List<HonourTypeDTO> list;

            public int getTotal_honour_num() {
                return total_honour_num;
            }

            public void setTotal_honour_num(int total_honour_num) {
                this.total_honour_num = total_honour_num;
            }

            public int getAct_honour_num() {
                return act_honour_num;
            }

            public void setAct_honour_num(int act_honour_num) {
                this.act_honour_num = act_honour_num;
            }

            public List<HonourTypeDTO> getList() {
                return list;
            }

            public void setList(List<HonourTypeDTO> list) {
                this.list = list;
            }

            public static class HonourTypeDTO implements Serializable {

                /**
                 * Width and height are ints, while wide_high_ratio is a separate string that is
                 * not computed from them. With width 300 and height 100, the string may hold
                 * anything. A caller wanting 3 must divide the ints itself, after guarding against
                 * a height of 0.
                 */
                private int title_bgimg_width;
                private int title_bgimg_high;
                private String wide_high_ratio;
                private String title;
                private String title_color;
                private String title_bgimg;
                /**
                 * HonorDTO is nested directly in the outer class, not in HonorData, so it is
                 * referenced as HonorOfModelListBean.HonorDTO.
                 */
                private List<HonorDTO> list;

                public int getTitle_bgimg_width() {
                    return title_bgimg_width;
                }

                public void setTitle_bgimg_width(int title_bgimg_width) {
                    this.title_bgimg_width = title_bgimg_width;
                }

                public int getTitle_bgimg_high() {
                    return title_bgimg_high;
                }

                public void setTitle_bgimg_high(int title_bgimg_high) {
                    this.title_bgimg_high = title_bgimg_high;
                }

                public String getWide_high_ratio() {
                    return wide_high_ratio;
                }

                public void setWide_high_ratio(String wide_high_ratio) {
                    this.wide_high_ratio = wide_high_ratio;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTitle_color() {
                    return title_color;
                }

                public void setTitle_color(String title_color) {
                    this.title_color = title_color;
                }

                public String getTitle_bgimg() {
                    return title_bgimg;
                }

                public void setTitle_bgimg(String title_bgimg) {
                    this.title_bgimg = title_bgimg;
                }

                public List<HonorDTO> getList() {
                    return list;
                }

                public void setList(List<HonorDTO> list) {
                    this.list = list;
                }

            }
        }

        public static class SelfRankDTO implements Serializable {

            private String appface;
            private String nickname;
            private String area_name;
            /**
             * rank_area and rank_total are strings, unlike the int rank in GlobalRankDTO, so
             * comparing self_rank with global entries needs parsing. Nothing here checks that the
             * text is numeric.
             */
            private String rank_area;
            private String rank_total;
            /**
             * score is an int in both SelfRankDTO and GlobalRankDTO, so the two can be compared
             * directly. Values above 2,147,483,647 cannot be stored.
             */
            private int score;

            public String getAppface() {
                return appface;
            }

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getRank_area() {
                return rank_area;
            }

            public void setRank_area(String rank_area) {
                this.rank_area = rank_area;
            }

            public String getRank_total() {
                return rank_total;
            }

            public void setRank_total(String rank_total) {
                this.rank_total = rank_total;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }

        public static class GlobalRankDTO implements Serializable {

            private String appface;
            private String nickname;
            private int rank;
            private int score;
            /**
             * glory is a list of strings with no structure imposed. It is null until set and may
             * be empty.
             */
            private List<String> glory;

            public String getAppface() {
                return appface;
            }

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public List<String> getGlory() {
                return glory;
            }

            public void setGlory(List<String> glory) {
                this.glory = glory;
            }
        }
    }

    public static class HonorDTO implements Serializable {

        private String honour_title_image;
        private String honour_bg_image;
        private String honour_title;
        private String honour_tree_image;
        /**
         * light_num is a plain int with no bounds check.
         */
        private int light_num;
        /**
         * medal_font and medal_name also exist on AlertDialogDTO. The two copies are stored
         * separately, so setting one does not change the other.
         */
        private int medal_font;
        private String medal_name;
        /**
         * null when an item has no dialog data. Like HonorDTO, AlertDialogDTO is nested directly
         * in the outer class.
         */
        private AlertDialogDTO alert_dialog;

        public String getHonour_title_image() {
            return honour_title_image;
        }

        public void setHonour_title_image(String honour_title_image) {
            this.honour_title_image = honour_title_image;
        }

        public String getHonour_bg_image() {
            return honour_bg_image;
        }

        public void setHonour_bg_image(String honour_bg_image) {
            this.honour_bg_image = honour_bg_image;
        }

        public String getHonour_title() {
            return honour_title;
        }

        public void setHonour_title(String honour_title) {
            this.honour_title = honour_title;
        }

        public String getHonour_tree_image() {
            return honour_tree_image;
        }

        public void setHonour_tree_image(String honour_tree_image) {
            this.honour_tree_image = honour_tree_image;
        }

        public int getLight_num() {
            return light_num;
        }

        public void setLight_num(int light_num) {
            this.light_num = light_num;
        }

        public int getMedal_font() {
            return medal_font;
        }

        public void setMedal_font(int medal_font) {
            this.medal_font = medal_font;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public AlertDialogDTO getAlert_dialog() {
            return alert_dialog;
        }

        public void setAlert_dialog(AlertDialogDTO alert_dialog) {
            this.alert_dialog = alert_dialog;
        }

    }

    public static class AlertDialogDTO implements Serializable {

        /**
         * type is an int with no values defined here, so any branching on it happens outside this
         * class.
         */
        private int type;
        /**
         * display_target, display_progress and display_finished are independent ints, and nothing
         * keeps progress within target. A caller computing progress as a fraction must guard
         * against a target of 0, since int division by zero throws ArithmeticException. For
         * example, progress 4 of target 5 gives 4 * 100 / 5 = 80 percent.
         */
        private int display_target;
        private int display_progress;
        private int display_finished;
        private int medal_font;
        private String medal_name;
        /**
         * medal_img and medal_name_img are separate image strings, and neither is derived from
         * medal_name.
         */
        private String medal_img;
        private String medal_name_img;
        /**
         * light_way_font is an int beside the light_way text, paired the same way as medal_font
         * and medal_name above. Nothing links their values.
         */
        private int light_way_font;
        private String light_way;
        private String list_tips;
        /**
         * Rows for the dialog's list, with list_tips kept as separate text. It is null until set.
         */
        private List<DialogListDTO> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDisplay_target() {
            return display_target;
        }

        public void setDisplay_target(int display_target) {
            this.display_target = display_target;
        }

        public int getDisplay_progress() {
            return display_progress;
        }

        public void setDisplay_progress(int display_progress) {
            this.display_progress = display_progress;
        }

        public int getDisplay_finished() {
            return display_finished;
        }

        public void setDisplay_finished(int display_finished) {
            this.display_finished = display_finished;
        }

        public int getMedal_font() {
            return medal_font;
        }

        public void setMedal_font(int medal_font) {
            this.medal_font = medal_font;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public String getMedal_img() {
            return medal_img;
        }

        public void setMedal_img(String medal_img) {
            this.medal_img = medal_img;
        }

        public String getMedal_name_img() {
            return medal_name_img;
        }

        public void setMedal_name_img(String medal_name_img) {
            this.medal_name_img = medal_name_img;
        }

        public int getLight_way_font() {
            return light_way_font;
        }

        public void setLight_way_font(int light_way_font) {
            this.light_way_font = light_way_font;
        }

        public String getLight_way() {
            return light_way;
        }

        public void setLight_way(String light_way) {
            this.light_way = light_way;
        }

        public String getList_tips() {
            return list_tips;
        }

        public void setList_tips(String list_tips) {
            this.list_tips = list_tips;
        }

        public List<DialogListDTO> getList() {
            return list;
        }

        public void setList(List<DialogListDTO> list) {
            this.list = list;
        }

        public static class DialogListDTO implements Serializable {

            /**
             * honor_number and number are two independent ints. Neither is derived from the other
             * or from the row's position in the list.
             */
            private int honor_number;
            private String name;
            /**
             * time is kept as text, so no date parsing or ordering happens here.
             */
            private String time;
            private int number;
            private String image;
            /**
             * light_flg is an int flag with no range check, and its values are not tied to
             * light_num on HonorDTO.
             */
            private int light_flg;
            private String icon;

            public int getHonor_number() {
                return honor_number;
            }

            public void setHonor_number(int honor_number) {
                this.honor_number = honor_number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getLight_flg() {
                return light_flg;
            }

            public void setLight_flg(int light_flg) {
                this.light_flg = light_flg;
            }
        }
    }
}

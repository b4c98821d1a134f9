/*
 * Models the reply that carries start-live configuration. The response holds one
 * StartLiveTypeConfig, whose list holds StartLiveConfig entries, and each entry nests SeatTag and
 * LiveTag lists. Every accessor only stores or returns its field, with no checks. An absent list
 * or string therefore reads back as null and an absent int as 0. All four nested classes implement
 * Serializable, so a filled tree can pass through Java serialization as long as the List instances
 * inside are serializable too.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class LiveTypeConfigResponse extends HttpBaseResponse {
    /**
     * Null until setData runs, so callers must check it before reading the nested config.
     */
    private StartLiveTypeConfig data;

    public StartLiveTypeConfig getData() {
        return data;
    }

    public void setData(StartLiveTypeConfig data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * removing a field makes copies serialized before the change fail to read back.
     */
    public static class StartLiveTypeConfig implements Serializable {

        /**
         * Null until setConfigList runs; a null list and an empty list need separate checks before
         * iterating.
         */
        private List<StartLiveConfig> list;
        private List<String> roomname_selector;

        /**
         * The accessor pair is named ConfigList while the field is named list; both methods read
         * and write that same field.
         */
        public List<StartLiveConfig> getConfigList() {
            return list;
        }

        public void setConfigList(List<StartLiveConfig> list) {
            this.list = list;
        }
    }

    public static class StartLiveConfig implements Serializable {

        private int live_type;
        /**
         * The field keeps its capital first letter, and getLive_text and setLive_text are its only
         * accessors.
         */
        private String Live_text;
        private int posion;
        /**
         * Each SeatTag carries its own icon, icon_selected, selected int, tag and value, so one
         * StartLiveConfig can offer several seat options.
         */
        private List<SeatTag> mc_num_arr;
        private List<LiveTag> live_tags;
        private List<String> roomname_selector;

        public List<LiveTag> getLive_tags() {
            return live_tags;
        }

        public String getLive_text() {
            return Live_text;
        }

        public int getLive_type() {
            return live_type;
        }

        public List<SeatTag> getMc_num_arr() {
            return mc_num_arr;
        }

        public int getPosion() {
            return posion;
        }

        public List<String> getRoomname_selector() {
            return roomname_selector;
        }

        public void setLive_tags(List<LiveTag> live_tags) {
            this.live_tags = live_tags;
        }

        public void setLive_text(String Live_text) {
            this.Live_text = Live_text;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public void setMc_num_arr(List<SeatTag> mc_num_arr) {
            this.mc_num_arr = mc_num_arr;
        }

        public void setPosion(int posion) {
            this.posion = posion;
        }

        public void setRoomname_selector(List<String> roomname_selector) {
            this.roomname_selector = roomname_selector;
        }
    }

    public static class SeatTag implements Serializable {

        private String icon;
        private String icon_selected;
        /**
         * This is an int, not a boolean; this class gives its values no meaning and it reads 0
         * until setSelected runs.
         */
        private int selected;
        private String tag;
        private int value;

        public String getIcon() {
            return icon;
        }

        public String getIcon_selected() {
            return icon_selected;
        }

        public int getSelected() {
            return selected;
        }

        public String getTag() {
            return tag;
        }

        public int getValue() {
            return value;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIcon_selected(String icon_selected) {
            this.icon_selected = icon_selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static class LiveTag implements Serializable {

        private String icon;
        private int id;
        private int selected;
        private String tag;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getSelected() {
            return selected;
        }

        public String getTag() {
            return tag;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}

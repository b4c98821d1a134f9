package yx.glo.pala.data.bean.http.my;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.component.my.adapter.FeaturesAdapter;

/**
 * A user's interest tags in groups: group id 1 is sport, 2 food, 3 music.
 */
public class TagResponse implements Serializable {

    public static class Tags implements Serializable {
        private int id;
        private String name;
        private List<ChildTag> tags;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildTag> getTags() {
            return tags;
        }

        public void setTags(List<ChildTag> tags) {
            this.tags = tags;
        }
    }

    /**
     * One tag of a group; its name is the text its row shows.
     */
    public static class ChildTag implements Serializable, FeaturesAdapter.FeatureItem {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getContent() {
            return name;
        }
    }
}

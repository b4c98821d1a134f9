package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.Skill;
import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * Response whose data holds the list of users recommended next to the dynamics.
 */
public class DynamicRecommendResponse extends HttpBaseResponse {

    private DynamicRecommendData data;

    public DynamicRecommendData getData() {
        return data;
    }

    public void setData(DynamicRecommendData data) {
        this.data = data;
    }

    public static class DynamicRecommendData implements Serializable {
        private List<DynamicRecommendItem> list;

        public List<DynamicRecommendItem> getList() {
            return list;
        }

        public void setList(List<DynamicRecommendItem> list) {
            this.list = list;
        }
    }

    /**
     * One recommended user: sex and level come as strings and are parsed by the views; feed holds
     * the user's latest dynamics.
     */
    public static class DynamicRecommendItem implements Serializable {
        private int uid;
        private String nickname;
        private String appface;
        private String sex;
        private int age;
        private String level;
        private List<Skill> skill;
        private List<Dynamic> feed;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public List<Skill> getSkill() {
            return skill;
        }

        public void setSkill(List<Skill> skill) {
            this.skill = skill;
        }

        public List<Dynamic> getFeed() {
            return feed;
        }

        public void setFeed(List<Dynamic> feed) {
            this.feed = feed;
        }
    }
}

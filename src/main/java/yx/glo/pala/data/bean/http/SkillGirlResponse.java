/*
 * Delivers a flat list of SkillGirlBean entries, each a user profile (age, sex, avatar, nickname,
 * skill text and uid) plus a local selection flag that is not a profile value. SkillGirlBean is
 * static, so entries can be created without an enclosing response.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class SkillGirlResponse extends HttpBaseResponse {

    private List<SkillGirlBean> data;

    public List<SkillGirlBean> getData() {
        return data;
    }

    public void setData(List<SkillGirlBean> data) {
        this.data = data;
    }

    public static class SkillGirlBean  {
        private int age;
        private String appface;
        private String nickname;
        private int sex;
        private String skill;
        private int uid;

        //默认为选中，用于选择标识
        private boolean isSelect = true;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getSkill() {
            return skill;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Only setSelect changes the flag, so each entry keeps its choice until a caller flips it;
         * the isSelect/setSelect names make bean tools see the property as select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}

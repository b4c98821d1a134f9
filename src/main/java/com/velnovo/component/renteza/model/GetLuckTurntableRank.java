/*
 * Serializable model for a lucky-wheel ranking: a date_type string and a list of RankListBean
 * rows, each carrying profile values, a rank and the prizes attached to that row. Like the other
 * models it only stores what is set, so list stays null until assigned.
 */
package com.velnovo.component.renteza.model;

import java.io.Serializable;
import java.util.List;

public class GetLuckTurntableRank implements Serializable {

    private String date_type;
    private List<RankListBean> list;

    public String getDate_type() {
        return date_type;
    }

    public List<RankListBean> getList() {
        return list;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }

    public void setList(List<RankListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so rows can be created without a GetLuckTurntableRank instance, unlike
     * the inner PrizesBean elements they hold.
     */
    public static class RankListBean implements Serializable {

        private int age;
        private String appface;
        private String energy;
        private int level;
        private String nickname;
        /**
         * Reuses GetLuckTurntableCfg.PrizesBean, an inner class; each element carries its own
         * hidden reference to some GetLuckTurntableCfg.
         */
        private List<GetLuckTurntableCfg.PrizesBean> prizes;
        /**
         * rank, sex, level, age and uid are ints and read 0 when never set, while energy stays a
         * string.
         */
        private int rank;
        private int sex;
        private String tips;
        private int uid;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public String getEnergy() {
            return energy;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public List<GetLuckTurntableCfg.PrizesBean> getPrizes() {
            return prizes;
        }

        public int getRank() {
            return rank;
        }

        public int getSex() {
            return sex;
        }

        public String getTips() {
            return tips;
        }

        public int getUid() {
            return uid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrizes(List<GetLuckTurntableCfg.PrizesBean> prizes) {
            this.prizes = prizes;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}

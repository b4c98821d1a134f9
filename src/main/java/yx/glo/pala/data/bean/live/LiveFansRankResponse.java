/*
 * Models a ranking reply as nested holders. The response wraps one DataBean, which carries a
 * countdown, a tab title with its child labels, a list of rank rows and a standalone user_info
 * entry. Each rank row holds a RankUserInfo and a list of top-three RankUserInfo entries, so one
 * user type serves both the rows and the standalone entry. Every type here is a plain holder:
 * setters store the given reference and getters return it, with no copying, checks or derived
 * values. Object fields stay null and numeric fields stay 0 until a setter runs.
 */
package yx.glo.pala.data.bean.live;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.RoomHonor;

/**
 * Adds only the data payload on top of what HttpBaseResponse declares.
 */
public class LiveFansRankResponse extends HttpBaseResponse {

    /**
     * Null until setData runs, so a caller reading getData().getList() must guard both levels
     * against null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization of a DataBean walks every reachable field. RoomHonor and the List
     * implementations stored here must also be Serializable for writeObject to succeed; otherwise
     * it throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private CountdownBean countdown;
        /**
         * Kept as the raw String, with no check against a fixed set of values.
         */
        private String date_type;
        private List<RankItemInfo> list;
        private TabTitleBean tab_title;
        private RankUserInfo user_info;

        public CountdownBean getCountdown() {
            return countdown;
        }

        public String getDate_type() {
            return date_type;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean.
         */
        public List<RankItemInfo> getList() {
            return list;
        }

        public TabTitleBean getTab_title() {
            return tab_title;
        }

        public RankUserInfo getUser_info() {
            return user_info;
        }

        public void setCountdown(CountdownBean countdown) {
            this.countdown = countdown;
        }

        public void setDate_type(String date_type) {
            this.date_type = date_type;
        }

        public void setList(List<RankItemInfo> list) {
            this.list = list;
        }

        public void setTab_title(TabTitleBean tab_title) {
            this.tab_title = tab_title;
        }

        public void setUser_info(RankUserInfo user_info) {
            this.user_info = user_info;
        }

        /**
         * Holds two countdown values side by side, and nothing keeps them in step. Setting
         * milli_second to 90000 leaves second at its old value (0 by default) rather than 90.
         */
        public static class CountdownBean implements Serializable {

            /**
             * A long, so values past Integer.MAX_VALUE still fit. 2,147,483,647 ms is about 24.8
             * days, the most the int second field's sibling type could hold as milliseconds.
             */
            private long milli_second;
            private int second;

            public long getMilli_second() {
                return milli_second;
            }

            public int getSecond() {
                return second;
            }

            public void setMilli_second(long milli_second) {
                this.milli_second = milli_second;
            }

            public void setSecond(int second) {
                this.second = second;
            }
        }

        public static class TabTitleBean implements Serializable {

            /**
             * May be null; the class does not replace a missing list with an empty one.
             */
            private List<String> child_node;
            private String title;

            public List<String> getChild_node() {
                return child_node;
            }

            public String getTitle() {
                return title;
            }

            public void setChild_node(List<String> child_node) {
                this.child_node = child_node;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * The shared shape for one ranked user. It is the type of DataBean.user_info, of
         * RankItemInfo.user_info and of each entry in RankItemInfo.top3_list.
         */
        public static class RankUserInfo implements Serializable {

            private int uid;
            private String nickname;
            private String appface;
            private int sex;
            private int age;
            private int level;
            /**
             * rank and format_rank are stored independently, and no code here derives the string
             * from the number. Rank 3 with a null format_rank is therefore a state this class
             * accepts.
             */
            private int rank;
            private String format_rank;
            /**
             * Like rank, score is kept apart from its text form score_format. As an int it tops
             * out at 2,147,483,647.
             */
            private int score;
            private String score_format;
            /**
             * Typed as RoomHonor here, while Top3ListBean and UserInfoBeanX below keep honor as a
             * bare Object.
             */
            private RoomHonor honor;
            private int paycount;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAppface() {
                return appface;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public int getLevel() {
                return level;
            }

            public int getRank() {
                return rank;
            }

            public String getFormat_rank() {
                return format_rank;
            }

            public int getScore() {
                return score;
            }

            public String getScore_format() {
                return score_format;
            }

            public RoomHonor getHonor() {
                return honor;
            }

            public int getPaycount() {
                return paycount;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setFormat_rank(String format_rank) {
                this.format_rank = format_rank;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setScore_format(String score_format) {
                this.score_format = score_format;
            }

            public void setHonor(RoomHonor honor) {
                this.honor = honor;
            }

            public void setPaycount(int paycount) {
                this.paycount = paycount;
            }
        }

        /**
         * One row of the rank list: an int type plus a single user_info and a top3_list. The class
         * does not tie which of these is filled to the type value, so either may be null for any
         * type.
         */
        public static class RankItemInfo implements Serializable {

            /**
             * The element type is RankUserInfo, not the nested Top3ListBean declared below.
             */
            private List<RankUserInfo> top3_list;
            private int type;
            private RankUserInfo user_info;

            public List<RankUserInfo> getTop3_list() {
                return top3_list;
            }

            public int getType() {
                return type;
            }

            public RankUserInfo getUser_info() {
                return user_info;
            }

            public void setTop3_list(List<RankUserInfo> top3_list) {
                this.top3_list = top3_list;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUser_info(RankUserInfo user_info) {
                this.user_info = user_info;
            }

            /**
             * Has the same fields as RankUserInfo minus format_rank, with honor typed as Object.
             * It does not implement Serializable, so Java serialization of an instance throws
             * NotSerializableException.
             */
            public static class Top3ListBean {

                private int uid;
                private String nickname;
                private String appface;
                private int sex;
                private int age;
                private int level;
                private int rank;
                private String score_format;
                private int score;
                /**
                 * Object-typed, so any value can be stored here and callers must check its runtime
                 * type before casting.
                 */
                private Object honor;
                private int paycount;

                public int getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAppface() {
                    return appface;
                }

                public int getSex() {
                    return sex;
                }

                public int getAge() {
                    return age;
                }

                public int getLevel() {
                    return level;
                }

                public int getRank() {
                    return rank;
                }

                public String getScore_format() {
                    return score_format;
                }

                public int getScore() {
                    return score;
                }

                public Object getHonor() {
                    return honor;
                }

                public int getPaycount() {
                    return paycount;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setAppface(String appface) {
                    this.appface = appface;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public void setScore_format(String score_format) {
                    this.score_format = score_format;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public void setHonor(Object honor) {
                    this.honor = honor;
                }

                public void setPaycount(int paycount) {
                    this.paycount = paycount;
                }
            }

            /**
             * Has the same field names and types as Top3ListBean, including honor as Object, and
             * likewise does not implement Serializable.
             */
            public static class UserInfoBeanX {

                private int uid;
                private String nickname;
                private String appface;
                private int sex;
                private int age;
                private int level;
                private int rank;
                private String score_format;
                private int score;
                private Object honor;
                private int paycount;

                public int getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAppface() {
                    return appface;
                }

                public int getSex() {
                    return sex;
                }

                public int getAge() {
                    return age;
                }

                public int getLevel() {
                    return level;
                }

                public int getRank() {
                    return rank;
                }

                public String getScore_format() {
                    return score_format;
                }

                public int getScore() {
                    return score;
                }

                public Object getHonor() {
                    return honor;
                }

                public int getPaycount() {
                    return paycount;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setAppface(String appface) {
                    this.appface = appface;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public void setScore_format(String score_format) {
                    this.score_format = score_format;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public void setHonor(Object honor) {
                    this.honor = honor;
                }

                public void setPaycount(int paycount) {
                    this.paycount = paycount;
                }
            }
        }
    }
}

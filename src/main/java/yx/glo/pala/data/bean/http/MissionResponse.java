/*
 * Holds a reply whose data is one MissionData, and MissionData's girl_face list holds
 * MissionGirlFace entries. MissionData stores text, int flags and counters, two int arrays and two
 * lists. Its getters hand back the stored references, so arrays and lists are shared with the
 * caller, not copied. MissionGirlFace can be created only through its five-argument constructor,
 * which fills appface, city, intro, nick_name and uid. Every other field keeps its default until a
 * setter runs.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class MissionResponse extends HttpBaseResponse {
    private MissionData data;

    public MissionData getData() {
        return data;
    }

    public void setData(MissionData data) {
        this.data = data;
    }

    public static class MissionData implements Serializable {
        /**
         * Two String fields declared together, both null until set.
         */
        private String appface, tips;
        private float star_count;
        /**
         * Both ints start at 0; auto_match_flg is an int, not a boolean, and this class gives its
         * values no meaning.
         */
        private int auto_match_flg, total_score;
        /**
         * Arrays are kept by reference: setOnline stores the caller's array and getOnline returns
         * that same array. Writing online[0] through either reference therefore changes this
         * object.
         */
        private int[] online;
        /**
         * It is shared the same way as online, and it stays null until set, so callers should
         * check it before reading its length.
         */
        private int[] type;
        private String main_title, main_content;
        private String topic_text;
        private String greet;
        private String hour_img;
        /**
         * Three versions of the video text sit side by side, and no getter falls back from one to
         * another. Choosing among video_txt, video_txt_v2 and video_txt_v3, and handling a null,
         * is up to the caller.
         */
        private String video_txt, video_txt_v2, video_txt_v3;
        /**
         * Same three-way layout for the voice text, with the same choice and null handling left to
         * callers.
         */
        private String voice_txt, voice_txt_v2, voice_txt_v3;
        /**
         * novoice and novideo are plain ints that read 0 until set; nothing here ties them to the
         * text fields above.
         */
        private int novoice;
        private int novideo;
        private int is_show_price;

        private List<String> match_text;
        /**
         * Null until setGirl_face runs; the list is kept as passed, not copied.
         */
        private List<MissionGirlFace> girl_face;
        private int coupon_num;

        public String getAppface() {
            return appface;
        }

        public int getAuto_match_flg() {
            return auto_match_flg;
        }

        public int getCoupon_num() {
            return coupon_num;
        }

        public List<MissionGirlFace> getGirl_face() {
            return girl_face;
        }

        public String getGreet() {
            return greet;
        }

        public String getHour_img() {
            return hour_img;
        }

        public int getIs_show_price() {
            return is_show_price;
        }

        public String getMain_content() {
            return main_content;
        }

        public String getMain_title() {
            return main_title;
        }

        public List<String> getMatch_text() {
            return match_text;
        }

        public int getNovideo() {
            return novideo;
        }

        public int getNovoice() {
            return novoice;
        }

        public int[] getOnline() {
            return online;
        }

        public float getStar_count() {
            return star_count;
        }

        public String getTips() {
            return tips;
        }

        public String getTopic_text() {
            return topic_text;
        }

        public int getTotal_score() {
            return total_score;
        }

        public int[] getType() {
            return type;
        }

        public String getVideo_txt() {
            return video_txt;
        }

        public String getVideo_txt_v2() {
            return video_txt_v2;
        }

        public String getVideo_txt_v3() {
            return video_txt_v3;
        }

        public String getVoice_txt() {
            return voice_txt;
        }

        public String getVoice_txt_v2() {
            return voice_txt_v2;
        }

        public String getVoice_txt_v3() {
            return voice_txt_v3;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setAuto_match_flg(int auto_match_flg) {
            this.auto_match_flg = auto_match_flg;
        }

        public void setCoupon_num(int coupon_num) {
            this.coupon_num = coupon_num;
        }

        public void setGirl_face(List<MissionGirlFace> girl_face) {
            this.girl_face = girl_face;
        }

        public void setGreet(String greet) {
            this.greet = greet;
        }

        public void setHour_img(String hour_img) {
            this.hour_img = hour_img;
        }

        public void setIs_show_price(int is_show_price) {
            this.is_show_price = is_show_price;
        }

        public void setMain_content(String main_content) {
            this.main_content = main_content;
        }

        public void setMain_title(String main_title) {
            this.main_title = main_title;
        }

        public void setMatch_text(List<String> match_text) {
            this.match_text = match_text;
        }

        public void setNovideo(int novideo) {
            this.novideo = novideo;
        }

        public void setNovoice(int novoice) {
            this.novoice = novoice;
        }

        public void setOnline(int[] online) {
            this.online = online;
        }

        public void setStar_count(float star_count) {
            this.star_count = star_count;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTopic_text(String topic_text) {
            this.topic_text = topic_text;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setType(int[] type) {
            this.type = type;
        }

        public void setVideo_txt(String video_txt) {
            this.video_txt = video_txt;
        }

        public void setVideo_txt_v2(String video_txt_v2) {
            this.video_txt_v2 = video_txt_v2;
        }

        public void setVideo_txt_v3(String video_txt_v3) {
            this.video_txt_v3 = video_txt_v3;
        }

        public void setVoice_txt(String voice_txt) {
            this.voice_txt = voice_txt;
        }

        public void setVoice_txt_v2(String voice_txt_v2) {
            this.voice_txt_v2 = voice_txt_v2;
        }

        public void setVoice_txt_v3(String voice_txt_v3) {
            this.voice_txt_v3 = voice_txt_v3;
        }
    }

    /**
     * Serializable with no serialVersionUID declared, so the JVM derives one from the class
     * structure. Changing the fields makes instances serialized before the change unreadable.
     */
    public static class MissionGirlFace implements Serializable {
        /**
         * Five String fields in one declaration. The constructor sets only appface, city and intro
         * among them, so flag and nickname_colors stay null until set.
         */
        private String appface,
        city,//城市
                flag,
                intro,
                nickname_colors;
        /**
         * The constructor does not set these, so the three ints read 0 and star_count reads 0.0
         * until their setters run.
         */
        private int total_score, age, sex;
        private float star_count;

        /**
         * nick_name is reached through two accessor pairs, getNickName/setNickName and
         * getNick_name/setNick_name, which read and write this same field.
         */
        private String uid, nick_name;

        /**
         * This is the only constructor, so there is no no-argument one and new MissionGirlFace()
         * does not compile. The four Strings after appface come in the order city, intro,
         * nick_name, uid. For example, new MissionGirlFace("a", "c", "i", "n", "u") stores city
         * "c", intro "i", nick_name "n" and uid "u", and a swapped pair of arguments still
         * compiles.
         */
        public MissionGirlFace(String appface, String city, String intro, String nick_name, String uid) {
            this.appface = appface;
            this.city = city;
            this.intro = intro;
            this.nick_name = nick_name;
            this.uid = uid;
        }

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public String getCity() {
            return city;
        }

        public String getFlag() {
            return flag;
        }

        public String getIntro() {
            return intro;
        }

        public String getNickname_colors() {
            return nickname_colors;
        }

        public int getSex() {
            return sex;
        }

        public float getStar_count() {
            return star_count;
        }

        public int getTotal_score() {
            return total_score;
        }

        public String getUid() {
            return uid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNickname_colors(String nickname_colors) {
            this.nickname_colors = nickname_colors;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStar_count(float star_count) {
            this.star_count = star_count;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Alias of getNick_name; both return nick_name.
         */
        public String getNickName() {
            return nick_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * Alias of setNick_name; a value set through either setter is returned by both getters.
         */
        public void setNickName(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}

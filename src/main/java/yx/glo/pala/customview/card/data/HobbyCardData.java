package yx.glo.pala.customview.card.data;

/**
 * A recommended girl with her hobbies, shown with a check mark to pick her.
 */
public class HobbyCardData extends BaseCardData {

    private final HobbyUser data;

    public HobbyCardData(HobbyUser data) {
        super(CardType.USERINFO_RECOMMEND_GIRL);
        this.data = data;
    }

    public HobbyUser getData() {
        return data;
    }

    /**
     * The user of the card. Its getters keep the short names the card reads: b() age, c() avatar
     * url, d() nickname, e() hobbies, f() interests.
     */
    public static class HobbyUser {
        private int age;
        private String appface;
        private String nickname;
        private String hobby;
        private String interest;

        public HobbyUser(int age, String appface, String nickname, String hobby, String interest) {
            this.age = age;
            this.appface = appface;
            this.nickname = nickname;
            this.hobby = hobby;
            this.interest = interest;
        }

        public int b() {
            return age;
        }

        public String c() {
            return appface;
        }

        public String d() {
            return nickname;
        }

        public String e() {
            return hobby;
        }

        public String f() {
            return interest;
        }
    }
}

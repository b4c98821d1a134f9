/* Part of the stand-in for the app's HTTP API server: its data, kept in memory. Accounts (phone,
 * e-mail, third-party ids, password), sessions with their API and IM tokens, profiles and photos,
 * follows and likes, moments and comments, wallet coins and VIP state, sent codes. Issuing an IM
 * token registers it with the IM stand-in, as the real server does with the IM service. */
package apiserver;

import android.util.Log;

import com.netease.nimlib.ImStore;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    /** One user of the server. */
    public static final class Account {
        public final int uid;
        public final int numid;
        String phone = "";
        String areaCode = "";
        String email = "";
        String password = "";
        final Map<String, String> thirdIds = new HashMap<>();
        String token = "";
        String imToken = "";
        public String nickname = "";
        public int sex;
        public String birthday = "";
        public String appface = "";
        public String intro = "";
        final List<String> photos = new ArrayList<>();
        final List<String> skills = new ArrayList<>();
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        /** Coins of the wallet: nothing is ever paid here, so only what a test gives. */
        public int coins;
        /** VIP level and its end (ms); never bought here, so only what a test sets. */
        public int vip;
        public long vipUntil;
        long lastActive;

        Account(int uid) {
            this.uid = uid;
            this.numid = 100000 + uid;
        }

        public String token() {
            return token;
        }

        public String imToken() {
            return imToken;
        }

        public boolean isVip() {
            return vip > 0 && vipUntil > System.currentTimeMillis();
        }

        int age() {
            if (birthday.length() < 4) {
                return 0;
            }
            try {
                int year = Integer.parseInt(birthday.substring(0, 4));
                return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A code sent to a phone or an address for a scene, with the challenge id that names it. */
    static final class Code {
        final String code;
        final String challengeId;
        final long expires;

        Code(String code, String challengeId, long expires) {
            this.code = code;
            this.challengeId = challengeId;
            this.expires = expires;
        }
    }

    static final class Moment {
        final int id;
        final int uid;
        final String content;
        final List<String> imgs;
        final long time;
        final Set<Integer> zans = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Moment(int id, int uid, String content, List<String> imgs, long time) {
            this.id = id;
            this.uid = uid;
            this.content = content;
            this.imgs = imgs;
            this.time = time;
        }
    }

    static final class Comment {
        final int id;
        final int momentId;
        final int uid;
        final String content;
        final int toUid;
        final int toCommentId;
        final long time;

        Comment(int id, int momentId, int uid, String content, int toUid, int toCommentId, long time) {
            this.id = id;
            this.momentId = momentId;
            this.uid = uid;
            this.content = content;
            this.toUid = toUid;
            this.toCommentId = toCommentId;
            this.time = time;
        }
    }

    /** How long a sent code is good for, in seconds; also the wait before the next one. */
    static final int CODE_TTL = 300;
    static final int CODE_COOLDOWN = 60;

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> buvids = new HashMap<>();
    final Map<Integer, Moment> moments = new LinkedHashMap<>();
    final List<String> reports = new ArrayList<>();
    private int nextUid = 1;
    private int nextMoment = 1;
    private int nextComment = 1;

    public synchronized Account account(int uid) {
        return accounts.get(uid);
    }

    synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    Account bySession(String token) {
        return token.isEmpty() ? null : sessions.get(token);
    }

    Account byPhone(String areaCode, String phone) {
        for (Account a : accounts.values()) {
            if (!phone.isEmpty() && a.phone.equals(phone) && a.areaCode.equals(areaCode)) {
                return a;
            }
        }
        return null;
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (!email.isEmpty() && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    Account byThirdId(String driver, String id) {
        for (Account a : accounts.values()) {
            if (id.equals(a.thirdIds.get(driver))) {
                return a;
            }
        }
        return null;
    }

    Account create() {
        Account a = new Account(nextUid++);
        accounts.put(a.uid, a);
        return a;
    }

    /** A new session: fresh API and IM tokens; the IM service learns the IM token. */
    void openSession(Account a) {
        if (!a.token.isEmpty()) {
            sessions.remove(a.token);
        }
        a.token = randomHex(16);
        a.imToken = randomHex(16);
        a.lastActive = System.currentTimeMillis();
        sessions.put(a.token, a);
        ImStore.get().registerAccount(String.valueOf(a.uid), a.imToken);
    }

    void closeSession(Account a) {
        sessions.remove(a.token);
        a.token = "";
    }

    void remove(Account a) {
        closeSession(a);
        accounts.remove(a.uid);
    }

    /** Makes and keeps a code for scene and address; null while the last one is still cooling down. */
    Code sendCode(String scene, String address) {
        String key = scene + "|" + address.toLowerCase();
        long now = System.currentTimeMillis();
        Code last = codes.get(key);
        if (last != null && last.expires - (CODE_TTL - CODE_COOLDOWN) * 1000L > now) {
            return null;
        }
        Code c = new Code(String.format("%06d", random.nextInt(1000000)), randomHex(8), now + CODE_TTL * 1000L);
        codes.put(key, c);
        // There is no mail or SMS here: the code goes to the log, where whoever runs the app reads it.
        Log.i(ApiServer.TAG, "code for " + address + " (" + scene + "): " + c.code);
        return c;
    }

    /** The last code sent for scene and address (what the user would read in the mail or SMS). */
    public synchronized String sentCode(String scene, String address) {
        Code c = codes.get(scene + "|" + address.toLowerCase());
        return c == null ? null : c.code;
    }

    public synchronized String sentChallenge(String scene, String address) {
        Code c = codes.get(scene + "|" + address.toLowerCase());
        return c == null ? null : c.challengeId;
    }

    /**
     * True once for the right code (and challenge id, when one is given) before it expires. A null
     * scene takes the code sent to the address under any scene, found by its challenge id.
     */
    boolean useCode(String scene, String address, String code, String challengeId) {
        String key = scene + "|" + address.toLowerCase();
        if (scene == null) {
            for (Map.Entry<String, Code> e : codes.entrySet()) {
                if (e.getKey().endsWith("|" + address.toLowerCase()) && e.getValue().challengeId.equals(challengeId)) {
                    key = e.getKey();
                }
            }
        }
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)
                || (!challengeId.isEmpty() && !c.challengeId.equals(challengeId))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    String buvid(String device) {
        String b = buvids.get(device);
        if (b == null) {
            b = randomHex(12);
            buvids.put(device, b);
        }
        return b;
    }

    Moment addMoment(int uid, String content, List<String> imgs) {
        Moment m = new Moment(nextMoment++, uid, content, imgs, System.currentTimeMillis());
        moments.put(m.id, m);
        return m;
    }

    Comment addComment(Moment m, int uid, String content, int toUid, int toCommentId) {
        Comment c = new Comment(nextComment++, m.id, uid, content, toUid, toCommentId, System.currentTimeMillis());
        m.comments.add(c);
        return c;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- face verification: middle-platform tokens, face checks and each account's verification ----

    /** One face check (a "biopsy") an account started with the face SDK the server named. */
    static final class FaceCheck {
        final String id;
        final int uid;
        final String driver;
        /** 1 once a live face was captured and passed; the stand-in SDKs never capture one. */
        int status;
        String faceImage = "";

        FaceCheck(String id, int uid, String driver) {
            this.id = id;
            this.uid = uid;
            this.driver = driver;
        }
    }

    /** The face SDK the server names for checks ("zoloz" or "tencent"). */
    public String faceDriver = "tencent";
    final Map<String, Account> midTokens = new HashMap<>();
    final Map<String, FaceCheck> faceChecks = new LinkedHashMap<>();
    /** Verification by uid: 1 verified, 2 sent for manual review; absent, not verified. */
    final Map<Integer, Integer> faceVerified = new HashMap<>();

    String midToken(Account a) {
        for (Map.Entry<String, Account> e : midTokens.entrySet()) {
            if (e.getValue() == a) {
                return e.getKey();
            }
        }
        String t = randomHex(16);
        midTokens.put(t, a);
        return t;
    }

    FaceCheck startFaceCheck(Account a) {
        FaceCheck f = new FaceCheck(randomHex(8), a.uid, faceDriver);
        faceChecks.put(f.id, f);
        return f;
    }

    /** The account's last face check, or null. */
    public synchronized FaceCheck lastFaceCheck(int uid) {
        FaceCheck last = null;
        for (FaceCheck f : faceChecks.values()) {
            if (f.uid == uid) {
                last = f;
            }
        }
        return last;
    }

    public synchronized int faceVerified(int uid) {
        Integer v = faceVerified.get(uid);
        return v == null ? 0 : v;
    }
}

/* Part of the stand-in for the app's HTTP API server: its data, kept in memory. Accounts (phone,
 * e-mail, third-party ids, password), sessions with their API and IM tokens, profiles and photos,
 * follows and likes, moments and comments, wallet coins and VIP state, sent codes. Issuing an IM
 * token registers it with the IM stand-in, as the real server does with the IM service. */
package apiserver;

import android.util.Log;

import com.google.gson.Gson;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;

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

        // ---- own profile and relations (jobs 6 and 7) ----
        /** The industry (trade id of INDUSTRIES), 0 while unset. */
        int trade;
        /** The keys of LANGUAGES the user speaks. */
        final List<String> languages = new ArrayList<>();
        /** Marriage state, 1 up (0 unset). */
        int marriage;
        /** The default area: a country code of the app's area list. */
        String defaultLocation = "";
        String homepageVideo = "";
        /** Remark names this user gave others, by their uid. */
        final Map<Integer, String> remarks = new HashMap<>();
        // ---- chat: the settings each chat keeps (by the other user's uid) and gift income ----
        final Set<Integer> noPush = new LinkedHashSet<>();
        final Set<Integer> feedBlocked = new LinkedHashSet<>();
        final Set<Integer> translated = new LinkedHashSet<>();
        final Set<Integer> pinned = new LinkedHashSet<>();
        /** The users this user blocked (the black list), by uid. */
        final Set<Integer> blacklist = new LinkedHashSet<>();
        /** What the gifts received are worth to the receiver (beans); never paid out here. */
        public int beans;
        // ---- settings: message and privacy switches, language, greetings, chat prices ----
        /** The switches of the settings screens, by the field name of MsgPushResponse.MsgPush. */
        final Map<String, Integer> settings = new LinkedHashMap<>();
        String language = "";
        /** The user's own greetings: id to text. */
        final Map<Integer, String> greetings = new LinkedHashMap<>();
        /** Charm level (unlocks chat prices): nothing raises it here, only a test. */
        public int charmLevel;
        /** The chosen chat price id by kind (1 text, 3 voice, 4 video). */
        final Map<Integer, Integer> prices = new HashMap<>();
        /** The official notices sent to this user (time in ms, text), oldest first. */
        public final Map<Long, String> notices = new LinkedHashMap<>();
        // ---- wallet: the records of coins got and spent, the goods owned and worn ----

        /** One line of the wallet's details: kind "get" (received), "cost" (spent) or "pay" (recharged). */
        public static final class Record {
            public final String kind;
            public final int coins;
            public final String what;
            public final long time;

            Record(String kind, int coins, String what) {
                this.kind = kind;
                this.coins = coins;
                this.what = what;
                this.time = System.currentTimeMillis();
            }
        }

        /** Newest last; gifts, calls and goods append here through spend and receive. */
        public final List<Record> records = new ArrayList<>();
        /** Goods owned: goods id to the end (ms) of their use. */
        public final Map<Integer, Long> goods = new LinkedHashMap<>();
        /** The goods worn, one of each kind: kind to goods id. */
        public final Map<Integer, Integer> wearing = new HashMap<>();

        /** Takes coins for what was sent or bought and records it; false, and nothing taken, when too few. */
        public synchronized boolean spend(int amount, String what) {
            if (amount < 0 || amount > coins) {
                return false;
            }
            coins -= amount;
            records.add(new Record("cost", amount, what));
            return true;
        }

        /** Adds the coins received (a gift, a call's income) and records them. */
        public synchronized void receive(int amount, String what) {
            coins += amount;
            records.add(new Record("get", amount, what));
        }
        // ---- match: the free matches the user holds (nothing gives them here, only a test) ----
        public int freeMatches;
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

    /** A new session: fresh API and IM tokens; the IM service learns the IM token and the user info. */
    void openSession(Account a) {
        if (!a.token.isEmpty()) {
            sessions.remove(a.token);
        }
        a.token = randomHex(16);
        a.imToken = randomHex(16);
        a.lastActive = System.currentTimeMillis();
        sessions.put(a.token, a);
        ImStore.get().registerAccount(String.valueOf(a.uid), a.imToken);
        tellIm(a);
    }

    /** The IM service keeps the account's user info (nickname and avatar) as it keeps its token. */
    static void tellIm(Account a) {
        ImStore.get().putUserInfo(String.valueOf(a.uid), a.nickname, a.appface);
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

    // ---- own profile and relations (jobs 6 and 7): the catalogs the server owns ----

    /** The languages a user may speak: key and the name shown ("Name(code)"). */
    static final String[][] LANGUAGES = {{"en", "English(en)"}, {"es", "Español(es)"}, {"ar", "العربية(ar)"},
            {"zh", "中文(zh)"}, {"hi", "हिन्दी(hi)"}, {"pt", "Português(pt)"}};
    /** The industries: trade id and name. */
    static final String[][] INDUSTRIES = {{"1", "IT"}, {"2", "Finance"}, {"3", "Education"}, {"4", "Medicine"},
            {"5", "Art"}, {"6", "Student"}};
    /** The marriage states, 1 up. */
    static final String[] MARRIAGES = {"Single", "In a relationship", "Married", "Divorced", "Secret"};
    /** The most photos a profile holds. */
    static final int MAX_PHOTOS = 6;
    // ---- gift list: the gifts the server offers in chat (id, name, price in coins) ----

    /** One gift of the catalog. */
    public static final class Gift {
        public final int id;
        public final String name;
        public final int coin;

        Gift(int id, String name, int coin) {
            this.id = id;
            this.name = name;
            this.coin = coin;
        }
    }

    /** The catalog: the first is the chat's flower, the second its kiss. */
    final List<Gift> gifts = new ArrayList<>(java.util.Arrays.asList(
            new Gift(1, "Rose", 10), new Gift(2, "Kiss", 20), new Gift(3, "Teddy", 99),
            new Gift(4, "Ring", 520), new Gift(5, "Castle", 1314)));

    public Gift gift(int id) {
        for (Gift g : gifts) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    // ---- moments: each moment's video and who may see it, when each like came, read marks of the moment messages ----

    /** The video of a video moment (its pictures are in Moment.imgs). */
    final Map<Integer, String> momentVideos = new HashMap<>();
    /** Who may see a moment: 2 everyone, 0 close friends (mutual follows), 1 its author only. */
    final Map<Integer, Integer> momentVisible = new HashMap<>();
    /** When a like came, by "momentId|uid". */
    final Map<String, Long> zanTimes = new HashMap<>();
    /** When an account last opened its moment messages, and the time before that. */
    final Map<Integer, long[]> momentMsgsRead = new HashMap<>();

    boolean canSee(Moment m, Account viewer) {
        int visible = momentVisible.getOrDefault(m.id, 2);
        if (viewer.uid == m.uid || visible == 2) {
            return true;
        }
        Account author = accounts.get(m.uid);
        return visible == 0 && author != null && author.follows.contains(viewer.uid) && viewer.follows.contains(m.uid);
    }

    // ---- calls: the price per minute of each kind (3 voice, 4 video) and the calls made ----

    /** One call between two users, named by its rt_id; its channel is "call_" + rt_id. */
    public static final class AvCall {
        public final String rtId;
        public final int caller;
        public final int callee;
        public final int type;
        public final int price;
        /** ringing, talking, refused, cancelled or ended. */
        public String state = "ringing";
        public long talkingSince;
        public int charged;

        AvCall(String rtId, int caller, int callee, int type, int price) {
            this.rtId = rtId;
            this.caller = caller;
            this.callee = callee;
            this.type = type;
            this.price = price;
        }

        public String channel() {
            return "call_" + rtId;
        }
    }

    final Map<Integer, Integer> callPrices = new HashMap<>(Map.of(3, 30, 4, 60));
    final Map<String, AvCall> calls = new LinkedHashMap<>();

    AvCall newCall(Account caller, Account callee, int type) {
        AvCall c = new AvCall(randomHex(8), caller.uid, callee.uid, type, callPrices.getOrDefault(type, callPrices.get(4)));
        calls.put(c.rtId, c);
        return c;
    }

    /** The calls the server holds, oldest first. */
    public synchronized List<AvCall> calls() {
        return new ArrayList<>(calls.values());
    }

    // ---- live rooms: a room is named by its host's uid while the host is live ----

    /**
     * A live room: its host, name, live type (1 video, 2 voice, 4 video live) and viewers; when it
     * started and ended, and what the host got in it (the coins of the gifts, the beans they are
     * worth to her) and her fans when she went live, the figures of her end summary.
     */
    public static final class LiveRoom {
        public final int host;
        public String name;
        public final int liveType;
        public final Set<Integer> viewers = new LinkedHashSet<>();
        public final long start = System.currentTimeMillis();
        public long end;
        public int giftCoins;
        public int beans;
        int fansAtStart;

        LiveRoom(int host, String name, int liveType) {
            this.host = host;
            this.name = name;
            this.liveType = liveType;
        }

        public String channel() {
            return "live_" + host;
        }
    }

    final Map<Integer, LiveRoom> liveRooms = new LinkedHashMap<>();
    /** The kinds of live a host may start (live type, tab name): voice rooms here. */
    final Map<Integer, String> liveTypes = new LinkedHashMap<>(Map.of(2, "Voice"));
    /** Each host's saved room name, by uid. */
    final Map<Integer, String> liveNames = new HashMap<>();

    /** Each host's last room that ended, by uid. */
    final Map<Integer, LiveRoom> endedRooms = new HashMap<>();

    /** The host goes live (what the host's start of a live does on the server). */
    public synchronized LiveRoom goLive(Account host, String name, int liveType) {
        LiveRoom r = new LiveRoom(host.uid, name, liveType);
        r.fansAtStart = fans(host.uid);
        liveRooms.put(host.uid, r);
        return r;
    }

    /** The host's live ends: the room leaves the live lists and is kept as her last one. */
    synchronized LiveRoom closeLive(int host) {
        LiveRoom r = liveRooms.remove(host);
        if (r != null) {
            r.end = System.currentTimeMillis();
            endedRooms.put(host, r);
        }
        return r;
    }

    /*
     * What the room's routes do for another device than the app's (a test plays it): a text from
     * the room's input, a gift to the host (1 sent, -5 too few coins), the host's end of her live.
     */
    public void roomText(Account from, LiveRoom room, String text) {
        LiveRoomRoutes.text(room, from, text);
    }

    public int roomGift(Account from, LiveRoom room, int giftId, int num) {
        return LiveRoomRoutes.gift(this, room, from, java.util.Arrays.asList(account(room.host)), gift(giftId), num, false);
    }

    public LiveRoom endLive(Account host) {
        return LiveRoomRoutes.end(this, host);
    }

    /** How many accounts follow this one. */
    synchronized int fans(int uid) {
        int n = 0;
        for (Account a : accounts.values()) {
            n += a.follows.contains(uid) ? 1 : 0;
        }
        return n;
    }

    public synchronized LiveRoom liveRoom(int host) {
        return liveRooms.get(host);
    }

    // ---- settings: report reasons (the server's catalog) and the reports users send ----

    /** One report: who sent it about whom, the reason, the text and the pictures. */
    public static final class Report {
        public final int from;
        public final int touid;
        public final int rid;
        public final String content;
        public final String img;

        Report(int from, int touid, int rid, String content, String img) {
            this.from = from;
            this.touid = touid;
            this.rid = rid;
            this.content = content;
            this.img = img;
        }
    }

    /** Report reasons by id. */
    final Map<Integer, String> reportReasons = new LinkedHashMap<>();
    final List<Report> userReports = new ArrayList<>();
    int nextGreeting = 1;

    /** A chat price the server offers: its id, kind (1 text, 3 voice, 4 video), charm level and coins. */
    static final class ChatPrice {
        final int id;
        final int kind;
        final int level;
        final int coins;

        ChatPrice(int id, int kind, int level, int coins) {
            this.id = id;
            this.kind = kind;
            this.level = level;
            this.coins = coins;
        }
    }

    final List<ChatPrice> priceCatalog = new ArrayList<>();

    {
        int[][] prices = {{101, 1, 0, 0}, {102, 1, 1, 10}, {103, 1, 3, 20},
                {301, 3, 0, 60}, {302, 3, 1, 100}, {303, 3, 3, 150},
                {401, 4, 0, 100}, {402, 4, 1, 200}, {403, 4, 3, 300}};
        for (int[] p : prices) {
            priceCatalog.add(new ChatPrice(p[0], p[1], p[2], p[3]));
        }
    }

    {
        reportReasons.put(1, "Pornography");
        reportReasons.put(2, "Harassment");
        reportReasons.put(3, "Fraud");
        reportReasons.put(4, "Fake profile");
    }

    public synchronized List<Report> userReports() {
        return new ArrayList<>(userReports);
    }

    // ---- account jobs: sign-ins on another device that a signed-in user confirms by QR code ----

    /** A sign-in that another device (an app of the package) waits on, until a user confirms it. */
    static final class TokenTransfer {
        final String id;
        final String packageName;
        final String appName;
        int uid;
        boolean received;
        boolean authed;

        TokenTransfer(String id, String packageName, String appName) {
            this.id = id;
            this.packageName = packageName;
            this.appName = appName;
        }
    }

    final Map<String, TokenTransfer> tokenTransfers = new HashMap<>();

    /** Another device asks to sign in: the id its QR code carries. */
    public synchronized String newTokenTransfer(String packageName, String appName) {
        TokenTransfer t = new TokenTransfer(randomHex(8), packageName, appName);
        tokenTransfers.put(t.id, t);
        return t.id;
    }

    /** The uid whose account the sign-in was confirmed for, 0 while none. */
    public synchronized int tokenTransferAuthedBy(String id) {
        TokenTransfer t = tokenTransfers.get(id);
        return t == null || !t.authed ? 0 : t.uid;
    }
    // ---- wallet, recharge, VIP and shop: the catalog the server holds ----

    /** A coin package sold through billing (the store never completes the purchase here). */
    static final class Price {
        final String productId;
        final int coins;
        final String words;

        Price(String productId, int coins, String words) {
            this.productId = productId;
            this.coins = coins;
            this.words = words;
        }
    }

    /** Goods of the shop: kind (the shop's title id), price in coins for a number of days. */
    static final class Goods {
        final int id;
        final int kind;
        final String name;
        final int coins;
        final int days;

        Goods(int id, int kind, String name, int coins, int days) {
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.coins = coins;
            this.days = days;
        }
    }

    /** A VIP plan: level, Play product and base plan, days, price words. */
    static final class Plan {
        final int vipType;
        final String productId;
        final String basePlanId;
        final int days;
        final String words;

        Plan(int vipType, String productId, String basePlanId, int days, String words) {
            this.vipType = vipType;
            this.productId = productId;
            this.basePlanId = basePlanId;
            this.days = days;
            this.words = words;
        }
    }

    final List<Price> prices = new ArrayList<>(List.of(
            new Price("coins_100", 100, "0.99 USD"), new Price("coins_550", 550, "4.99 USD"),
            new Price("coins_1200", 1200, "9.99 USD")));
    /** The shop's kinds of goods: title id and name (the app's ShopType ids). */
    final Map<Integer, String> goodsKinds = new LinkedHashMap<>();

    {
        goodsKinds.put(1, "Avatar frame");
        goodsKinds.put(2, "Card frame");
    }

    final List<Goods> shop = new ArrayList<>(List.of(
            new Goods(1, 1, "Gold frame", 300, 7), new Goods(2, 1, "Rose frame", 120, 7),
            new Goods(3, 2, "Star card", 200, 7)));
    /** The Me tab's entries: identification, title, where a tap leads (the app's jump key). */
    final List<String[]> meItems = new ArrayList<>(List.of(
            new String[] {"wallet", "Wallet", "my_wallet"}, new String[] {"vip", "VIP", "member"},
            new String[] {"mall", "Shop", "mall"}, new String[] {"details", "Details", "walletrecord"},
            new String[] {"homepage_video", "Home page video", "homepage_video"}));
    final List<Plan> plans = new ArrayList<>(List.of(
            new Plan(1, "vip_month", "vip-monthly", 30, "9.99 USD / month"),
            new Plan(2, "svip_month", "svip-monthly", 30, "19.99 USD / month"),
            new Plan(3, "ssvip_month", "ssvip-monthly", 30, "39.99 USD / month")));
    /** The names of the VIP levels 1 to 3. */
    final List<String> vipNames = List.of("VIP", "SVIP", "SSVIP");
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

    // ---- messages tab: the server's customer-service account ----
    /** The uid of the service account, the one the app knows as its default customer service. */
    static final int CUSTOMER_SERVICE_UID = 71029846;

    /** The account that answers the customer-service chat, made when first asked for. */
    synchronized Account customerService() {
        Account a = accounts.get(CUSTOMER_SERVICE_UID);
        if (a == null) {
            a = new Account(CUSTOMER_SERVICE_UID);
            a.nickname = "Customer service";
            accounts.put(a.uid, a);
            tellIm(a);
        }
        return a;
    }

    /**
     * An official notice to the user: kept for the notices list, and the official account sends
     * it through the IM service as the list's row (MsgSystemOfficiResponse.MsgSystem).
     */
    public synchronized void notice(Account a, String text) {
        long time = System.currentTimeMillis();
        while (a.notices.containsKey(time)) {
            time++;
        }
        a.notices.put(time, text);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cat", 0);
        row.put("title", "");
        row.put("content", text);
        row.put("timeline", time);
        ImStore.get().sendFrom(SystemMessageConfig.getSystemMessageUid(), MessageBuilder.createTextMessage(
                String.valueOf(a.uid), SessionTypeEnum.P2P, new Gson().toJson(row)));
    }

    // ---- VIP privileges: type (the app's privilege_type), title, words ----
    final List<String[]> vipPrivileges = new ArrayList<>(List.of(
            new String[] {"want_to_meet", "Who wants to meet you", "See everyone who wants to meet you"},
            new String[] {"cupid", "Cupid", "Answer cupid messages"},
            new String[] {"like_me", "Who likes you", "See everyone who likes you"}));
    /** The VIP level that sees who likes one (the app's like_me_limit); VIP shows for men. */
    int likeMeVipLevel = 1;

    // ---- own profile: the default areas (phone area code and name) ----

    static final String[][] AREAS = {{"1", "United States"}, {"44", "United Kingdom"}, {"55", "Brazil"},
            {"61", "Australia"}, {"81", "Japan"}, {"86", "China"}, {"91", "India"}};

    /** The name of an area of AREAS, or the code itself. */
    static String areaName(String code) {
        for (String[] a : AREAS) {
            if (a[0].equals(code)) {
                return a[1];
            }
        }
        return code;
    }

    // ---- lucky number game: the coins each user won in it, by day (yyyyMMdd) ----

    private final Map<String, Map<Integer, Long>> luckyWins = new HashMap<>();

    /** A win of [coins] in the lucky number game on [ymd], as the game's draw would pay it. */
    public synchronized void luckyWin(int uid, String ymd, long coins) {
        luckyWins.computeIfAbsent(ymd, k -> new HashMap<>()).merge(uid, coins, Long::sum);
    }

    /** The day's winners and their coins, most first. */
    synchronized Map<Integer, Long> luckyRank(String ymd) {
        Map<Integer, Long> rank = new LinkedHashMap<>();
        luckyWins.getOrDefault(ymd, new HashMap<>()).entrySet().stream()
                .sorted(Map.Entry.<Integer, Long>comparingByValue().reversed())
                .forEach(e -> rank.put(e.getKey(), e.getValue()));
        return rank;
    }

    // ---- home dialogs: the users who were given the newbie guide ----

    private final Set<Integer> guideShown = new LinkedHashSet<>();

    synchronized boolean guideShown(int uid) {
        return guideShown.contains(uid);
    }

    /** Marks the guide given; false when it was given before. */
    synchronized boolean markGuideShown(int uid) {
        return guideShown.add(uid);
    }

    // ---- live notices by host: each user's switch (0 on, 1 off) for the hosts she follows ----

    private final Map<Integer, Map<Integer, Integer>> livePush = new HashMap<>();

    public synchronized int livePush(int uid, int host) {
        return livePush.getOrDefault(uid, Map.of()).getOrDefault(host, 0);
    }

    synchronized void setLivePush(int uid, int host, int status) {
        livePush.computeIfAbsent(uid, k -> new HashMap<>()).put(host, status);
    }

    // ---- Me tab: entries that open a list of their own (second_parameters), by identification ----

    final Map<String, List<String[]>> meSubItems = new HashMap<>(Map.of("more", List.of(
            new String[] {"app_setting", "App settings", "appSetting"},
            new String[] {"msg_setting", "Message settings", "msgSetting"})));

    {
        meItems.add(new String[] {"more", "More settings", ""});
    }

    // ---- live rooms: the countries of the live lists (country code, name) ----
    final Map<String, String> liveCountries = new LinkedHashMap<>(Map.of("US", "United States"));
    /** The room backgrounds a host may pick (id, name). */
    final Map<Integer, String> roomBackgrounds = new LinkedHashMap<>(Map.of(1, "Stage"));

    // ---- home lists: the star list's limit for men (the app's find_godness_limit), the height list's switch ----
    /** The VIP level that opens the star list at will; below it, starFreeCount opens every starFreeHours. */
    int starVipLevel = 1;
    int starFreeCount = 3;
    int starFreeHours = 24;
    /** The switch (the app's high_quality_boys) of the Messages tab's high-quality men row: off until a test turns it on. */
    int highQualityBoys;

    // ---- chat topics: the catalog of topics the chat's topic dialog offers (title, subtitle, text) ----
    final List<String[]> chatTopics = new ArrayList<>(java.util.Arrays.asList(
            new String[]{"Travel", "Where next?", "Which city would you like to visit this year?"},
            new String[]{"Food", "Taste", "What did you cook last weekend?"},
            new String[]{"Music", "On repeat", "Which song do you play most these days?"}));

    // ---- the chat's sensitive words, the comments the moments' input suggests, each user's cupid mark ----
    /** The words the chat's sensitive-word check flags (the app's dirty word list). */
    final List<String> dirtyWords = new ArrayList<>(List.of("whatsapp", "telegram", "wechat"));
    /** The comments the comment input of a moment offers. */
    final List<String> quickComments = new ArrayList<>(List.of("So beautiful!", "Nice view", "Love it"));
    /** When the home screen last marked each user for cupid (uid to ms). */
    final Map<Integer, Long> miriTraMarks = new HashMap<>();

    // ---- hall of honour: the medals (the honour they show under, what lights them), its Me tab entry;
    // the live requests users sent and what a request needs; the games the app offers ----

    /** A medal: lit once the user's measure ("beans": what the gifts received are worth; "fans": followers) reaches its target. */
    static final class Medal {
        final int id;
        final String honour;
        final String name;
        final String measure;
        final int target;
        final int points;

        Medal(int id, String honour, String name, String measure, int target, int points) {
            this.id = id;
            this.honour = honour;
            this.name = name;
            this.measure = measure;
            this.target = target;
            this.points = points;
        }
    }

    final List<Medal> medals = new ArrayList<>(List.of(
            new Medal(1, "Charm", "Rising star", "beans", 100, 10), new Medal(2, "Charm", "Superstar", "beans", 1000, 50),
            new Medal(3, "Popularity", "First fans", "fans", 1, 10), new Medal(4, "Popularity", "Crowd", "fans", 10, 50)));

    {
        meItems.add(new String[] {"honour", "Hall of honour", "user_rongyao"});
    }

    /** When each user (by uid) sent the request to go live. */
    final Map<Integer, Long> liveRequests = new HashMap<>();
    /** What a live request needs: check ("avatar" or "face"), text, tip, button, where the button leads. */
    final List<String[]> liveRequestTasks = new ArrayList<>(List.of(
            new String[] {"avatar", "Set your profile photo", "Viewers see the host's face", "Set", "useredit"},
            new String[] {"face", "Verify your face", "Only real people host", "Verify", "appface_auth"}));
    /** The games (the app's game ids) and the scenes they open in (the app's GameStyle types): the lucky number game in live rooms. */
    final Map<Integer, String> games = new LinkedHashMap<>(Map.of(4, "Lucky number"));
    final Map<Integer, List<Integer>> gameScenes = new HashMap<>(Map.of(4, List.of(1, 2, 3)));

    // ---- quick match: the users matching now, the match screen's texts, the filter cards ----

    /** A filter card of the quick match: its income type, name, price in coins and subtitle. */
    static final class MatchCard {
        final int incomeType;
        final String name;
        final int price;
        final String subtitle;

        MatchCard(int incomeType, String name, int price, String subtitle) {
            this.incomeType = incomeType;
            this.name = name;
            this.price = price;
            this.subtitle = subtitle;
        }
    }

    final List<MatchCard> matchCards = new ArrayList<>(List.of(new MatchCard(1, "New faces", 20, "Matches you with new users"),
            new MatchCard(2, "Popular", 50, "Matches you with popular users")));
    /** The lines the match screen shows in its bubbles while it matches. */
    final List<String> matchTexts = new ArrayList<>(List.of("Someone is waiting to meet you", "Smile, you are on camera soon"));
    /** The users matching now: uid to the income type of their filter card (0 none), in the order they started. */
    final Map<Integer, Integer> matching = new LinkedHashMap<>();

    /** The user's device starts matching (a video match, no card); a user of the other sex matching too is paired with her. */
    public synchronized AvCall startMatching(Account a) {
        return MatchRoutes.match(this, a, 4, 0);
    }

    public synchronized boolean isMatching(Account a) {
        return matching.containsKey(a.uid);
    }

    // ---- games: true or dare in chats (its questions and price); the lucky number game's rounds ----

    {
        games.put(1, "Truth or dare");
        gameScenes.put(1, List.of(4));
    }

    /** What a game's entry opens (the app's jump key), by game id; none: the app's own game page. */
    final Map<Integer, String> gameUris = new HashMap<>(Map.of(1, "trueordare"));
    /** What one true or dare question costs the user who asks it. */
    int truthPrice = 10;
    /** The questions (question, then its answers), asked in turn. */
    final List<String[]> truthQuestions = new ArrayList<>(List.of(
            new String[] {"What did you think of me at first?", "Kind", "Funny", "Mysterious"},
            new String[] {"What is your secret talent?", "Singing", "Cooking", "None"}));
    /** How many questions each user (uid) has asked. */
    final Map<Integer, Integer> truthAsked = new HashMap<>();
    /** The questions sent, by question id (from 1). */
    final Map<Integer, Truth> truths = new HashMap<>();

    /** A question sent in a chat: who asked whom, the question (then its answers), the answer id given (0: none yet). */
    static final class Truth {
        final int from;
        final int to;
        final String[] question;
        int answer;

        Truth(int from, int to, String[] question) {
            this.from = from;
            this.to = to;
            this.question = question;
        }
    }

    /** A round of the lucky number game: its bets (by uid) and, once drawn, its three digits. */
    static final class LuckyRound {
        final long bout;
        final long start = System.currentTimeMillis();
        long drawnAt;
        List<Integer> digits = new ArrayList<>();
        final Map<Integer, LuckyBet> bets = new LinkedHashMap<>();

        LuckyRound(long bout) {
            this.bout = bout;
        }
    }

    /** A user's bet in a round: the coins on each number, its level and rate, what it cost and won. */
    static final class LuckyBet {
        final Map<Integer, Integer> stakes = new LinkedHashMap<>();
        int lv;
        double rate;
        int cost;
        int win;
    }

    /** The rounds, oldest first; the last is the current one. */
    final List<LuckyRound> luckyRounds = new ArrayList<>();
    /** How long a round takes bets, and shows its draw before the next one starts (seconds). */
    int luckyBetSeconds = 40;
    int luckyOpenSeconds = 10;

    /** Draws the current round now, its digits given (none: random), as the round's time running out does. */
    public synchronized LuckyRound luckyDraw(int... digits) {
        return NumGameRoutes.draw(this, digits);
    }

    // ---- live room menu: each room's announcement, each user's mic and camera as set in a room ----

    /** A room's announcement: its title, its text and whether it shows (1) or not (0). */
    public static final class Announcement {
        public String title = "";
        public String content = "";
        public int open = 1;
    }

    final Map<Integer, Announcement> announcements = new HashMap<>();

    /** The announcement of the room (by its host's uid). */
    public synchronized Announcement announcement(int host) {
        return announcements.computeIfAbsent(host, k -> new Announcement());
    }

    /** What each user (by uid) set her "audio", "video" or "realtime" to (1 on, 0 off). */
    final Map<Integer, Map<String, Integer>> mcControls = new HashMap<>();

    /** What the user set this one of hers to; null when she never set it. */
    public synchronized Integer mcControl(int uid, String type) {
        return mcControls.getOrDefault(uid, Map.of()).get(type);
    }

    /** Another device than the app's (a test plays it) clears the room's messages (as its host). */
    public void emptyRoomMessages(Account by, LiveRoom room) {
        RoomMenuRoutes.empty(room, by);
    }

    // ---- live room seats: who sits where in each room, the requests for a seat, the room's managers ----

    /**
     * A room's seats: the user (uid) on each seat from 2 on (the host holds seat 1), the requests
     * waiting for the host, the managers, the users whose mic the host closed, locked seats; free: a viewer takes a free seat without asking; stamp:
     * the last seat message's time, so each one is newer than the one before.
     */
    public static final class Seats {
        public boolean free = true;
        public final Map<Integer, Integer> users = new java.util.TreeMap<>();
        public final Set<Integer> applies = new LinkedHashSet<>();
        public final Set<Integer> managers = new LinkedHashSet<>();
        public final Set<Integer> muted = new java.util.HashSet<>();
        public final Set<Integer> locked = new java.util.TreeSet<>();
        /** The users the host (or a manager) kicked out of the room: they may not enter it again. */
        public final Set<Integer> kicked = new LinkedHashSet<>();
        /** The users the host (or a manager) invited to a seat, who have not taken it up. */
        public final Set<Integer> invites = new LinkedHashSet<>();
        long stamp;
    }

    final Map<Integer, Seats> seats = new HashMap<>();

    /** The seats of the room (by its host's uid). */
    public synchronized Seats seats(int host) {
        return seats.computeIfAbsent(host, k -> new Seats());
    }

    /**
     * Another device than the app's (a test plays it) taps a seat (0: the first free one): she
     * sits on it in a free room, else the host gets her request; the server's answer code.
     */
    public int takeSeat(Account who, LiveRoom room, int seat) {
        return SeatRoutes.take(this, room, who, seat);
    }

    /** Another device than the app's (the host's, a test plays it) invites the user to a seat; null when sent, else why not. */
    public String inviteToSeat(Account by, LiveRoom room, Account who) {
        return SeatRoutes.invite(this, room, by, who.uid);
    }

    /** Another device than the app's (the invited user's, a test plays it) takes up the invitation; null when seated, else why not. */
    public String acceptSeat(Account who, LiveRoom room) {
        return SeatRoutes.accept(this, room, who, 0);
    }

    /** Another device than the app's (the host's, a test plays it) kicks the user out of the room; null when done, else why not. */
    public String kickOut(Account by, LiveRoom room, Account who) {
        return SeatRoutes.kick(this, room, by, who.uid);
    }

    /** Another device than the app's (the host's, a test plays it) makes the user a manager of the room; null when done, else why not. */
    public String setManager(Account by, LiveRoom room, Account who) {
        return SeatRoutes.manager(this, room, by, who.uid, true);
    }

    // ---- missions, the bag, daily sign-in and rewards: the catalog of bag items and rewards, each
    // user's bag, the sign-in days and daily rewards taken, the mission invites sent ----

    /** Bag items beyond the gifts of the catalog (same ids space): the match card (isim 1) opens a match. */
    final Map<Integer, String> cards = new LinkedHashMap<>(Map.of(100, "Match card"));
    /** The sign-in's seven days: {item id, number} of each day, and what a VIP gets beside it. */
    final List<int[]> signRewards = new ArrayList<>(List.of(new int[] {100, 1}, new int[] {1, 2}, new int[] {2, 1},
            new int[] {100, 1}, new int[] {3, 1}, new int[] {1, 5}, new int[] {4, 1}));
    final List<int[]> vipSignRewards = new ArrayList<>(List.of(new int[] {1, 1}, new int[] {1, 1}, new int[] {1, 1},
            new int[] {2, 1}, new int[] {2, 1}, new int[] {2, 1}, new int[] {3, 1}));
    /** A VIP level's daily reward ({item id, number}), taken once a day. */
    final Map<Integer, int[]> vipDailyRewards = new HashMap<>(Map.of(1, new int[] {100, 1}, 2, new int[] {100, 2}, 3, new int[] {100, 3}));
    /** The tasks a user may finish (id, title) and the award of each ({item id, number}). */
    final Map<Integer, String> tasks = new LinkedHashMap<>(Map.of(1, "Your first video call"));
    final Map<Integer, int[]> taskAwards = new HashMap<>(Map.of(1, new int[] {100, 1}));
    /** How long a mission invite waits for its answer, in seconds. */
    int missionTimeout = 20;

    /** Each user's bag: item id to number held. */
    final Map<Integer, Map<Integer, Integer>> bags = new HashMap<>();
    /** Each user's sign-in days, oldest first. */
    final Map<Integer, List<java.time.LocalDate>> signIns = new HashMap<>();
    /** The day each user last took the VIP daily reward. */
    final Map<Integer, java.time.LocalDate> vipDailyTaken = new HashMap<>();
    /** Each user's finished tasks (true once their award was taken). */
    final Map<Integer, Map<Integer, Boolean>> tasksDone = new HashMap<>();
    /** The day each user was last given a free video coupon. */
    final Map<Integer, java.time.LocalDate> couponGiven = new HashMap<>();

    /** A mission invite: the user who asks for a video chat and the one invited; state invited, accepted, refused or missed. */
    public static final class Mission {
        public final int id;
        public final int from;
        public final int to;
        public final String bizid;
        final long sent = System.currentTimeMillis();
        public String state = "invited";
        /** The invited user's last answer to the match (refuse_match's call_type). */
        public String reply = "";

        Mission(int id, int from, int to) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.bizid = "mission_" + id;
        }
    }

    final Map<Integer, Mission> missions = new LinkedHashMap<>();

    /** The name of a bag item (a gift or a card), or null. */
    String itemName(int id) {
        Gift g = gift(id);
        return g != null ? g.name : cards.get(id);
    }

    public synchronized int inBag(Account a, int itemId) {
        return bags.getOrDefault(a.uid, Map.of()).getOrDefault(itemId, 0);
    }

    void toBag(Account a, int itemId, int num) {
        bags.computeIfAbsent(a.uid, k -> new LinkedHashMap<>()).merge(itemId, num, Integer::sum);
    }

    /** Takes num of the item from the bag; false, and nothing taken, when it holds fewer. */
    boolean takeFromBag(Account a, int itemId, int num) {
        int held = inBag(a, itemId);
        if (num <= 0 || held < num) {
            return false;
        }
        bags.get(a.uid).put(itemId, held - num);
        return true;
    }

    public synchronized List<java.time.LocalDate> signIns(Account a) {
        return new ArrayList<>(signIns.getOrDefault(a.uid, List.of()));
    }

    /** A user asks for a video chat with another: the server invites her (the IM system tip 218). */
    public synchronized Mission inviteMission(Account from, Account to) {
        Mission m = new Mission(missions.size() + 1, from.uid, to.uid);
        missions.put(m.id, m);
        MissionRoutes.invite(m);
        return m;
    }

    /** A user finishes a task: the server offers its award (the IM custom dialog). */
    public synchronized void finishTask(Account a, int taskId) {
        tasksDone.computeIfAbsent(a.uid, k -> new LinkedHashMap<>()).putIfAbsent(taskId, false);
        MissionRoutes.offerTaskAward(this, a, taskId);
    }

    /** The caller of a call that is talking can no longer pay its minute: the server ends it (the IM system tip 203). */
    public synchronized void endCallForCoins(AvCall call) {
        MissionRoutes.endForCoins(this, call);
    }
}

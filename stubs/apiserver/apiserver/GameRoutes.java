/* Part of the stand-in for the app's HTTP API server: the lucky number game's config
 * (GameConfigResponse.GameCfgBean, given with the app's config), its rank config
 * (GameNewRankResponse: no jump, so the app opens its own ranks) and the day's rank
 * (GameRankResponse): the users who won coins in the game that day, most first. The games'
 * config (AllGameConfigResponse, asked at sign-in and by the live room): each game of
 * Store.games with the scenes it opens in; a game without an address (the lucky number game)
 * runs in the app on the config above. True or dare in a chat (DomainConfig.TRUTH_ASK, asked by
 * the chat's game panel and JumpHelper's trueordare key): the question costs the asker
 * Store.truthPrice coins (too few: -5, the app's recharge prompt) and goes from her to the other
 * user as the chat's truth message (TruthAttachment: the question in turn from Store.truthQuestions,
 * with its answers; the server keeps it as Store.truths). The receiver answers it once
 * (DomainConfig.TRUTH_AGREE, one of its answer ids): the answer goes from her to the asker as a
 * text in their chat. */
package apiserver;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yx.glo.pala.component.msg.session.bean.TruthAnswer;
import yx.glo.pala.component.msg.session.extension.TruthAttachment;

final class GameRoutes {
    private GameRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/Game/get_games_cfg", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> games = new ArrayList<>();
            for (Map.Entry<Integer, String> g : c.store.games.entrySet()) {
                List<Object> scenes = new ArrayList<>();
                for (int scene : c.store.gameScenes.getOrDefault(g.getKey(), List.of())) {
                    Map<String, Object> sc = new LinkedHashMap<>();
                    sc.put("scene", scene);
                    sc.put("open_type", 1);
                    scenes.add(sc);
                }
                Map<String, Object> open = new LinkedHashMap<>();
                open.put("open_type", 1);
                open.put("uri_type", c.store.gameUris.getOrDefault(g.getKey(), ""));
                open.put("uri_param", "");
                Map<String, Object> game = new LinkedHashMap<>();
                game.put("game_id", g.getKey());
                game.put("title", g.getValue());
                game.put("is_valid", 1);
                game.put("scenes", scenes);
                game.put("open_types", List.of(open));
                games.add(game);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("games_list", games);
            return Reply.ok(d);
        });
        s.route(Wire.path("TRUTH_ASK"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.Account to = c.store.account(c.getInt("tuid", 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "no such user");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("_mycoin", me.coins);
            if (me.coins < c.store.truthPrice) {
                Reply r = Reply.refuse(ChatRoutes.NO_COINS, "not enough coins");
                r.json().put("data", d);
                return r;
            }
            me.coins -= c.store.truthPrice;
            d.put("_mycoin", me.coins);
            int asked = c.store.truthAsked.merge(me.uid, 1, Integer::sum) - 1;
            String[] q = c.store.truthQuestions.get(asked % c.store.truthQuestions.size());
            int id = c.store.truths.size() + 1;
            c.store.truths.put(id, new Store.Truth(me.uid, to.uid, q));
            TruthAttachment a = new TruthAttachment();
            a.setQuestion_id(id);
            a.setQuestion(q[0]);
            List<TruthAnswer> answers = new ArrayList<>();
            for (int i = 1; i < q.length; i++) {
                TruthAnswer answer = new TruthAnswer();
                answer.setAnswer_id(i);
                answer.setContent(q[i]);
                answers.add(answer);
            }
            a.setAnswers(answers);
            ImStore.get().sendFrom(String.valueOf(me.uid),
                    MessageBuilder.createCustomMessage(String.valueOf(to.uid), SessionTypeEnum.P2P, a));
            return Reply.ok(d);
        });
        s.route(Wire.path("TRUTH_AGREE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.Truth t = c.store.truths.get(c.getInt("agree_id", 0));
            if (t == null || t.to != me.uid) {
                return Reply.refuse(ApiServer.REFUSED, "No such question");
            }
            if (t.answer != 0) {
                return Reply.refuse(ApiServer.REFUSED, "You have answered this question");
            }
            int answer = c.getInt("answer_id", 0);
            if (answer < 1 || answer >= t.question.length) {
                return Reply.refuse(ApiServer.REFUSED, "No such answer");
            }
            t.answer = answer;
            ImStore.get().sendFrom(String.valueOf(me.uid),
                    MessageBuilder.createTextMessage(String.valueOf(t.from), SessionTypeEnum.P2P, t.question[answer]));
            return Reply.ok(Map.of("_mycoin", me.coins));
        });
        s.route("/games/NumGame/getRankConfig", c -> c.me() == null
                ? Reply.refuse(ApiServer.REFUSED, "not signed in") : Reply.ok(new LinkedHashMap<>()));
        s.route("/NumGame/getGameRank", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            synchronized (c.store) {
                int rank = 0;
                for (Map.Entry<Integer, Long> e : c.store.luckyRank(c.get("ymd")).entrySet()) {
                    Store.Account a = c.store.account(e.getKey());
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("rank", ++rank);
                    r.put("uid", "" + a.uid);
                    r.put("nickname", a.nickname);
                    r.put("appface", a.appface);
                    r.put("sex", a.sex);
                    r.put("age", a.age());
                    r.put("coin", "" + e.getValue());
                    list.add(r);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return Reply.ok(d);
        });
    }

    /** The lucky number game's config the app keeps from its config (luck_cfg). */
    static Map<String, Object> luckConfig() {
        Map<String, Object> cfg = new LinkedHashMap<>();
        cfg.put("game_room_id", NumGameRoutes.ROOM);
        cfg.put("is_valid", true);
        cfg.put("game_rule", "Pick numbers; the drawn number wins its rate.");
        List<Object> nums = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            Map<String, Object> num = new LinkedHashMap<>();
            num.put("num", n);
            num.put("cost_coin", 10.0 * n);
            num.put("award_rate", 2.0 * n);
            nums.add(num);
        }
        cfg.put("num_cfg", nums);
        return cfg;
    }
}

/* Part of the stand-in for the app's HTTP API server: the screens the Messages tab opens besides
 * the chat. The recommended strangers (DynamicRecommendResponse.DynamicRecommendItem: users of the
 * other sex the user neither follows nor greeted yet), the free chats left for the people who want
 * to know the user (CheckIsFreeResponse.Data: only what a test gives), their online flags
 * (UserShip), and the customer service the app opens (NobleServiceData: the chat with the
 * server's service account). The system accounts of the list hear from the server through the IM
 * service: the interactive-messages account when another user liked or commented the user's
 * moment or followed the user, the official account with each notice (Store.notice). The
 * interactive messages' follow page ends with the users to follow (IMFollowRecommendModel: users
 * the user does not follow yet, most fans first), and the chat's sensitive-word check reads its
 * words (IMDirkWordResponse) from Store.dirtyWords. */
package apiserver;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;

final class MessageTabRoutes {
    private static final int PAGE_SIZE = 10;

    private MessageTabRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/social/recommend/strangers", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a.sex + me.sex != 3 || me.follows.contains(a.uid) || me.likes.contains(a.uid));
            int page = Math.max(1, c.getInt("page", 1));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                Store.Account a = all.get(i);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("uid", a.uid);
                d.put("nickname", a.nickname);
                d.put("appface", a.appface);
                d.put("sex", String.valueOf(a.sex));
                d.put("age", a.age());
                d.put("skill", new ArrayList<>());
                list.add(d);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return Reply.ok(d);
        });
        s.route("/social/friend/friendOnlineFlg", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Object> out = new ArrayList<>();
            for (String id : c.get("uids").split(",")) {
                Store.Account a = id.trim().matches("\\d{1,9}") ? c.store.account(Integer.parseInt(id.trim())) : null;
                if (a != null) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("uid", String.valueOf(a.uid));
                    d.put("name", a.nickname);
                    d.put("online_flg", ProfileRoutes.online(a) ? 1 : 0);
                    d.put("entry_btn_txt", "");
                    d.put("labels", new ArrayList<>());
                    d.put("nickname_colors", "");
                    out.add(d);
                }
            }
            return Reply.ok(out);
        });
        s.route("/live/fans/recommend_follow", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a == me || me.follows.contains(a.uid) || a.uid == Store.CUSTOMER_SERVICE_UID);
            Map<Integer, Integer> fans = new LinkedHashMap<>();
            for (Store.Account a : all) {
                fans.put(a.uid, (int) c.store.accounts().stream().filter(f -> f.follows.contains(a.uid)).count());
            }
            all.sort((x, y) -> fans.get(y.uid) - fans.get(x.uid));
            List<Object> out = new ArrayList<>();
            for (Store.Account a : all.subList(0, Math.min(PAGE_SIZE, all.size()))) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("uid", a.uid);
                d.put("nickname", a.nickname);
                d.put("appface", a.appface);
                d.put("fans_count", fans.get(a.uid));
                d.put("is_follow", 0);
                d.put("online", ProfileRoutes.online(a) ? 1 : 0);
                out.add(d);
            }
            return Reply.ok(out);
        });
        s.route(Wire.path("DIRTY_WORD_API"), c -> Reply.ok(new ArrayList<>(c.store.dirtyWords)));
        s.route("/Customservice/get_custom_url", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("noble_type", "0");
            d.put("uri_type", "imchat");
            d.put("uri_param", String.valueOf(c.store.customerService().uid));
            return Reply.ok(d);
        });
    }

    /** Another user did something to the user: the interactive-messages account tells the user. */
    static void interaction(Store.Account to, Store.Account from, String what) {
        if (to != null && to != from) {
            ImStore.get().sendFrom(SystemMessageConfig.DYNAMIC_MSG_UID, MessageBuilder.createTextMessage(
                    String.valueOf(to.uid), SessionTypeEnum.P2P, from.nickname + " " + what));
        }
    }

    private static Reply notSignedIn() {
        return Reply.refuse(ApiServer.REFUSED, "not signed in");
    }
}

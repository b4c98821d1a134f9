package apiserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import chat.ChatFacade;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.R;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.utils.init.AppInitializer;

/** What the chat jobs' tests share: a user signed in to the server and the IM, the chat screen. */
final class ChatScreens {
    private ChatScreens() {
    }

    /** Runs the main looper (and real time, for the server's answers) until done or 15 s. */
    static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A user the server holds, with a session. */
    static Store.Account user(Store store, String name, int sex) {
        Store.Account a;
        synchronized (store) {
            a = store.create();
            a.nickname = name;
            a.sex = sex;
            store.openSession(a);
        }
        return a;
    }

    /**
     * The account is signed in on this device, to the app's server and to the IM service, past the
     * splash's part of the start-up (the network layer of the coroutine requests).
     */
    static void signIn(Store.Account a) {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserLoginInfo me = UserLoginInfo.getInstance();
        me.setUid(a.uid);
        me.setToken(a.token());
        me.setSex(a.sex);
        me.setNickname(a.nickname);
        me.setLogin(true);
        ChatFacade.setCurrentAccount("" + a.uid);
        int[] code = {0};
        NIMClient.getService(AuthService.class).login(new LoginInfo("" + a.uid, a.imToken()))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        code[0] = 200;
                    }

                    @Override
                    public void onFailed(int failure) {
                        code[0] = failure;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        code[0] = -1;
                    }
                });
        runUntil(() -> code[0] != 0);
        assertEquals(200, code[0]);
    }

    /** The chat with the other user, opened through the app's start call from a screen. */
    static P2PMessageActivity openChat(Store.Account other) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SessionUtils.startChat(from, "" + other.uid, null, other.nickname);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    /**
     * Taps the Messages tab row of [contactId] once the list has settled (the same row shown after
     * the looper ran): the list reloads as contacts come, replacing rows fetched earlier.
     */
    static boolean tapRecent(RecyclerView list, String contactId) {
        runUntil(() -> {
            View before = shownRow(list, contactId);
            shadowOf(Looper.getMainLooper()).idle();
            return before != null && before == shownRow(list, contactId);
        });
        return MeTabScreens.tap(shownRow(list, contactId));
    }

    private static View shownRow(RecyclerView list, String contactId) {
        if (list.getAdapter() == null) {
            return null;
        }
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((RecentContact) data.get(i)).getContactId().equals(contactId)) {
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                View r = h == null ? null : h.itemView;
                return r != null && r.isShown() && r.getWidth() > 0 && r.getHeight() > 0 ? r : null;
            }
        }
        return null;
    }

    /** The next screen the app starts of this class, or null. */
    static Intent started(Class<?> cls) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && !cls.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /** The signed-in account's messages with the other account, oldest first. */
    static List<IMMessage> history(Store.Account other) {
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage("" + other.uid, SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, 20, true);
    }

    /**
     * The message rows the chat draws, top to bottom: each the texts shown in its content, after
     * "<" when its first text (or the content, with none) stands on the left of the list
     * (received), ">" on the right (sent).
     */
    static List<String> drawnRows(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View content = list.getChildAt(i).findViewById(R.id.message_item_content);
            if (content != null && content.isShown() && content.getWidth() > 0 && content.getHeight() > 0) {
                rows.add(content);
            }
        }
        rows.sort(Comparator.comparingInt(v -> at(v)[1]));
        List<String> drawn = new ArrayList<>();
        for (View content : rows) {
            List<TextView> texts = new ArrayList<>();
            texts(content, texts);
            View first = texts.isEmpty() ? content : texts.get(0);
            StringBuilder row = new StringBuilder(2 * at(first)[0] + first.getWidth() < 2 * at(list)[0] + list.getWidth() ? "<" : ">");
            for (TextView t : texts) {
                row.append(row.length() > 1 ? "|" : "").append(t.getText());
            }
            drawn.add(row.toString());
        }
        return drawn;
    }

    /** The lowest row the chat draws (as drawnRows tells it), or "" with none. */
    static String lastRow(Activity chat) {
        List<String> rows = drawnRows(chat);
        return rows.isEmpty() ? "" : rows.get(rows.size() - 1);
    }

    private static int[] at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy;
    }

    private static void texts(View v, List<TextView> out) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

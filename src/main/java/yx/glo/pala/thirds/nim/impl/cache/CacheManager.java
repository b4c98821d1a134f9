package yx.glo.pala.thirds.nim.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Fills and empties the chat's caches for the signed-in account. Only the process that shows the
 * chat keeps them (enabled at start-up). loadCache fills them at once from the IM's recent
 * contacts, restoreCache does the same in the background; clearCache empties them on log out.
 */
public class CacheManager {

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        CacheManager.enabled = enabled;
    }

    public static void loadCache() {
        if (!enabled) {
            return;
        }
        fill(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
    }

    public static void restoreCache() {
        if (!enabled) {
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    fill(result);
                }
            }
        });
    }

    public static void clearCache() {
        UserCacheManager.clear();
    }

    private static void fill(List<RecentContact> contacts) {
        if (contacts == null) {
            return;
        }
        for (RecentContact contact : contacts) {
            UserCacheManager.remember(contact.getFromAccount(), contact.getFromNick());
        }
    }
}

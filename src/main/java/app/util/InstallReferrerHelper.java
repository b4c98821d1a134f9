package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mt.common.util.ReferrerUtil;

import org.json.JSONObject;

import app.thrift.fieldnames.ThriftFieldNames;

/**
 * Finds the invite code a new user came with: in the Play install referrer (a query string such
 * as "utm_source=x&invite_code=ab12"), or in invite text copied to the clipboard (a JSON object
 * with the same key).
 */
public class InstallReferrerHelper {

    /**
     * The invite code of the install referrer stored at first start, or "" when there is none.
     */
    public static String getInviteCode(Context context) {
        String referrer = ReferrerUtil.getInstallReferrer(context);
        if (TextUtils.isEmpty(referrer)) {
            return "";
        }
        try {
            String code = Uri.parse("?" + Uri.decode(referrer)).getQueryParameter(ThriftFieldNames.INVITE_CODE);
            return code == null ? "" : code;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The invite code in copied invite text, or "" when the text holds none.
     */
    public static String parseInviteCode(String inviteClip) {
        if (TextUtils.isEmpty(inviteClip)) {
            return "";
        }
        try {
            return new JSONObject(inviteClip).optString(ThriftFieldNames.INVITE_CODE, "");
        } catch (Exception e) {
            return "";
        }
    }
}

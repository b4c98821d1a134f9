package yx.glo.pala.utils.notice;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import agora.LanguageManager;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.data.bean.push.PushTopGuide;

/**
 * The top notice for a pushed guide: the guide's title, text and button in the user's language,
 * its avatar, a tap that jumps by the guide's uri, and its own close time.
 */
public class TopGuideNoticeView extends TopNoticeView {

    private int closeSeconds = 8;

    public TopGuideNoticeView(Context context) {
        super(context);
    }

    /**
     * A guide is shown in the message style (type -1): the title in the name line, the text, the
     * button text, and a tap that jumps by uri_type and uri_param. A translation that is missing
     * falls back to the plain text the guide carries.
     */
    @Override
    public boolean setContent(TopNotify notify, Context context) {
        if (!(notify instanceof PushTopGuide)) {
            return super.setContent(notify, context);
        }
        PushTopGuide guide = (PushTopGuide) notify;
        guide.setType(-1);
        guide.setNickName(translate(guide.getTitle_trans(), guide.getTitle()));
        guide.setContent(translate(guide.getContent_trans(), guide.getContent()));
        guide.setUrl_action(translate(guide.getBtn_title_trans(), guide.getBtn_title()));
        closeSeconds = guide.getClose_time();
        boolean shown = super.setContent(guide, context);
        if (shown && !TextUtils.isEmpty(guide.getAppface())) {
            ImageView face = findViewById(R.id.iv_appface);
            if (guide.getAppface_corner() == 1) {
                ImageLoader.loadCircle(face, guide.getAppface());
            } else {
                ImageLoader.load(face, guide.getAppface());
            }
        }
        return shown;
    }

    @Override
    protected int getShowSeconds() {
        return closeSeconds;
    }

    private static String translate(BaseRoomMsg.MsgTransEntity entity, String fallback) {
        String lang = LanguageManager.getInstance().getLanguageTag();
        if (TextUtils.isEmpty(lang)) {
            lang = "en";
        }
        String text = yx.glo.pala.utils.language.LanguageManager.Companion.getInstance().translate(lang, entity);
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}

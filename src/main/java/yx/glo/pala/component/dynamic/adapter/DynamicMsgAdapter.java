package yx.glo.pala.component.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.ImageLoader;
import yx.glo.pala.R;
import yx.glo.pala.component.dynamic.comment.model.DynamicMsgType;
import yx.glo.pala.data.bean.dynamic.DynamicImg;
import yx.glo.pala.data.bean.dynamic.DynamicLoveMsg;
import yx.glo.pala.data.bean.http.dynamic.DynamicLoveMsgResponse;

/**
 * The rows of the moments message list. A message row shows who acted (face, name), what they
 * did (content, time), the moment's picture and a button that greets them while a greeting is
 * allowed, else opens the chat. An EMPTY_TYPE row is the marker above the earlier messages.
 * The face, content, picture and button report their taps as child clicks.
 */
public class DynamicMsgAdapter extends BaseQuickAdapter<DynamicLoveMsgResponse.InteractiveMsgData, BaseViewHolder> {

    public DynamicMsgAdapter(@Nullable List<DynamicLoveMsgResponse.InteractiveMsgData> data) {
        super(R.layout.dynamic_msg_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicLoveMsgResponse.InteractiveMsgData item) {
        boolean isMarker = item.getType() == DynamicMsgType.EMPTY_TYPE.getType();
        DynamicLoveMsg msg = item.getDynamic_msg();
        helper.getView(R.id.dynamic_msg_list_item_earlier).setVisibility(isMarker ? View.VISIBLE : View.GONE);
        helper.getView(R.id.dynamic_msg_list_item_layout).setVisibility(isMarker || msg == null ? View.GONE : View.VISIBLE);
        if (isMarker || msg == null) {
            return;
        }
        ImageLoader.loadCircle((ImageView) helper.getView(R.id.dynamic_msg_list_item_photo), msg.getAppface());
        helper.setText(R.id.dynamic_msg_list_item_name, msg.getFrom_nickname());
        helper.setText(R.id.dynamic_msg_list_item_content, msg.getContent());
        helper.setText(R.id.dynamic_msg_list_item_time, msg.getTime());

        // A video moment shows its cover, a picture moment its first picture.
        String picture = null;
        DynamicImg video = msg.getVideo();
        if (video != null) {
            picture = video.getPost();
        } else if (msg.getImgs() != null && !msg.getImgs().isEmpty()) {
            picture = msg.getImgs().get(0).getUrl();
        }
        ImageView img = (ImageView) helper.getView(R.id.dynamic_msg_list_item_img);
        img.setVisibility(picture == null ? View.GONE : View.VISIBLE);
        if (picture != null) {
            ImageLoader.loadImage(img, picture);
        }

        helper.setText(R.id.dynamic_msg_list_item_bt, msg.getIs_can_greet() == 1 ? R.string.dynamic_msg_say_hi : R.string.chat);
        helper.addOnClickListener(R.id.dynamic_msg_list_item_photo, R.id.content_layout,
                R.id.dynamic_msg_list_item_img, R.id.dynamic_msg_list_item_bt);
    }
}

/*
 * Lets the user pick one image and sends it as an image message in the current session. onClick
 * opens PhotoPicker limited to a single image and turns the first result's path into a File for
 * onPicked. onPicked builds the message with the file's own name as its display name and hands
 * both message and file to sendMessage.
 */
package yx.glo.pala.thirds.nim.business.session.actions;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import java.io.File;

import yx.glo.pala.R;

/**
 * 图库Action
 */
public class ImageAction extends PickImageAction {

    public ImageAction() {
            super(R.drawable.selector_select_photo, R.string.photo);
        }

         @Override
         public void onClick() {
           PhotoPicker.getInstance().setMaxCount(1).pick(getActivity(), MediaType.IMAGE, resultList -> {
                  // A null or empty result list sends nothing; with more than one entry only the
                  // first would be used.
                  if (resultList != null && resultList.size() > 0) {
                    onPicked(new File(resultList.get(0).getFilePath()));
                  }
           });
         }

        @Override
        protected void onPicked(File file) {
            // No message is built or sent while the session type is None.
            if (getSessionType() == SessionTypeEnum.None) {
                return;
            }
            IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message, file);
        }
}

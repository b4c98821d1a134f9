package audio;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import player.AudioItem;

/**
 * Wraps one IM message for the player. Duration and path come from the message's audio attachment
 * when it has one.
 */
public class NimAudioItem implements AudioItem {

        private IMMessage message;

        public NimAudioItem(IMMessage message) {
            this.message = message;
        }

        @Override
        public boolean isSameAs(AudioItem key) {
            // An item of any other AudioItem type never counts as the same.
            if (NimAudioItem.class.isInstance(key)) {
                return message.isTheSame(((NimAudioItem) key).getMessage());
            }
            return false;
        }

        public IMMessage getMessage() {
            return message;
        }


        @Override
        public long getDuration() {
            // Any other attachment type, or none, gives a duration of 0.
            if (message.getAttachment() instanceof AudioAttachment) {
                return ((AudioAttachment) message.getAttachment()).getDuration();
            }
            return 0;
        }

        @Override
        public String getPath() {
            // Any other attachment type, or none, gives an empty path.
            if (message.getAttachment() instanceof AudioAttachment) {
                return ((AudioAttachment) message.getAttachment()).getPath();
            }
            return "";
        }

}

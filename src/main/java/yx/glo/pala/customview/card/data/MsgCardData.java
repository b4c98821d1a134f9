package yx.glo.pala.customview.card.data;

/**
 * A text message to pick from a list; a type starting with "u" marks one the user wrote.
 */
public class MsgCardData extends BaseCardData {

    private final MsgText data;

    public MsgCardData(MsgText data) {
        super(CardType.TEXT_MSG);
        this.data = data;
    }

    public MsgText getData() {
        return data;
    }

    public static class MsgText {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

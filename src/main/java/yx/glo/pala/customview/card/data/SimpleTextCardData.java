package yx.glo.pala.customview.card.data;

/**
 * A card of one centred text (the secret space's edit entry).
 */
public class SimpleTextCardData extends BaseCardData {

    private final SimpleSubTextBean data;

    public SimpleTextCardData(SimpleSubTextBean data) {
        super(CardType.CENTERTEXT);
        this.data = data;
    }

    public SimpleSubTextBean getData() {
        return data;
    }

    public static class SimpleSubTextBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

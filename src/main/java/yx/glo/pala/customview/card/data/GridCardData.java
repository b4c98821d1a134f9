package yx.glo.pala.customview.card.data;

/**
 * One cell of the secret space grid: title, subtitle, a local icon (also the placeholder) and the
 * image urls shown when the cell is selected or not.
 */
public class GridCardData extends BaseCardData {

    private final String title;
    private final String subTitle;
    private final int iconResId;
    private boolean selected;
    private final String imgDefaultUrl;
    private final String imgSelectdUrl;

    public GridCardData(String title, String subTitle, int iconResId, boolean selected, String imgDefaultUrl, String imgSelectdUrl) {
        super(CardType.GRID);
        this.title = title;
        this.subTitle = subTitle;
        this.iconResId = iconResId;
        this.selected = selected;
        this.imgDefaultUrl = imgDefaultUrl;
        this.imgSelectdUrl = imgSelectdUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImgDefaultUrl() {
        return imgDefaultUrl;
    }

    public String getImgSelectdUrl() {
        return imgSelectdUrl;
    }
}

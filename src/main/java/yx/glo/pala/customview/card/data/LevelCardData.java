package yx.glo.pala.customview.card.data;

/**
 * A sweet level card: the level it starts at.
 */
public class LevelCardData extends BaseCardData {

    private final int level;

    public LevelCardData(int level) {
        super(CardType.SWEETLEVEL);
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}

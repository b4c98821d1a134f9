package attrs;

import yx.glo.pala.R;

/**
 * Attribute sets of the custom views. The views read them by index: the attributes of each set are
 * declared in res/values/attrs.xml in the order of those indices.
 */
public final class AttrStyleables {
    public static final int[] BeautyProgressStyle = R.styleable.BeautyProgressStyle;
    public static final int[] CustomButtonView = R.styleable.CustomButtonView;
    public static final int[] CustomRatingBar = R.styleable.CustomRatingBar;
    public static final int[] FlipNumberView = R.styleable.FlipNumberView;
    public static final int[] GiftSelectNum = R.styleable.GiftSelectNum;
    public static final int[] GradientRoundProgressBar = R.styleable.GradientRoundProgressBar;
    public static final int[] GradientRoundTextView = R.styleable.GradientRoundTextView;
    public static final int[] GradientRoundView = R.styleable.GradientRoundView;
    public static final int[] HeadAnimaView = R.styleable.HeadAnimaView;
    public static final int[] LiveAudioWaveView = R.styleable.LiveAudioWaveView;
    public static final int[] LiveSeatLayout = R.styleable.LiveSeatLayout;
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int[] MaxWidthRecyclerView = R.styleable.MaxWidthRecyclerView;
    public static final int[] MusicalNoteLayout = R.styleable.MusicalNoteLayout;
    public static final int[] PagePoint = R.styleable.PagePoint;
    public static final int[] RatingBar = R.styleable.RatingBar;
    public static final int[] SimpleMarqueeView = R.styleable.SimpleMarqueeView;
    public static final int[] StrokeTextView = R.styleable.StrokeTextView;
    public static final int[] my_item = R.styleable.my_item;
    public static final int[] sdkr_mBoldTextView = R.styleable.sdkr_mBoldTextView;
}

/*
 * Extensions for Android views that convert dp and sp to pixels, look up colors and strings, and
 * load images with Glide, showing luck_default_img_bg while loading and on error. Tables map
 * keyboard numbers 0 to 27 to drawables for three display states, and other functions bind gender,
 * age and level badges. The three number tables share one shape: a when on num whose branches
 * choose between two drawables by isSelect, with a fallback for any other number. Several
 * top-level functions repeat an extension with the view as an explicit parameter. Each carries a
 * @JvmName, because otherwise it would compile to the same JVM signature as the extension it
 * wraps.
 */
package app.dalrelor

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.resources3.LuckColorRes
import app.resources3.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velnovo.brameren.view.LuckyKeyboardNumberView


/**
 * applyDimension multiplies by the display density, and toInt truncates toward zero: 1.5 dp at
 * density 2.75 is 4.125 and becomes 4, while 0.3 dp at density 1.0 becomes 0.
 */
fun View.dpToPx(dpVal: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpVal,
        resources.displayMetrics
    ).toInt()
}


/**
 * Resolves through the view's context, and an unknown id throws Resources.NotFoundException.
 */
fun View.getColor(@ColorRes id: Int) : Int {
    return ContextCompat.getColor(context, id)
}


/**
 * Reads through the view's resources, so the string follows that context's configuration, such as
 * its locale. An unknown id throws Resources.NotFoundException.
 */
fun View.getString(@StringRes id: Int) : String {
    return resources.getString(id)
}

/** The same string, for a caller that passes the view. */
@JvmName("getStringOfView")
fun getString(view: View, @StringRes id: Int): String = view.getString(id)


/**
 * 加载图片  正常
 */
fun ImageView.loadImage(url: String) {
    // Glide.with(context) ties the request to that context's lifecycle, and no transformation is
    // requested. DiskCacheStrategy.RESOURCE caches only the decoded, transformed result, not the
    // original data, so a different transform on the same url fetches the source again.
    Glide.with(context).load(url)
        .apply(
            RequestOptions()
                .error(DrawableIds.luck_default_img_bg)
                .placeholder(DrawableIds.luck_default_img_bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        )
        .into(this)
}


fun ImageView.loadCroppedImage(url: String) {
    // CenterCrop scales the image until it fills the view's bounds in both directions and crops
    // whatever overflows. The placeholder, error and cache settings match loadImage.
    Glide.with(context).load(url)
        .apply(
            RequestOptions.bitmapTransform(
                CenterCrop()
            )
                .error(DrawableIds.luck_default_img_bg)
                .placeholder(DrawableIds.luck_default_img_bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        )
        .into(this)
}


/**
 * The dp value is converted to pixels before being passed to RoundedCorners. For example, 8 dp at density
 * 3.0 gives 24 px.
 */
fun ImageView.loadRoundedImage(url: String, dp: Float) {
    Glide.with(context).load(url)
        .apply(
            RequestOptions.bitmapTransform(
                RoundedCorners(dpToPx(dp))
            )
                .error(DrawableIds.luck_default_img_bg)
                .placeholder(DrawableIds.luck_default_img_bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        )
        .into(this)
}


/**
 * 普通数字 icon
 */
fun LuckyKeyboardNumberView.getNumberIcon(isSelect: Boolean, num: Int) = when (num) {
    // A true isSelect picks the _dis drawable and a false one picks _nor. The receiver view is
    // never read; only the two arguments decide the result.
    0 -> if (isSelect) DrawableIds.icon_number_0_dis else DrawableIds.icon_number_0_nor
    1 -> if (isSelect) DrawableIds.icon_number_1_dis else DrawableIds.icon_number_1_nor
    2 -> if (isSelect) DrawableIds.icon_number_2_dis else DrawableIds.icon_number_2_nor
    3 -> if (isSelect) DrawableIds.icon_number_3_dis else DrawableIds.icon_number_3_nor
    4 -> if (isSelect) DrawableIds.icon_number_4_dis else DrawableIds.icon_number_4_nor
    5 -> if (isSelect) DrawableIds.icon_number_5_dis else DrawableIds.icon_number_5_nor
    6 -> if (isSelect) DrawableIds.icon_number_6_dis else DrawableIds.icon_number_6_nor
    7 -> if (isSelect) DrawableIds.icon_number_7_dis else DrawableIds.icon_number_7_nor
    8 -> if (isSelect) DrawableIds.icon_number_8_dis else DrawableIds.icon_number_8_nor
    9 -> if (isSelect) DrawableIds.icon_number_9_dis else DrawableIds.icon_number_9_nor
    10 -> if (isSelect) DrawableIds.icon_number_10_dis else DrawableIds.icon_number_10_nor
    11 -> if (isSelect) DrawableIds.icon_number_11_dis else DrawableIds.icon_number_11_nor
    12 -> if (isSelect) DrawableIds.icon_number_12_dis else DrawableIds.icon_number_12_nor
    13 -> if (isSelect) DrawableIds.icon_number_13_dis else DrawableIds.icon_number_13_nor
    14 -> if (isSelect) DrawableIds.icon_number_14_dis else DrawableIds.icon_number_14_nor
    15 -> if (isSelect) DrawableIds.icon_number_15_dis else DrawableIds.icon_number_15_nor
    16 -> if (isSelect) DrawableIds.icon_number_16_dis else DrawableIds.icon_number_16_nor
    17 -> if (isSelect) DrawableIds.icon_number_17_dis else DrawableIds.icon_number_17_nor
    18 -> if (isSelect) DrawableIds.icon_number_18_dis else DrawableIds.icon_number_18_nor
    19 -> if (isSelect) DrawableIds.icon_number_19_dis else DrawableIds.icon_number_19_nor
    20 -> if (isSelect) DrawableIds.icon_number_20_dis else DrawableIds.icon_number_20_nor
    21 -> if (isSelect) DrawableIds.icon_number_21_dis else DrawableIds.icon_number_21_nor
    22 -> if (isSelect) DrawableIds.icon_number_22_dis else DrawableIds.icon_number_22_nor
    23 -> if (isSelect) DrawableIds.icon_number_23_dis else DrawableIds.icon_number_23_nor
    24 -> if (isSelect) DrawableIds.icon_number_24_dis else DrawableIds.icon_number_24_nor
    25 -> if (isSelect) DrawableIds.icon_number_25_dis else DrawableIds.icon_number_25_nor
    26 -> if (isSelect) DrawableIds.icon_number_26_dis else DrawableIds.icon_number_26_nor
    // 27 is the highest mapped number. Any other value, negative or above 27, falls to the else
    // branch and gets the normal 0 icon even when isSelect is true; for example, num 30 with
    // isSelect true gives icon_number_0_nor.
    27 -> if (isSelect) DrawableIds.icon_number_27_dis else DrawableIds.icon_number_27_nor
    else -> DrawableIds.icon_number_0_nor
}


/**
 * 已选中 数字 icon
 */
fun LuckyKeyboardNumberView.getSelectedNumberIcon(isSelect: Boolean, num: Int) = when (num) {
    // Same shape as getNumberIcon, but a true isSelect picks the _sel drawable. Out-of-range
    // numbers also fall back to icon_number_0_nor regardless of isSelect.
    0 -> if (isSelect) DrawableIds.icon_number_0_sel else DrawableIds.icon_number_0_nor
    1 -> if (isSelect) DrawableIds.icon_number_1_sel else DrawableIds.icon_number_1_nor
    2 -> if (isSelect) DrawableIds.icon_number_2_sel else DrawableIds.icon_number_2_nor
    3 -> if (isSelect) DrawableIds.icon_number_3_sel else DrawableIds.icon_number_3_nor
    4 -> if (isSelect) DrawableIds.icon_number_4_sel else DrawableIds.icon_number_4_nor
    5 -> if (isSelect) DrawableIds.icon_number_5_sel else DrawableIds.icon_number_5_nor
    6 -> if (isSelect) DrawableIds.icon_number_6_sel else DrawableIds.icon_number_6_nor
    7 -> if (isSelect) DrawableIds.icon_number_7_sel else DrawableIds.icon_number_7_nor
    8 -> if (isSelect) DrawableIds.icon_number_8_sel else DrawableIds.icon_number_8_nor
    9 -> if (isSelect) DrawableIds.icon_number_9_sel else DrawableIds.icon_number_9_nor
    10 -> if (isSelect) DrawableIds.icon_number_10_sel else DrawableIds.icon_number_10_nor
    11 -> if (isSelect) DrawableIds.icon_number_11_sel else DrawableIds.icon_number_11_nor
    12 -> if (isSelect) DrawableIds.icon_number_12_sel else DrawableIds.icon_number_12_nor
    13 -> if (isSelect) DrawableIds.icon_number_13_sel else DrawableIds.icon_number_13_nor
    14 -> if (isSelect) DrawableIds.icon_number_14_sel else DrawableIds.icon_number_14_nor
    15 -> if (isSelect) DrawableIds.icon_number_15_sel else DrawableIds.icon_number_15_nor
    16 -> if (isSelect) DrawableIds.icon_number_16_sel else DrawableIds.icon_number_16_nor
    17 -> if (isSelect) DrawableIds.icon_number_17_sel else DrawableIds.icon_number_17_nor
    18 -> if (isSelect) DrawableIds.icon_number_18_sel else DrawableIds.icon_number_18_nor
    19 -> if (isSelect) DrawableIds.icon_number_19_sel else DrawableIds.icon_number_19_nor
    20 -> if (isSelect) DrawableIds.icon_number_20_sel else DrawableIds.icon_number_20_nor
    21 -> if (isSelect) DrawableIds.icon_number_21_sel else DrawableIds.icon_number_21_nor
    22 -> if (isSelect) DrawableIds.icon_number_22_sel else DrawableIds.icon_number_22_nor
    23 -> if (isSelect) DrawableIds.icon_number_23_sel else DrawableIds.icon_number_23_nor
    24 -> if (isSelect) DrawableIds.icon_number_24_sel else DrawableIds.icon_number_24_nor
    25 -> if (isSelect) DrawableIds.icon_number_25_sel else DrawableIds.icon_number_25_nor
    26 -> if (isSelect) DrawableIds.icon_number_26_sel else DrawableIds.icon_number_26_nor
    27 -> if (isSelect) DrawableIds.icon_number_27_sel else DrawableIds.icon_number_27_nor
    else -> DrawableIds.icon_number_0_nor
}


/**
 * 聚焦时 数字 icon
 */
fun LuckyKeyboardNumberView.getFocusedNumberIcon(isSelect: Boolean, num: Int) = when (num) {
    // isSelect picks _foc over _foc_g. Unlike the other two tables, the else branch here still
    // honours isSelect, so num 40 with isSelect true gives icon_number_0_foc.
    0 -> if (isSelect) DrawableIds.icon_number_0_foc else DrawableIds.icon_number_0_foc_g
    1 -> if (isSelect) DrawableIds.icon_number_1_foc else DrawableIds.icon_number_1_foc_g
    2 -> if (isSelect) DrawableIds.icon_number_2_foc else DrawableIds.icon_number_2_foc_g
    3 -> if (isSelect) DrawableIds.icon_number_3_foc else DrawableIds.icon_number_3_foc_g
    4 -> if (isSelect) DrawableIds.icon_number_4_foc else DrawableIds.icon_number_4_foc_g
    5 -> if (isSelect) DrawableIds.icon_number_5_foc else DrawableIds.icon_number_5_foc_g
    6 -> if (isSelect) DrawableIds.icon_number_6_foc else DrawableIds.icon_number_6_foc_g
    7 -> if (isSelect) DrawableIds.icon_number_7_foc else DrawableIds.icon_number_7_foc_g
    8 -> if (isSelect) DrawableIds.icon_number_8_foc else DrawableIds.icon_number_8_foc_g
    9 -> if (isSelect) DrawableIds.icon_number_9_foc else DrawableIds.icon_number_9_foc_g
    10 -> if (isSelect) DrawableIds.icon_number_10_foc else DrawableIds.icon_number_10_foc_g
    11 -> if (isSelect) DrawableIds.icon_number_11_foc else DrawableIds.icon_number_11_foc_g
    12 -> if (isSelect) DrawableIds.icon_number_12_foc else DrawableIds.icon_number_12_foc_g
    13 -> if (isSelect) DrawableIds.icon_number_13_foc else DrawableIds.icon_number_13_foc_g
    14 -> if (isSelect) DrawableIds.icon_number_14_foc else DrawableIds.icon_number_14_foc_g
    15 -> if (isSelect) DrawableIds.icon_number_15_foc else DrawableIds.icon_number_15_foc_g
    16 -> if (isSelect) DrawableIds.icon_number_16_foc else DrawableIds.icon_number_16_foc_g
    17 -> if (isSelect) DrawableIds.icon_number_17_foc else DrawableIds.icon_number_17_foc_g
    18 -> if (isSelect) DrawableIds.icon_number_18_foc else DrawableIds.icon_number_18_foc_g
    19 -> if (isSelect) DrawableIds.icon_number_19_foc else DrawableIds.icon_number_19_foc_g
    20 -> if (isSelect) DrawableIds.icon_number_20_foc else DrawableIds.icon_number_20_foc_g
    21 -> if (isSelect) DrawableIds.icon_number_21_foc else DrawableIds.icon_number_21_foc_g
    22 -> if (isSelect) DrawableIds.icon_number_22_foc else DrawableIds.icon_number_22_foc_g
    23 -> if (isSelect) DrawableIds.icon_number_23_foc else DrawableIds.icon_number_23_foc_g
    24 -> if (isSelect) DrawableIds.icon_number_24_foc else DrawableIds.icon_number_24_foc_g
    25 -> if (isSelect) DrawableIds.icon_number_25_foc else DrawableIds.icon_number_25_foc_g
    26 -> if (isSelect) DrawableIds.icon_number_26_foc else DrawableIds.icon_number_26_foc_g
    27 -> if (isSelect) DrawableIds.icon_number_27_foc else DrawableIds.icon_number_27_foc_g
    else -> if (isSelect) DrawableIds.icon_number_0_foc else DrawableIds.icon_number_0_foc_g
}


/**
 * 性别 年龄
 */
fun bindGenderAge(textView: TextView, sex: Int, age: Int) {
    // Only 2 picks the female style; 1, 0, a negative value or any other value gets the male
    // style.
    if (sex == 2) {
        textView.setBackgroundResource(DrawableIds.luck_icon_gender_fmale)
        // Each branch sets background and text color together, so repeated calls on one view
        // switch both.
        textView.setTextColor(textView.getColor(LuckColorRes.luck_age_female_color))
    } else {
        textView.setBackgroundResource(DrawableIds.luck_icon_gender_male)
        textView.setTextColor(textView.getColor(LuckColorRes.luck_age_male_color))
    }
    // age is shown in plain decimal form with no bounds check, so -1 shows as "-1".
    textView.text = age.toString()
}


fun View.spToPx(spVal: Float): Int {
    // COMPLEX_UNIT_SP scales by the font-scaled density, so the result follows the user's font
    // size setting: 14 sp at a scaled density of 3.3 is 46.2, which truncates to 46.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spVal,
        resources.displayMetrics
    ).toInt()
}


/**
 * 性别 年龄 on this text view.
 */
@JvmName("bindGenderAgeOn")
fun TextView.bindGenderAge(sex: Int, age: Int) {
    // Calls the top-level bindGenderAge. The @JvmName bindGenderAgeOn is needed because this
    // extension compiles to the same static signature, with the TextView as its first parameter.
    bindGenderAge(this, sex, age)
}


/**
 * 等级: the level badge as AppUtil.setLevelView draws it.
 */
fun TextView.setLevelView(sex: Int, level: Int) {
    // Passes the receiver straight to AppUtil.setLevelView, with sex and level unchanged.
    AppUtil.setLevelView(this, sex, level)
}

/** The number icons, for a caller that passes the number view. */
@JvmName("getNumberIconOfView")
fun getNumberIcon(view: LuckyKeyboardNumberView, isSelect: Boolean, num: Int) = view.getNumberIcon(isSelect, num)

/**
 * Same delegation as getNumberIconOfView. The new JVM name avoids a clash with the extension,
 * which also compiles to a static method that takes the view first.
 */
@JvmName("getSelectedNumberIconOfView")
fun getSelectedNumberIcon(view: LuckyKeyboardNumberView, isSelect: Boolean, num: Int) = view.getSelectedNumberIcon(isSelect, num)

/**
 * Delegates to the focused-state table, so the else branch still honours isSelect here.
 */
@JvmName("getFocusedNumberIconOfView")
fun getFocusedNumberIcon(view: LuckyKeyboardNumberView, isSelect: Boolean, num: Int) = view.getFocusedNumberIcon(isSelect, num)

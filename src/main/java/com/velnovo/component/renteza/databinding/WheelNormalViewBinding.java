/*
 * Binds the views of the normal lucky-wheel layout to typed fields so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which end in bind, or passes an already inflated root straight to bind. bind looks up each child
 * by id in a fixed order and calls the private constructor only when every one is found. The first
 * absent id instead aborts the whole binding with a NullPointerException that names it. All view
 * references are final, so they never change after construction.
 */
package com.velnovo.component.renteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnovo.component.renteza.tools.CheckableLinearLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import binding.ViewFinder;

/**
 * Layout/wheel_normal_view.xml
 * 普通幸运转盘
 */
public final class WheelNormalViewBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot; bind passes this same object both here and
     * to wheelNormalViewLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coin;

    @NonNull
    public final TextView coinBalance;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final ImageView enter;

    @NonNull
    public final ImageView titleSub1;

    @NonNull
    public final ImageView titleSub2;

    @NonNull
    public final ImageView titleSub3;

    @NonNull
    public final TextView wheelBottomText;

    @NonNull
    public final ConstraintLayout wheelCoinLayout;

    /**
     * Not filled by a child lookup: bind casts the root view itself into this field, so it is the
     * same object getRoot returns, and changes made through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout wheelNormalViewLayout;

    @NonNull
    public final ImageView wheelRank;

    @NonNull
    public final ImageView wheelRecord;

    @NonNull
    public final ImageView wheelRule;

    @NonNull
    public final CheckableLinearLayout wheelSel1;

    @NonNull
    public final CheckableLinearLayout wheelSel10;

    @NonNull
    public final ImageView wheelSel1Icon;

    @NonNull
    public final TextView wheelSel1Text;

    @NonNull
    public final TextView wheelSel1Title;

    @NonNull
    public final ConstraintLayout wheelSel1TitleLayout;

    @NonNull
    public final ImageView wheelSel2Icon;

    @NonNull
    public final TextView wheelSel2Title;

    @NonNull
    public final ConstraintLayout wheelSel2TitleLayout;

    @NonNull
    public final TextView wheelSel2Txt;

    @NonNull
    public final ImageView wheelSel3Icon;

    @NonNull
    public final TextView wheelSel3Title;

    @NonNull
    public final ConstraintLayout wheelSel3TitleLayout;

    @NonNull
    public final TextView wheelSel3Txt;

    @NonNull
    public final CheckableLinearLayout wheelSel50;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor stores the references without checking them again.
     */
    private WheelNormalViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin,
            @NonNull TextView coinBalance, @NonNull TextView coinText, @NonNull ImageView enter,
            @NonNull ImageView titleSub1, @NonNull ImageView titleSub2,
            @NonNull ImageView titleSub3, @NonNull TextView wheelBottomText,
            @NonNull ConstraintLayout wheelCoinLayout, @NonNull ConstraintLayout wheelNormalViewLayout,
            @NonNull ImageView wheelRank, @NonNull ImageView wheelRecord, @NonNull ImageView wheelRule,
            @NonNull CheckableLinearLayout wheelSel1, @NonNull CheckableLinearLayout wheelSel10,
            @NonNull ImageView wheelSel1Icon, @NonNull TextView wheelSel1Text,
            @NonNull TextView wheelSel1Title, @NonNull ConstraintLayout wheelSel1TitleLayout,
            @NonNull ImageView wheelSel2Icon, @NonNull TextView wheelSel2Title,
            @NonNull ConstraintLayout wheelSel2TitleLayout, @NonNull TextView wheelSel2Txt,
            @NonNull ImageView wheelSel3Icon, @NonNull TextView wheelSel3Title,
            @NonNull ConstraintLayout wheelSel3TitleLayout, @NonNull TextView wheelSel3Txt,
            @NonNull CheckableLinearLayout wheelSel50) {
        this.rootView = rootView;
        this.coin = coin;
        this.coinBalance = coinBalance;
        this.coinText = coinText;
        this.enter = enter;
        this.titleSub1 = titleSub1;
        this.titleSub2 = titleSub2;
        this.titleSub3 = titleSub3;
        this.wheelBottomText = wheelBottomText;
        this.wheelCoinLayout = wheelCoinLayout;
        this.wheelNormalViewLayout = wheelNormalViewLayout;
        this.wheelRank = wheelRank;
        this.wheelRecord = wheelRecord;
        this.wheelRule = wheelRule;
        this.wheelSel1 = wheelSel1;
        this.wheelSel10 = wheelSel10;
        this.wheelSel1Icon = wheelSel1Icon;
        this.wheelSel1Text = wheelSel1Text;
        this.wheelSel1Title = wheelSel1Title;
        this.wheelSel1TitleLayout = wheelSel1TitleLayout;
        this.wheelSel2Icon = wheelSel2Icon;
        this.wheelSel2Title = wheelSel2Title;
        this.wheelSel2TitleLayout = wheelSel2TitleLayout;
        this.wheelSel2Txt = wheelSel2Txt;
        this.wheelSel3Icon = wheelSel3Icon;
        this.wheelSel3Title = wheelSel3Title;
        this.wheelSel3TitleLayout = wheelSel3TitleLayout;
        this.wheelSel3Txt = wheelSel3Txt;
        this.wheelSel50 = wheelSel50;
    }

    /**
     * Satisfies ViewBinding; the value is the root that bind cast to ConstraintLayout, the same
     * object as wheelNormalViewLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
     * itself; with a null parent LayoutInflater has nothing from which to create layout parameters
     * for the root.
     */
    @NonNull
    public static WheelNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; a non-null parent still lets the
     * inflater create layout parameters for the root even when the root is not attached.
     */
    @NonNull
    public static WheelNormalViewBinding inflate(@NonNull  LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater would otherwise return parent
        // instead of the layout's own root, and bind needs that root; attaching is done by hand
        // just below.
        View root = inflater.inflate(LayoutIds.wheel_normal_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view still throws even though the root may
        // already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static WheelNormalViewBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found ends binding with its id.
        int id;
        // Each lookup first stores its id in id, so when it breaks out the code after the block
        // knows which id failed; lookups after the failing one never run, and a successful pass
        // always leaves through the return at the end of the block.
        missingId: {
            id = ViewIds.coin;
            ImageView coin = ViewFinder.findChild(rootView, id);
            if (coin == null) {
                break missingId;
            }

            id = ViewIds.coin_balance;
            TextView coinBalance = ViewFinder.findChild(rootView, id);
            if (coinBalance == null) {
                break missingId;
            }

            id = ViewIds.coin_text;
            TextView coinText = ViewFinder.findChild(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = ViewIds.enter;
            ImageView enter = ViewFinder.findChild(rootView, id);
            if (enter == null) {
                break missingId;
            }

            id = ViewIds.title_sub_1;
            ImageView titleSub1 = ViewFinder.findChild(rootView, id);
            if (titleSub1 == null) {
                break missingId;
            }

            id = ViewIds.title_sub_2;
            ImageView titleSub2 = ViewFinder.findChild(rootView, id);
            if (titleSub2 == null) {
                break missingId;
            }

            id = ViewIds.title_sub_3;
            ImageView titleSub3 = ViewFinder.findChild(rootView, id);
            if (titleSub3 == null) {
                break missingId;
            }

            id = ViewIds.wheel_bottom_text;
            TextView wheelBottomText = ViewFinder.findChild(rootView, id);
            if (wheelBottomText == null) {
                break missingId;
            }

            id = ViewIds.wheel_coin_layout;
            ConstraintLayout wheelCoinLayout = ViewFinder.findChild(rootView, id);
            if (wheelCoinLayout == null) {
                break missingId;
            }

            // The root itself is used here instead of a lookup, so the layout's root element must
            // be a ConstraintLayout; any other root type throws ClassCastException before the
            // remaining children are searched, and that failure does not go through the missing-id
            // message.
            ConstraintLayout wheelNormalViewLayout = (ConstraintLayout) rootView;

            id = ViewIds.wheel_rank;
            ImageView wheelRank = ViewFinder.findChild(rootView, id);
            if (wheelRank == null) {
                break missingId;
            }

            id = ViewIds.wheel_record;
            ImageView wheelRecord = ViewFinder.findChild(rootView, id);
            if (wheelRecord == null) {
                break missingId;
            }

            id = ViewIds.wheel_rule;
            ImageView wheelRule = ViewFinder.findChild(rootView, id);
            if (wheelRule == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_1;
            CheckableLinearLayout wheelSel1 = ViewFinder.findChild(rootView, id);
            if (wheelSel1 == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_10;
            CheckableLinearLayout wheelSel10 = ViewFinder.findChild(rootView, id);
            if (wheelSel10 == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_1_icon;
            ImageView wheelSel1Icon = ViewFinder.findChild(rootView, id);
            if (wheelSel1Icon == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_1_text;
            TextView wheelSel1Text = ViewFinder.findChild(rootView, id);
            if (wheelSel1Text == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_1_title;
            TextView wheelSel1Title = ViewFinder.findChild(rootView, id);
            if (wheelSel1Title == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_1_title_layout;
            ConstraintLayout wheelSel1TitleLayout = ViewFinder.findChild(rootView, id);
            if (wheelSel1TitleLayout == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_2_icon;
            ImageView wheelSel2Icon = ViewFinder.findChild(rootView, id);
            if (wheelSel2Icon == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_2_title;
            TextView wheelSel2Title = ViewFinder.findChild(rootView, id);
            if (wheelSel2Title == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_2_title_layout;
            ConstraintLayout wheelSel2TitleLayout = ViewFinder.findChild(rootView, id);
            if (wheelSel2TitleLayout == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_2_txt;
            TextView wheelSel2Txt = ViewFinder.findChild(rootView, id);
            if (wheelSel2Txt == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_3_icon;
            ImageView wheelSel3Icon = ViewFinder.findChild(rootView, id);
            if (wheelSel3Icon == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_3_title;
            TextView wheelSel3Title = ViewFinder.findChild(rootView, id);
            if (wheelSel3Title == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_3_title_layout;
            ConstraintLayout wheelSel3TitleLayout = ViewFinder.findChild(rootView, id);
            if (wheelSel3TitleLayout == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_3_txt;
            TextView wheelSel3Txt = ViewFinder.findChild(rootView, id);
            if (wheelSel3Txt == null) {
                break missingId;
            }

            id = ViewIds.wheel_sel_50;
            CheckableLinearLayout wheelSel50 = ViewFinder.findChild(rootView, id);
            if (wheelSel50 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again and also passed as
            // wheelNormalViewLayout, so both constructor slots receive the same object.
            return new WheelNormalViewBinding((ConstraintLayout) rootView, coin, coinBalance,
                    coinText, enter, titleSub1, titleSub2, titleSub3, wheelBottomText,
                    wheelCoinLayout, wheelNormalViewLayout, wheelRank, wheelRecord, wheelRule,
                    wheelSel1, wheelSel10, wheelSel1Icon, wheelSel1Text, wheelSel1Title,
                    wheelSel1TitleLayout, wheelSel2Icon, wheelSel2Title, wheelSel2TitleLayout,
                    wheelSel2Txt, wheelSel3Icon, wheelSel3Title, wheelSel3TitleLayout, wheelSel3Txt,
                    wheelSel50);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable; for example, if the wheel_rule view is absent, id still equals
        // ViewIds.wheel_rule and the message ends with a name such as id/wheel_rule. An id these
        // resources do not know would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull promise on bind; callers cannot
        // get a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

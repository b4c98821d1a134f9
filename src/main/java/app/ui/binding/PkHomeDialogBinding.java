/*
 * Gives typed access to fifteen child views of the dialog_pk_home layout under a RelativeLayout
 * root, including a MagicIndicator and a ViewPager. bind looks up every child in a fixed order,
 * stops at the first lookup that returns null and throws a NullPointerException naming that view's
 * resource. inflate builds the layout, optionally adds it to a parent, and binds the new root. An
 * instance is created only through bind, so each public field is non-null and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.common.other.view.MediumTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class PkHomeDialogBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind fills it by casting the root view rather than by an id
     * lookup.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView pkHomeSetting;

    @NonNull
    public final LinearLayout matchActionLayout;

    @NonNull
    public final LinearLayout matchBt;

    @NonNull
    public final RelativeLayout matchDesc;

    @NonNull
    public final TextView matchDescContent;

    @NonNull
    public final MediumTextView matchDescTitle;

    @NonNull
    public final ImageView matchDescTop;

    @NonNull
    public final RelativeLayout matchTask;

    @NonNull
    public final TextView matchTaskContent;

    @NonNull
    public final MediumTextView matchTaskTitle;

    @NonNull
    public final TextView matchTopNum;

    @NonNull
    public final MagicIndicator matchingIndicator;

    @NonNull
    public final ViewPager matchingPager;

    @NonNull
    public final ImageView pkIcon;

    @NonNull
    public final MediumTextView pkText;

    /**
     * Private: instances come only from bind, which has checked every argument for null. The
     * sixteen parameters are positional, so the argument order in bind must match this list
     * exactly.
     */
    private PkHomeDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView pkHomeSetting,
            @NonNull LinearLayout matchActionLayout, @NonNull LinearLayout matchBt,
            @NonNull RelativeLayout matchDesc, @NonNull TextView matchDescContent,
            @NonNull MediumTextView matchDescTitle, @NonNull ImageView matchDescTop,
            @NonNull RelativeLayout matchTask, @NonNull TextView matchTaskContent,
            @NonNull MediumTextView matchTaskTitle, @NonNull TextView matchTopNum,
            @NonNull MagicIndicator matchingIndicator, @NonNull ViewPager matchingPager,
            @NonNull ImageView pkIcon, @NonNull MediumTextView pkText) {
        this.root = root;
        this.pkHomeSetting = pkHomeSetting;
        this.matchActionLayout = matchActionLayout;
        this.matchBt = matchBt;
        this.matchDesc = matchDesc;
        this.matchDescContent = matchDescContent;
        this.matchDescTitle = matchDescTitle;
        this.matchDescTop = matchDescTop;
        this.matchTask = matchTask;
        this.matchTaskContent = matchTaskContent;
        this.matchTaskTitle = matchTaskTitle;
        this.matchTopNum = matchTopNum;
        this.matchingIndicator = matchingIndicator;
        this.matchingPager = matchingPager;
        this.pkIcon = pkIcon;
        this.pkText = pkText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PkHomeDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block, skipping the return. For example, if the first
        // eleven lookups succeed and dialogPkMatchingIndicator is missing, the pager, iv1 and tv1
        // are never looked up, and the message names dialogPkMatchingIndicator.
        missingId: {
            id = R.id.dialogPkHomeSetting;
            ImageView pkHomeSetting = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialogPkHomeSetting);
            if (pkHomeSetting == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchActionLayout;
            // The cast assumes the view with this id is a LinearLayout; a different type throws
            // ClassCastException here instead of reaching the missing-view message.
            LinearLayout matchActionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchActionLayout);
            if (matchActionLayout == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchBt;
            LinearLayout matchBt = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchBt);
            if (matchBt == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchDesc;
            RelativeLayout matchDesc = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchDesc);
            if (matchDesc == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchDescContent;
            TextView matchDescContent = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchDescContent);
            if (matchDescContent == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchDescTitle;
            MediumTextView matchDescTitle = (MediumTextView) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchDescTitle);
            if (matchDescTitle == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchDescTop;
            ImageView matchDescTop = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchDescTop);
            if (matchDescTop == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchTask;
            RelativeLayout matchTask = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchTask);
            if (matchTask == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchTaskContent;
            TextView matchTaskContent = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchTaskContent);
            if (matchTaskContent == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchTaskTitle;
            MediumTextView matchTaskTitle = (MediumTextView) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchTaskTitle);
            if (matchTaskTitle == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchTopNum;
            TextView matchTopNum = (TextView) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchTopNum);
            if (matchTopNum == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchingIndicator;
            // MagicIndicator comes from an external indicator library; it is cast like any other
            // view, so its declared type in the layout must match.
            MagicIndicator matchingIndicator = (MagicIndicator) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchingIndicator);
            if (matchingIndicator == null) {
                break missingId;
            }
            id = R.id.dialogPkMatchingVp;
            ViewPager matchingPager = (ViewPager) ViewFinder.findChildViewById(rootView, R.id.dialogPkMatchingVp);
            if (matchingPager == null) {
                break missingId;
            }
            // pkIcon and pkText are bound to ids iv1 and tv1, so the field names differ from the
            // layout ids; search the layout by these ids when editing it.
            id = R.id.iv1;
            ImageView pkIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv1);
            if (pkIcon == null) {
                break missingId;
            }
            id = R.id.tv1;
            MediumTextView pkText = (MediumTextView) ViewFinder.findChildViewById(rootView, R.id.tv1);
            if (pkText == null) {
                break missingId;
            }
            // Reached only when all fourteen id lookups returned a view. The root cast throws
            // ClassCastException if the layout's top view is not a RelativeLayout.
            return new PkHomeDialogBinding((RelativeLayout) rootView, pkHomeSetting,
                    matchActionLayout, matchBt, matchDesc, matchDescContent, matchDescTitle,
                    matchDescTop, matchTask, matchTaskContent, matchTaskTitle, matchTopNum,
                    matchingIndicator, matchingPager, pkIcon, pkText
            );
        }
        // id still holds the failed lookup's id; getResourceName turns it into a
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overload with no parent and no attaching, so the root receives no layout params from a
     * parent.
     */
    @NonNull
    public static PkHomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkHomeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the dialog's own root rather than the parent,
        // which is the view bind expects.
        View root = inflater.inflate(R.layout.dialog_pk_home, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Wraps the dialog_honor_model_activity_msg_rec layout: a ConstraintLayout root plus seven
 * required child views held in final fields. inflate creates the tree and passes its root to bind.
 * bind checks every child by id, casts each to its field type, and only then builds the binding
 * through the private constructor. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class DialogHonorModelActivityMsgRecBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout; bind casts the incoming root to that class
     * after all child lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and non-null once the binding exists, because bind constructs it
     * only after every lookup has passed its null check.
     */
    @NonNull
    public final TextView activityMsgRecAddNum;

    @NonNull
    public final ImageView activityMsgRecImg;

    @NonNull
    public final TextView activityMsgRecName;

    @NonNull
    public final TextView activityMsgRecRank;

    @NonNull
    public final ImageView activityMsgRecRankIcon;

    @NonNull
    public final TextView activityMsgRecTime;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Private, so bind is the only way to create an instance; the argument order in bind's return
     * statement must match this parameter list.
     */
    private DialogHonorModelActivityMsgRecBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView activityMsgRecAddNum, @NonNull ImageView activityMsgRecImg,
            @NonNull TextView activityMsgRecName, @NonNull TextView activityMsgRecRank,
            @NonNull ImageView activityMsgRecRankIcon, @NonNull TextView activityMsgRecTime,
            @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.activityMsgRecAddNum = activityMsgRecAddNum;
        this.activityMsgRecImg = activityMsgRecImg;
        this.activityMsgRecName = activityMsgRecName;
        this.activityMsgRecRank = activityMsgRecRank;
        this.activityMsgRecRankIcon = activityMsgRecRankIcon;
        this.activityMsgRecTime = activityMsgRecTime;
        this.constraintLayout = constraintLayout;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate entry point here, so callers must always pass parent and the attach
     * flag; attachToParent true requires a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static DialogHonorModelActivityMsgRecBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the inflated root, which bind
        // needs; a non-null parent only supplies layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.dialog_honor_model_activity_msg_rec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHonorModelActivityMsgRecBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block past the return; because id is updated before
        // each lookup, it names the failing view at the break.
        missingId: {
            id = R.id.activity_msg_rec_add_num;
            // A null result casts without error; a view of the wrong class under this id throws
            // ClassCastException rather than the missing-view error.
            TextView activityMsgRecAddNum = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (activityMsgRecAddNum == null) {
                break missingId;
            }

            id = R.id.activity_msg_rec_img;
            ImageView activityMsgRecImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (activityMsgRecImg == null) {
                break missingId;
            }

            id = R.id.activity_msg_rec_name;
            TextView activityMsgRecName = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (activityMsgRecName == null) {
                break missingId;
            }

            id = R.id.activity_msg_rec_rank;
            TextView activityMsgRecRank = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (activityMsgRecRank == null) {
                break missingId;
            }

            id = R.id.activity_msg_rec_rank_icon;
            ImageView activityMsgRecRankIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (activityMsgRecRankIcon == null) {
                break missingId;
            }

            id = R.id.activity_msg_rec_time;
            TextView activityMsgRecTime = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (activityMsgRecTime == null) {
                break missingId;
            }

            // The root is also a ConstraintLayout, but this lookup searches by id under rootView.
            // It binds whichever view carries R.id.constraintLayout, and the cast requires
            // that view to be a ConstraintLayout.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; the root cast comes after the child
            // checks, so a missing child is reported first.
            return new DialogHonorModelActivityMsgRecBinding((ConstraintLayout) rootView,
                    activityMsgRecAddNum, activityMsgRecImg, activityMsgRecName,
                    activityMsgRecRank, activityMsgRecRankIcon, activityMsgRecTime,
                    constraintLayout);
        }
        // Example: if every lookup up to activity_msg_rec_rank passes but
        // activity_msg_rec_rank_icon is null, id holds R.id.activity_msg_rec_rank_icon, and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

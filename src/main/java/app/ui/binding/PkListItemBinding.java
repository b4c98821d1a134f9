/*
 * Holds typed references to the views of the item_pk_list layout, which is rooted at a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind finds each required view
 * by id, constructs the binding, or throws naming the first id it could not find.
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

import com.common.other.view.HeaderView;
import com.common.other.view.MediumTextView;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * The constructor is private, so instances come only from bind.
 */
public final class PkListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemPkAvatar;

    @NonNull
    public final ImageView itemPkCountry;

    /**
     * HeaderView is from com.common.other.view. bind casts to it, so the layout must keep that
     * class at itemPkHeader.
     */
    @NonNull
    public final HeaderView itemPkHeader;

    @NonNull
    public final TextView itemPkInvite;

    @NonNull
    public final TextView itemPkLevel;

    /**
     * The field name keeps the id's spelling, tvNikeName. Renaming the id in the layout must
     * update R.id.tvNikeName to match.
     */
    @NonNull
    public final MediumTextView tvNikeName;

    /**
     * Several parameters are ImageView or TextView, so bind must pass them in this order or fields
     * get the wrong views silently.
     */
    private PkListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemPkAvatar,
            @NonNull ImageView itemPkCountry, @NonNull HeaderView itemPkHeader,
            @NonNull TextView itemPkInvite, @NonNull TextView itemPkLevel,
            @NonNull MediumTextView tvNikeName) {
        this.rootView = rootView;
        this.itemPkAvatar = itemPkAvatar;
        this.itemPkCountry = itemPkCountry;
        this.itemPkHeader = itemPkHeader;
        this.itemPkInvite = itemPkInvite;
        this.itemPkLevel = itemPkLevel;
        this.tvNikeName = tvNikeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent set to true needs a non-null parent, or parent.addView throws
     * NullPointerException. The view is added before bind checks its children.
     */
    @NonNull
    public static PkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pk_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout for the final cast. For example, if itemPkAvatar and
     * itemPkCountry are found and itemPkHeader is not, the break leaves id equal to
     * R.id.itemPkHeader, and the remaining views are not looked up.
     */
    @NonNull
    public static PkListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.itemPkAvatar;
            ImageView itemPkAvatar = (ImageView) ViewFinder.find(rootView, R.id.itemPkAvatar);
            if (itemPkAvatar == null) {
                break missingId;
            }

            id = R.id.itemPkCountry;
            ImageView itemPkCountry = (ImageView) ViewFinder.find(rootView, R.id.itemPkCountry);
            if (itemPkCountry == null) {
                break missingId;
            }

            id = R.id.itemPkHeader;
            HeaderView itemPkHeader = (HeaderView) ViewFinder.find(rootView, R.id.itemPkHeader);
            if (itemPkHeader == null) {
                break missingId;
            }

            id = R.id.itemPkInvite;
            TextView itemPkInvite = (TextView) ViewFinder.find(rootView, R.id.itemPkInvite);
            if (itemPkInvite == null) {
                break missingId;
            }

            id = R.id.itemPkLevel;
            TextView itemPkLevel = (TextView) ViewFinder.find(rootView, R.id.itemPkLevel);
            if (itemPkLevel == null) {
                break missingId;
            }

            id = R.id.tvNikeName;
            MediumTextView tvNikeName = (MediumTextView) ViewFinder.find(rootView, R.id.tvNikeName);
            if (tvNikeName == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null.
            return new PkListItemBinding((ConstraintLayout) rootView, itemPkAvatar, itemPkCountry,
                    itemPkHeader, itemPkInvite, itemPkLevel, tvNikeName);
        }
        // The message uses the resource name of the id held at the break, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the obtain-result dialog layout R.layout.dialog_nim_obtain_result_layout: a Button, a
 * RecyclerView, and the LinearLayout root, which is exposed a second time as container. inflate
 * inflates the layout detached, optionally attaches it, and calls bind. bind requires bt_go and
 * rv_goods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class ObtainResultDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btGo;

    /**
     * Same object as getRoot(). bind assigns the root itself here rather than looking up an id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView rvGoods;

    private ObtainResultDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btGo,
            @NonNull LinearLayout container, @NonNull RecyclerView rvGoods) {
        this.rootView = rootView;
        this.btGo = btGo;
        this.container = container;
        this.rvGoods = rvGoods;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObtainResultDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bt_go;
            Button btGo = (Button) ViewFinder.find(rootView, id);
            if (btGo == null) {
                break missingId;
            }

            // This cast runs between the two lookups. A root that is not a LinearLayout throws
            // ClassCastException after bt_go has been found but before rv_goods is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.rv_goods;
            RecyclerView rvGoods = (RecyclerView) ViewFinder.find(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            return new ObtainResultDialogBinding((LinearLayout) rootView, btGo, container, rvGoods);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it without a
     * check.
     */
    @NonNull
    public static ObtainResultDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_nim_obtain_result_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

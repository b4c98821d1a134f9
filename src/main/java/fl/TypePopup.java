package fl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import yx.glo.pala.R;

/**
 * Drop-down under the title of the moment messages: all, moments or follows. A choice tells the
 * listener and closes the popup.
 */
public class TypePopup extends PopupWindow {

    public interface OnTypeSelectListener {
        void onAllSelected();

        void onDynamicSelected();

        void onFollowSelected();
    }

    public TypePopup(Context context, OnTypeSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_dynamic_msg_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View root = getContentView();
        root.findViewById(R.id.pop_type_all).setOnClickListener(v -> {
            dismiss();
            listener.onAllSelected();
        });
        root.findViewById(R.id.pop_type_dynamic).setOnClickListener(v -> {
            dismiss();
            listener.onDynamicSelected();
        });
        root.findViewById(R.id.pop_type_follow).setOnClickListener(v -> {
            dismiss();
            listener.onFollowSelected();
        });
    }
}

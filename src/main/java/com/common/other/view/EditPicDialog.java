/*
 * Shows a wrap-content dialog of picture actions, and the caller switches its option rows between
 * two layouts. The constructor inflates the layout and binds the views only when the window
 * exists, and the cancel view simply dismisses. setPickOptions then chooses which second option is
 * visible and gives one caller listener to every visible option, so the caller tells them apart by
 * view id.
 */
package com.common.other.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dialog.BaseDialog;

import yx.glo.pala.R;

public class EditPicDialog extends BaseDialog {


    private TextView pickImage;
    private View pickAppfaceH5, pickDelete;

    public EditPicDialog(Context context) {
        super(context, true, R.style.msDialogTheme);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_edit_pic_pick);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            pickImage = findViewById(R.id.pick_image);
            pickAppfaceH5 = findViewById(R.id.pick_appface_h5);
            pickDelete = findViewById(R.id.pick_delete);
            findViewById(R.id.pick_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Appface mode shows the H5 option and hides delete; otherwise the reverse. The image option
     * is wired in both modes. The listener is not wrapped to dismiss the dialog, so the caller
     * closes it if needed.
     */
    public void setPickOptions(boolean isAppface, View.OnClickListener onClickListener) {
        if (isAppface) {
            pickAppfaceH5.setVisibility(View.VISIBLE);
            pickDelete.setVisibility(View.GONE);
            pickImage.setOnClickListener(onClickListener);
            pickAppfaceH5.setOnClickListener(onClickListener);
        } else {
            pickAppfaceH5.setVisibility(View.GONE);
            pickDelete.setVisibility(View.VISIBLE);
            pickImage.setOnClickListener(onClickListener);
            pickDelete.setOnClickListener(onClickListener);
        }

    }
}

/*
 * Shows a cancelable bottom sheet offering to save a picture. The mask area and the cancel button
 * both close it, and the save button does nothing until the caller supplies its action.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.util.ScreenUtils2;

import dialog.BaseDialog;

import yx.glo.pala.R;

public class SavePictureDialog extends BaseDialog {
    private Button saveButton;

    public SavePictureDialog(Context context) {
        super(context, true, R.style.DialogStyleBottom);
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_save_picture_layout);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is the ScreenUtils2 screen width cast to int, and the height comes from
            // the layout.
            layoutParams.width = (int) ScreenUtils2.screenWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        Button cancelBtn = findViewById(R.id.dialog_save_picture_cancel);
        saveButton = findViewById(R.id.dialog_save_picture_btn);
        View maskView = findViewById(R.id.dialog_save_picture_view);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call this after construction. The listener alone decides what saving does; this class does
     * not dismiss the sheet when save is tapped. Nothing happens if the button was not found.
     */
    public void setSaveClickListener(View.OnClickListener listener){
        if(saveButton != null){
            saveButton.setOnClickListener(listener);
        }
    }
}

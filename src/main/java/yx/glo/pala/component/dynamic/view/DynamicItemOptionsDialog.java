/*
 * Bottom-sheet dialog of options for one dynamic, built in the constructor. It lays its window out
 * full width at the bottom, then shows the delete button only when the given uid is the logged-in
 * user, and otherwise the report and noun buttons. Callers attach one click listener for all three
 * buttons through setOnOptionClickListener.
 */
package yx.glo.pala.component.dynamic.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.UserLoginInfo;

public class DynamicItemOptionsDialog extends BaseDialog {
    /**举报*/
    private View reportButton;
    /**删除*/
    private View deleteButton;
    private View nounButton;

    public DynamicItemOptionsDialog(Context context,String uid) {
        super(context, false, R.style.DialogStyleBottom);
        Window win = getWindow();
        // With no window the constructor returns before finding any view, leaving every button
        // field null.
        if(win == null){
            return;
        }
        win.setContentView(R.layout.dialog_dynamic_item_options_layout);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setWindowAnimations(R.style.sdkr_animBottomWithDecelerate);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(params);

        nounButton = findViewById(R.id.dialog_dynamic_item_options_noun);
        reportButton = findViewById(R.id.dialog_dynamic_item_options_report);
        deleteButton = findViewById(R.id.dialog_dynamic_item_options_delete);
        View closeBtn = findViewById(R.id.dialog_close_btn);

        if (UserLoginInfo.getInstance().isSelf(uid)) {
            nounButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            nounButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * One listener serves all three buttons, so it must tell them apart by view id; hidden buttons
     * still get it but cannot be tapped while GONE.
     */
    public void setOnOptionClickListener(View.OnClickListener listener){
        nounButton.setOnClickListener(listener);
        reportButton.setOnClickListener(listener);
        deleteButton.setOnClickListener(listener);
    }
}

/*
 * Wraps a single-column options picker, shown as a bottom dialog, that lists the
 * emotion_state_list string array and reports the chosen index and its string to the caller's
 * listener. The constructor builds and styles the picker, loads the array and pins the dialog
 * container to the full screen width at the bottom. selectPosition then moves the wheel and shows
 * it, reusing the one picker on every call.
 */
package yx.glo.pala.component.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.Arrays;

import agora.GlobalHolder;

import app.util.AppUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;

import yx.glo.pala.R;

/**
 * description: 底部情绪选择弹框
 */
public class EmotionPickerDialog {

    private OptionsPickerView picker;

    //回调
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String option);
    }

    public EmotionPickerDialog(Context context, OnItemSelectedListener listener) {
        String[] emotionstates = context.getResources().getStringArray(R.array.emotion_state_list);

        // Only the first-column index is used; it indexes the same array given to setPicker, so
        // the reported string matches the row shown.
        picker = new OptionsPickerBuilder(context, (options1, option2, options3, v) ->
                listener.onItemSelected(options1, emotionstates[options1]))
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setTitleBgColor(GlobalHolder.getContext().getResources().getColor(R.color.color_f5f5f5))
                .setCancelText(AppUtils.getString(R.string.cancel))
                .setCancelColor(GlobalHolder.getContext().getResources().getColor(R.color.black_light_333333))
                .setSubmitText(AppUtils.getString(R.string.ok3))
                .setSubmitColor(GlobalHolder.getContext().getResources().getColor(R.color.black_light_333333))
                .setSubCalSize(14)
                .setContentTextSize(18)
                .setTextColorCenter(GlobalHolder.getContext().getResources().getColor(R.color.black_light_333333))
                .setTextColorOut(GlobalHolder.getContext().getResources().getColor(R.color.gray_99))
                .setLineSpacingMultiplier(2.1f)
                .isAlphaGradient(true)
                .build();

        picker.setPicker(Arrays.asList(emotionstates));

        // When the picker returns no dialog, the layout and window changes are skipped and the
        // picker keeps its defaults.
        Dialog mDialog = picker.getDialog();
        if (mDialog != null) {
            // Width is the display width in pixels and gravity is bottom, with zero side margins,
            // so the panel spans the screen's bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    // 选中指定位置并展示对话框
    public void selectPosition(int position) {
        // Position should be a valid index into the emotion array; it is set before show so the
        // wheel opens on that row.
        picker.setSelectOptions(position);
        picker.show();
    }
}

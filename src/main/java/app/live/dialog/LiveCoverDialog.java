/*
 * Shows a cover image chosen by live style and UI language, with a close control and a checkbox.
 * Audio and video styles get one pair of images and every other style gets another; each pair has
 * a Chinese and a non-Chinese variant. Each change of the checkbox is written at once to the app's
 * key-value store under "live_cover", and checking it does not close the dialog.
 */
package app.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import dialog.BaseDialog;

import agora.LanguageManager;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;

public class LiveCoverDialog extends BaseDialog {
    private Context context;
    private int style;

    /**
     * style is compared with LiveStyle type values in initViews, so it must be set before that
     * call.
     */
    public LiveCoverDialog(Context context,int style) {
        super(context, false, R.style.msDialogTheme);
        this.context = context;
        this.style=style;
        initViews();
    }

    private void initViews() {
        final Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_livecover);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            CheckBox checkBox=findViewById(R.id.dialog_cover_checkbox);
            View closeView=findViewById(R.id.method_colse);
            ImageView coverBg = findViewById(R.id.livecover_bg);
            // For example, a VIDEO style with a non-Chinese language shows livecover_img_audio_en,
            // because audio and video share the same images.
            if(style==LiveStyle.AUDIO.getType()|| style==LiveStyle.VIDEO.getType()){
                if (LanguageManager.getInstance().isChinese()) {
                    coverBg.setBackgroundResource(R.drawable.livecover_img_audio_cn);
                } else {
                    coverBg.setBackgroundResource(R.drawable.livecover_img_audio_en);
                }
            }else{
                if (LanguageManager.getInstance().isChinese()) {
                    coverBg.setBackgroundResource(R.drawable.livecover_img_cn);
                } else {
                    coverBg.setBackgroundResource(R.drawable.livecover_img_en);
                }
            }

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Both checking and unchecking are saved, so the stored value always matches the box's
            // last state; nothing in this dialog reads it back.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppConfigManager.getInstance().getKvStore().putBoolean("live_cover",isChecked);
                }
            });
        }
    }

}

package pay.firstrecharge;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class FullScreenPopup extends PopupWindow {

    public FullScreenPopup() {
        super();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Covers the whole window.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //可以自动获取焦点
        this.setFocusable(true);
        // 半透明黑色背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

}

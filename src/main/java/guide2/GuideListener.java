package guide2;

import com.app.hubert.guide.core.Controller;

/**
 * 新手引导监听
 */

public interface GuideListener {
    /**
     * 引导蒙板显示的时候会回调此方法
     */
    void onShow(Controller controller);

    /**
     * 引导蒙板关闭的时候会回调此方法
     */
    void onDismiss(Controller controller);
}

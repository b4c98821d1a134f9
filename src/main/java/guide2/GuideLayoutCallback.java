package guide2;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/**
 * Called right after the guide overlay layout is inflated, so its views can be set up before it
 * shows.
 */
public interface GuideLayoutCallback {

    /**
     * 这个方法会在引导蒙板布局inflate完成之后立马被调用，可以在这个方法内部做一部分界面的初始化工作
     *
     * @param rootView          引导蒙板的根布局
     * @param liveMainContract 引导控制对象
     */
    void onLayoutReady(View rootView, Controller liveMainContract);
}

/*
 * Drives a twelve-cell prize wheel. A background SpinThread sleeps for an interval and posts an
 * empty message to PanelHandler, whose advance moves the highlight one cell along the ring. Calls
 * go startGame, then tryToStop with the result; after a minimum spin time, tryToStop sets the
 * target gift and starts deceleration. getInterruptTime then stretches the interval up to 300 ms,
 * and once the highlight rests on the target at that speed, advance flashes the cell and opens
 * WheelSurfAwardDialog. fillData loads the cells and resets focus. Focus, interval and the
 * stopping flag are shared between the spin thread and the handler's thread.
 */
package com.common.other.wheelsurf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

import app.time.TimeUtils;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.WheelSurfGift;

public class WheelSurfPanelView extends FrameLayout {

    /**
     * Cells in ring order as filled by bindItems, so an index is a step position, not a layout
     * position.
     */
    private WheelSurfItemView[] items = new WheelSurfItemView[12];

    private Context context;

    /**
     * Ring index of the highlighted cell; advance writes it, and the spin thread reads it through
     * isLanded and isNearTarget.
     */
    private volatile int focusIndex = 0;

    private int pendingIndex = 0;

    /**
     * Start of the current spin; tryToStop uses it to keep the wheel spinning for at least 1500
     * ms.
     */
    private long startTime;

    private int awardNum;
    private List<WheelSurfGift> gifts; //奖品列表

    /**
     * Gift id the wheel must stop on; 0 when the result has no gifts.
     */
    private int targetGiftId = 0;
    private boolean attached = false;
    /**
     * True from startGame until fillData runs or the result dialog has been shown.
     */
    private boolean awaitingResult = false;
    private volatile boolean stopping = false; //正在停止
    /**
     * While true, advance holds the highlight still during the selection flash.
     */
    private boolean selecting = false;
    /**
     * Sleep between steps in ms: 30 while spinning freely, raised in 54 ms steps up to 300 while
     * stopping.
     */
    private volatile int interval = 30;

    private final PanelHandler handler = new PanelHandler(this);

    private SpinThread spinner = null;

    public WheelSurfPanelView(@NonNull Context context) {
        this(context, null);
    }

    public WheelSurfPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfPanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflate(context, R.layout.wheel_surf_panel_layout, this);

        bindItems();
    }

    /**
     * While stopping, slowing begins only when the highlight is exactly five indexes from the
     * target (no wrap-around). After that it continues every step, because interval is no longer
     * 30. For example, with the target at 8 and focus at 3, the sleeps are 84, 138, 192, 246 and
     * 300 ms while focus moves from 4 to 8, so the cap is reached as the target lights. After the
     * cap the wheel keeps stepping at 300 ms until isLanded holds.
     */
    private long getInterruptTime() {
        if (stopping) {
            if (interval > 30 || isNearTarget()) {
                interval += 54;
            }
            if (interval > 300) {
                interval = 300;
            }
        }

        return interval;
    }

    private void advance() {
        // Steps the highlight one cell, wrapping from 11 to 0. frameIndex - 1 is always the
        // previous cell, including at the wrap, where it is 11.
        if (!selecting) {
            int frameIndex = focusIndex + 1;
            focusIndex = frameIndex;
            if (frameIndex >= items.length) {
                focusIndex = 0;
            }
            items[frameIndex - 1].setFocus(false);
            items[focusIndex].setFocus(true);
        }

        // Requiring a running spinner makes this fire once, because stopRunning below makes later
        // queued messages skip it.
        if (isLanded() && spinner != null && spinner.isRunning()) {
            selecting = true;
            items[focusIndex].setSelect(new WheelSurfSelectListener() {
                @Override
                public void onSelectFinished() {
                    // Uses the gifts and awardNum stored by tryToStop; the dialog is created only
                    // after the flash ends.
                    WheelSurfAwardDialog dialog = new WheelSurfAwardDialog(context, gifts, awardNum);
                    dialog.show();

                    awaitingResult = false;
                    selecting = false;
                }
            });
            spinner.stopRunning();
        }
    }

    /**
     * Landed means stopping, slowed to the 300 ms cap, and the highlighted cell holds the target
     * gift id.
     */
    private boolean isLanded() {
        return stopping && interval >= 300 && targetGiftId == items[focusIndex].getGiftId();
    }

    /**
     * Takes the first cell holding the target id (index 0 if none) and compares plain index
     * distance; for example, target 8 and focus 3 give 5.
     */
    private boolean isNearTarget() {
        int currentIndex = focusIndex;
        int index = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].getGiftId() == targetGiftId) {
                index = i;
                break;
            }
        }
        return Math.abs(index - currentIndex) == 5;
    }

    /**
     * Maps layout ids to ring order. Ids 1 to 4 keep positions 0 to 3, then positions 4 to 11 take
     * ids 6, 8, 12, 11, 10, 9, 7 and 5.
     */
    private void bindItems() {
        WheelSurfItemView[] temps = new WheelSurfItemView[12];

        temps[0] = findViewById(R.id.wheel_surf_item1);
        temps[1] = findViewById(R.id.wheel_surf_item2);
        temps[2] = findViewById(R.id.wheel_surf_item3);
        temps[3] = findViewById(R.id.wheel_surf_item4);
        temps[4] = findViewById(R.id.wheel_surf_item5);
        temps[5] = findViewById(R.id.wheel_surf_item6);
        temps[6] = findViewById(R.id.wheel_surf_item7);
        temps[7] = findViewById(R.id.wheel_surf_item8);
        temps[8] = findViewById(R.id.wheel_surf_item9);
        temps[9] = findViewById(R.id.wheel_surf_item10);
        temps[10] = findViewById(R.id.wheel_surf_item11);
        temps[11] = findViewById(R.id.wheel_surf_item12);

        items[0] = temps[0];
        items[1] = temps[1];
        items[2] = temps[2];
        items[3] = temps[3];
        items[4] = temps[5];
        items[5] = temps[7];
        items[6] = temps[11];
        items[7] = temps[10];
        items[8] = temps[9];
        items[9] = temps[8];
        items[10] = temps[6];
        items[11] = temps[4];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the spin thread before detaching so it no longer posts steps for this view.
        release();

        super.onDetachedFromWindow();
    }

    /**
     * The thread checks running at the top of its loop, so it exits after its current sleep.
     */
    private void release() {
        attached = false;

        if (spinner != null) {
            spinner.stopRunning();
        }
        spinner = null;

        stopping = false;
    }

    public void destroy() {
        release();
    }

    /**
     * Also true before fillData runs or while the result dialog is pending, not only while the
     * thread runs.
     */
    public boolean isGameRunning() {
        return awaitingResult || (spinner != null && spinner.isRunning());
    }

    /**
     * Any previous thread is told to stop before a new one replaces it. Speed and the stopping
     * flag are reset so the new spin starts fast.
     */
    public void startGame() {
        awaitingResult = true;

        awardNum = 0;
        gifts = null;

        stopping = false;
        interval = 30;

        if (spinner != null) {
            spinner.stopRunning();
        }

        startTime = TimeUtils.currentTimeMillis();
        spinner = null;

        spinner = new SpinThread(this, handler);
        spinner.start();
    }

    /**
     * gifts must hold at least twelve entries, taken in ring order; a shorter list makes gifts.get
     * throw. Focus returns to cell 0 and awaitingResult clears.
     */
    public void fillData(List<WheelSurfGift> gifts) {
        for (int i = 0; i < items.length; i++) {
            WheelSurfGift gift = gifts.get(i);
            items[i].setInfo(gift.getGiftid(), gift.getPic(), gift.getName(), gift.getType());
        }

        if (focusIndex > 0) {
            items[focusIndex].setFocus(false);
        }
        items[0].setFocus(true);
        focusIndex = 0;

        awaitingResult = false;
    }

    public void tryToStop(final List<WheelSurfGift> gifts, final int awardNum) {
        // Tops the spin up to 1500 ms from startTime: called 400 ms in, it waits 1100 ms; called
        // after 2000 ms, it runs at once.
        final long delay = Math.max(0, 1500 - (TimeUtils.currentTimeMillis() - startTime));
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the first gift decides where the wheel stops; the whole list goes to
                    // the dialog.
                    if (gifts == null || gifts.size() == 0) {
                        targetGiftId = 0;
                        WheelSurfPanelView.this.awardNum = 0;
                        WheelSurfPanelView.this.gifts = null;
                    } else {
                        WheelSurfGift firstGift = gifts.get(0);
                        targetGiftId = firstGift.getGiftid();
                        WheelSurfPanelView.this.awardNum = awardNum;
                        WheelSurfPanelView.this.gifts = gifts;
                    }
                    
                    // Written last; because stopping is volatile, the spin thread sees the target
                    // and gifts once it reads true.
                    stopping = true;
                }
            }, delay);
        }
    }

    /**
     * Runs advance on the looper of the thread that built the panel. The weak reference keeps
     * queued messages from holding the view, and a collected panel turns them into no-ops.
     */
    private static class PanelHandler extends Handler {

        private WeakReference<WheelSurfPanelView> panelRef;

        PanelHandler(WheelSurfPanelView panel) {
            panelRef = new WeakReference<>(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            WheelSurfPanelView panel = panelRef != null ? panelRef.get() : null;
            if (panel != null) {
                panel.advance();
            }
        }
    }

    /**
     * Sleeps for getInterruptTime, posts one step, and stops after landing, after stopRunning
     * clears running, or once the panel is collected.
     */
    private static class SpinThread extends Thread {

        private WeakReference<WheelSurfPanelView> panelRef;
        private PanelHandler handler;
        private volatile boolean running = true;

        SpinThread(WheelSurfPanelView panelView, PanelHandler handler) {
            panelRef = new WeakReference<>(panelView);
            this.handler = handler;

            this.running = true;
        }

        public boolean isRunning() {
            return running;
        }

        public synchronized void stopRunning() {
            this.running = false;
        }

        @Override
        public void run() {
            super.run();

            while (running && panelRef != null) {
                WheelSurfPanelView panel = panelRef.get();
                if (panel == null) {
                    break;
                }
                try {
                    Thread.sleep(panel.getInterruptTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }

                if (panel.isLanded()) {
                    break;
                }
            }
        }
    }
}

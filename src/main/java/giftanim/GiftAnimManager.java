package giftanim;

import java.util.LinkedList;

import com.common.other.gift.NewGiftFrameLayout;

import gift.GiftModel;

/**
 * Shows gift messages in up to three small gift frames. A message joins a frame that shows the
 * same gift from the same sender, else takes a free frame, else waits; a frame that is dismissed
 * takes the next waiting message.
 */
public class GiftAnimManager {

    private NewGiftFrameLayout[] frames = new NewGiftFrameLayout[0];
    private final LinkedList<GiftModel> pending = new LinkedList<>();

    public void bindLayouts(NewGiftFrameLayout layout1, NewGiftFrameLayout layout2, NewGiftFrameLayout layout3) {
        frames = new NewGiftFrameLayout[]{layout1, layout2, layout3};
        for (NewGiftFrameLayout frame : frames) {
            frame.setGiftFrameListener(this::showNext);
        }
    }

    public void bindViews(NewGiftFrameLayout layout1, NewGiftFrameLayout layout2, NewGiftFrameLayout layout3) {
        bindLayouts(layout1, layout2, layout3);
    }

    public void addGiftMessage(GiftModel model) {
        if (model == null) {
            return;
        }
        if (!show(model)) {
            pending.add(model);
        }
    }

    public void add(GiftModel model) {
        addGiftMessage(model);
    }

    /** Drops the waiting messages and lets the frames go. */
    public void release() {
        pending.clear();
        for (NewGiftFrameLayout frame : frames) {
            frame.setGiftFrameListener(null);
        }
        frames = new NewGiftFrameLayout[0];
    }

    public void clear() {
        release();
    }

    private boolean show(GiftModel model) {
        for (NewGiftFrameLayout frame : frames) {
            if (frame.isSameFrame(model)) {
                if (!frame.canSetNextData()) {
                    return false;
                }
                frame.setGiftModel(model, false);
                return true;
            }
        }
        for (NewGiftFrameLayout frame : frames) {
            if (!frame.isShowing() && frame.canSetNextData()) {
                frame.setGiftModel(model, true);
                return true;
            }
        }
        return false;
    }

    private void showNext() {
        while (!pending.isEmpty() && show(pending.peek())) {
            pending.poll();
        }
    }
}

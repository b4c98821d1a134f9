/*
 * A first-in, first-out queue of gift display data that feeds a single bound GiftWinFrameLayout.
 * add enqueues valid items and tries to show one when the queue was empty. showNext takes the
 * oldest item only while the layout is neither showing nor still ending. When the layout reports
 * dismiss(0), hideFrame plays the end animation and, when it finishes, marks the layout ended and
 * shows the next item. bindLayout must be called before add, because showNext uses frameLayout
 * directly.
 */
package gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.common.other.gift.GiftWinFrameLayout;

import java.util.Deque;
import java.util.LinkedList;

import yx.glo.pala.common.gift.widget.giftwin.GiftWinModel;

public class GiftWinQueue implements GiftWinFrameLayout.DismissListener
{

    private Deque<GiftWinModel.GiftWinData> queue = new LinkedList<>();

    private GiftWinFrameLayout frameLayout;


    public GiftWinQueue(Context context)
    {

    }

    private void enqueue(GiftWinModel.GiftWinData data)
    {

        // Items without a gift id are dropped silently.
        if (data == null || TextUtils.isEmpty(data.getGiftid()))
        {
            return;
        }

        // An empty queue means nothing is waiting, so the new item is offered at once. Otherwise
        // it waits for the dismiss and animation-end chain to reach showNext.
        if (queue.size() == 0)
        {
            queue.add(data);
            showNext();
        }
        else
        {
            queue.add(data);
        }
    }


    private GiftWinModel.GiftWinData poll()
    {
        try
        {
            if (queue.size() > 0)
            {
                // pollFirst removes the oldest item, which keeps the display order the same as the
                // arrival order.
                return queue.pollFirst();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    private void hideFrame(final GiftWinFrameLayout frame, int index)
    {

        frame.setCurrentShowStatus(false);
        Animator animator = frame.endAnmation();
        // When endAnmation returns null, no listener is added, so this path never calls showNext.
        if (animator != null)
        {
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    frame.CurrentEndStatus(true);
                    showNext();
                }
            });

        }
    }


    public void clearAll()
    {
        if (queue != null)
        {
            queue.clear();
        }
        if (frameLayout != null)
        {
            frameLayout.stopCheckGiftCount();
            frameLayout.clearHandler();
        }
    }

    public boolean isEmpty()
    {
        return queue == null || queue.size() == 0;
    }

    @Override
    public void dismiss(int index)
    {
        // Only index 0 is handled, which matches the index that bindLayout gives the layout.
        if (index == 0)
        {
            GiftWinFrameLayout view = frameLayout;
            hideFrame(view, index);
        }
    }


    public void add(GiftWinModel.GiftWinData data)
    {
        enqueue(data);
    }

    public void resetLayout()
    {
        if (queue != null)
        {
            queue.clear();
        }
        if (frameLayout != null)
        {
            frameLayout.resetGiftLayout();
        }
    }

    public void bindLayout(GiftWinFrameLayout layout)
    {
        frameLayout = layout;
        frameLayout.setIndex(0);
        frameLayout.firstHideLayout();
        frameLayout.setGiftAnimationListener(this);
    }

    public void showNext()
    {
        // The item is polled only while the layout is idle. If setPartGift rejects it, the item
        // has already been removed and is dropped without animation.
        if (!isEmpty() &&
                !frameLayout.isShowing() && frameLayout.isEnd())
        {
            GiftWinModel.GiftWinData data = poll();
            if (data != null && frameLayout.setPartGift(data))
            {
                frameLayout.startAnimation();
            }
        }
    }
}

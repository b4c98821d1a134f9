/*
 * A loading dialog whose delayShow posts show() to a Handler created in the constructor. dismiss()
 * cancels any pending post and drops the handler, which also makes every later show() do nothing.
 */
package loading;

import android.content.Context;
import android.os.Handler;

import com.mt.http.iface.ILoading;

import app.util.Logger2;
import dialog.BaseDialog;

public class DelayedLoadingDialog extends BaseDialog implements ILoading
{

    private Handler handler = null;

    private int delayMillis = 1000;

    @Override
    public void delayShow()
    {
        // Shows after 1000 ms unless dismiss() removes the task first; after dismiss() it stays
        // hidden, as show() does.
        if (handler != null)
            handler.postDelayed(showTask, delayMillis);
    }

    private Runnable showTask = new Runnable()
    {

        @Override
        public void run()
        {
            show();
        }
    };

    public DelayedLoadingDialog(Context context, int theme)
    {
        super(context, true, theme);
        // new Handler() binds to the constructing thread's Looper, so the delayed show runs on
        // that thread, and construction needs a thread that has a Looper.
        handler = new Handler();
    }

    @Override
    public void dismiss()
    {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;
        // super.dismiss is called only when the dialog is actually showing.
        if (isShowing())
        {
            super.dismiss();
        }
    }

    @Override
    public void show()
    {
        if (handler != null)
        {
            // Exceptions thrown by super.show are logged instead of passed to the caller.
            try
            {
                super.show();

            } catch (Exception e)
            {
                Logger2.getInstance().error(e);
            }
        }
    }

}

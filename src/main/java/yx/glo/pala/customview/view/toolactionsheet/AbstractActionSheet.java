/*
 * Base layout for action sheet views: each subclass builds its own content and must accept an
 * ActionSheetListener, and all of them share an accessor for the application object.
 */
package yx.glo.pala.customview.view.toolactionsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import yx.glo.pala.component.common.LoveClubApplication;

public abstract class AbstractActionSheet extends RelativeLayout {
    public AbstractActionSheet(Context context) {
        super(context);
    }

    public AbstractActionSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractActionSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public abstract void setActionSheetListener(ActionSheetListener listener);

    public interface ActionSheetListener {
    }

    /**
     * Casts the application context, so it throws ClassCastException if the app's Application is
     * not a LoveClubApplication.
     */
    protected LoveClubApplication application() {
        return (LoveClubApplication) getContext().getApplicationContext();
    }


}

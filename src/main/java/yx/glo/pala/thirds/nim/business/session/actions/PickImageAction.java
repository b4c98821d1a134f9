/*
 * Base for actions that deliver a picked image as a File; onActivityResult does nothing here, so
 * subclasses must call onPicked themselves, as ImageAction does from its picker callback.
 */
package yx.glo.pala.thirds.nim.business.session.actions;

import android.content.Intent;

import java.io.File;

public abstract class PickImageAction extends BaseAction {

    protected PickImageAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected abstract void onPicked(File file);
}

/*
 * Activity that runs the base setup in onCreate and then finishes at once, exiting with the
 * slide-out transition.
 */
package yx.glo.pala.base.activity;

import android.os.Bundle;

public class EmptyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

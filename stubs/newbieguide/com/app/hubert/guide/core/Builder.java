// Stand-in for NewbieGuide (com.app.hubert.guide.core.Builder), which no served repository has:
// the settings of a newbie guide, made for the activity it shows on.
package com.app.hubert.guide.core;

import android.app.Activity;

public class Builder {

    final Activity activity;

    public Builder(Activity activity) {
        this.activity = activity;
    }
}

/*
 * Overrides the campaign tracking receiver's onReceive with an empty body, so received broadcasts
 * start no work here.
 */
package yx.glo.pala.common.refferer;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class InstallReferrerReceiver extends CampaignTrackingReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}

/*
 * Defines a broadcast receiver, its listener interface, and the action string that names billing
 * purchase-update broadcasts.
 */
package yx.glo.pala.thirds.pay.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    public interface IabBroadcastListener {
    }

    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    public IabBroadcastReceiver(IabBroadcastListener pIabBroadcastListener) {

    }

    @Override
    public void onReceive(Context pContext, Intent pIntent) {

    }
}

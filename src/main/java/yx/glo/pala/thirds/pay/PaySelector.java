/*
 * Opens the app's pay screen. startPayActivity points the given intent, or a fresh one, at
 * AppPayNewActivity and starts it from the context. startDefaultPay does the same, passing the
 * Google channel constant.
 */
package yx.glo.pala.thirds.pay;

import android.content.Context;
import android.content.Intent;

import app.pala.component.newpay.AppPayNewActivity;

public class PaySelector {
    public static void startPayActivity(Context pContext,Intent pIntent,PAY_CHANENEL pPAY_CHANENEL)
    {
        // Null is replaced by an empty intent, and any extras a caller has set pass through
        // unchanged.
        if(pIntent==null)
            pIntent = new Intent();

        pIntent.setClass(pContext, AppPayNewActivity.class);

        pContext.startActivity(pIntent);

    }

    public static final PAY_CHANENEL defaultChannel=PAY_CHANENEL.Google;

    public static void startDefaultPay(Context pContext,Intent pIntent)
    {
        startPayActivity(pContext,pIntent,defaultChannel);
    }
    public enum PAY_CHANENEL
    {
        Google("google_iap");

        PAY_CHANENEL(String pstrName)
        {
            name = pstrName;
        }
        String name;
        public String getName(){return name;}
    }
}

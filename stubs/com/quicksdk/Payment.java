// Stand-in for the QuickSDK channel SDK's payment (a billing service, not rebuilt): logs the order
// and answers unpaid, unless a test's own call has set it to answer paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean answerPaid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For tests only: nothing in the app calls it. */
    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Sdk.log("pay " + order + " " + role);
        if (answerPaid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(),
                    order.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "no billing service");
        }
    }
}

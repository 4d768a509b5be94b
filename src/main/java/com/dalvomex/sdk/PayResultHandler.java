/*
 * Dispatches payment results. Pay and order-query results are wrapped in runnables and posted
 * through DalvoMex.restWorker. onPaymentSuccess is a hook that BillCreateTask calls when the
 * server answers with code 0.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLOrder;
import com.dalvomex.DalvoMex;
import com.dalvomex.PayCallback;
import com.dalvomex.QueryOrderCallback;
import com.dalvomex.exception.MLException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayResultHandler {

    /**
     * Callbacks are always routed through restWorker.postToMain instead of being invoked here.
     */
    protected void notifyPayCallback(PayCallback callback, String obj, MLException ex) {
        DalvoMex.restWorker.postToMain(new PayCallbackRunnable(this, callback, obj, ex));
    }

    protected void notifyQueryCallback(QueryOrderCallback callback, List<MLOrder> obj, MLException ex) {
        DalvoMex.restWorker.postToMain(new QueryOrderCallbackRunnable(this, callback, obj, ex));
    }

    /**
     * Does nothing by default. BillCreateTask.run catches any JSONException or MLException thrown
     * here and sends it to the pay callback.
     */
    public void onPaymentSuccess(BillCreateTask task, String objectId, JSONObject result) throws JSONException, MLException {

    }
}

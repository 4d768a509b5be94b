/*
 * Runs a receipt check through ReceiptService, which reports to the callback given at
 * construction.
 */
package com.dalvomex;

import com.dalvomex.sdk.ReceiptService;

final class VerifyReceiptTask implements Runnable {

    final MLReceipt receipt;

    final VerifyReceiptCallback callback;

    VerifyReceiptTask(MLReceipt receipt, VerifyReceiptCallback callback) {
        this.receipt = receipt;
        this.callback = callback;
    }

    @Override
    public void run() {
        // notifyDone() runs on the session thread.
        ReceiptService.verifyReceipt(receipt, callback).notifyDone();
    }
}

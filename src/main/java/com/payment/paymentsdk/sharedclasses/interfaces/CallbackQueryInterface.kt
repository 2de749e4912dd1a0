/*
 * Has two outcomes, one per query: onResult receives the transaction details, and onError receives
 * the gateway's code and message.
 */
package com.payment.paymentsdk.sharedclasses.interfaces

import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

/** Implemented by the host app to receive the outcome of a transaction query. */
interface CallbackQueryInterface {
    fun onResult(details: PaymentSdkTransactionDetails)
    fun onError(error: PaymentSdkError)
}

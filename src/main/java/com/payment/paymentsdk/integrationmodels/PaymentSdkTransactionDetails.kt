package com.payment.paymentsdk.integrationmodels

/** The queried transaction, as the gateway reported it. */
data class PaymentSdkTransactionDetails(
    val transactionReference: String,
    val amount: String,
    val currency: String,
    val status: String,
    val message: String
)

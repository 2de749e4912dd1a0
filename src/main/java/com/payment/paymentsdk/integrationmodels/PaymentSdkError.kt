package com.payment.paymentsdk.integrationmodels

/** The gateway's error: its code (null when not a number) and message. */
data class PaymentSdkError(val code: Int?, val msg: String?)

package com.payment.paymentsdk.sharedclasses.model.request

/** Either the percentage or the amount is set; discountCards is comma-separated. */
data class CardDiscounts(
    val discountPercentage: Double? = null,
    val discountAmount: Double? = null,
    val discountCards: String,
    val discountTitle: String
)

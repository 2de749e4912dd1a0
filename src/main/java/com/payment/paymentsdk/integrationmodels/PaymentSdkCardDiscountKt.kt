/*
 * Builds the request-model CardDiscounts from a discount and joins its cards with commas.
 */
@file:JvmName("PaymentSdkCardDiscountKt")

package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.model.request.CardDiscounts

/**
 * A value of 10.0 goes to discountPercentage when isPercentage is set, and otherwise to
 * discountAmount. Cards [a, b] become "a,b".
 */
fun PaymentSdkCardDiscount.toCardDiscounts() =
    if (isPercentage) {
        CardDiscounts(
            discountPercentage = discountValue,
            discountCards = discountCards.joinToString(","),
            discountTitle = discountTitle
        )
    } else {
        CardDiscounts(
            discountAmount = discountValue,
            discountCards = discountCards.joinToString(","),
            discountTitle = discountTitle
        )
    }

/*
 * Parcelable discount definition: a card list, a value, a title, and whether the value is a
 * percentage.
 */
package com.payment.paymentsdk.integrationmodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSdkCardDiscount(
    val discountCards: List<String>,
    val discountValue: Double,
    val discountTitle: String,
    val isPercentage: Boolean
) : Parcelable

/*
 * Parcelable card approval settings: validation URL, BIN length and a block-if-no-response flag.
 */
package com.payment.paymentsdk.integrationmodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSdkCardApproval(
    val validationUrl: String,
    val binLength: Int,
    val blockIfNoResponse: Boolean
) : Parcelable

/*
 * Copies each field of the parcelable card approval settings, in order, into the request-model
 * CardApproval.
 */
@file:JvmName("PaymentSdkCardApprovalKt")

package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.model.request.CardApproval

fun PaymentSdkCardApproval.toCardApproval() =
    CardApproval(validationUrl, binLength, blockIfNoResponse)

/*
 * Parcelable, mutable holder for the server and client keys, merchant country code, profile ID and
 * transaction reference.
 */
package com.payment.paymentsdk.integrationmodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSDKQueryConfiguration(
    var serverKey: String,
    var clientKey: String,
    var merchantCountryCode: String,
    var profileID: String,
    var transactionReference: String
) : Parcelable

/*
 * Keeps the chosen region, GLOBAL by default; only a in this file can change it.
 */
package com.payment.paymentsdk.sharedclasses

import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion

/** The region whose gateway the SDK talks to. */
internal var selectedRegion = PaymentSdkRegion.GLOBAL
    private set

fun a(region: PaymentSdkRegion) {
    selectedRegion = region
}

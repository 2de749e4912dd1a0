/*
 * GLOBAL is the default region and the fallback key for gateway lookup.
 */
package com.payment.paymentsdk.integrationmodels

/** Region of the merchant's payment gateway, picked from the merchant's country code. */
enum class PaymentSdkRegion {
    UAE, EGYPT, OMAN, JORDAN, IRAQ, KUWAIT, KSA, GLOBAL
}

/*
 * Holds the merchant's keys as process-wide state; the gateway client reads serverKey each time it
 * sends a query. a reads the bundled gateway list on every call.
 */
package com.payment.paymentsdk.helper

import com.payment.paymentsdk.sharedclasses.selectedRegion

import java.util.Properties

/** Holds the merchant's keys and finds the selected region's gateway. */
object a_2 {
    internal var serverKey = ""
    internal var clientKey = ""

    fun b(serverKey: String) {
        this.serverKey = serverKey
    }

    fun a(clientKey: String) {
        this.clientKey = clientKey
    }

    /** The base URL of the selected region's gateway, from payment_sdk_gateways.properties. */
    fun a(): String {
        val gateways = Properties()
        javaClass.getResourceAsStream("/payment_sdk_gateways.properties")!!.use { gateways.load(it) }
        // A region with no entry falls back to GLOBAL's URL.
        return gateways.getProperty(selectedRegion.name) ?: gateways.getProperty("GLOBAL")
    }
}

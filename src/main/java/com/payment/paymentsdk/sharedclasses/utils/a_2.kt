/*
 * POSTs a two-field JSON query to baseUrl plus payment/query and returns the reply body as text
 * for the repository to parse.
 */
package com.payment.paymentsdk.sharedclasses.utils

import com.payment.paymentsdk.helper.a_2 as SharedHelper

import org.json.JSONObject

import java.net.HttpURLConnection
import java.net.URL

/** Talks to the payment gateway at [baseUrl], authorised by the stored server key. */
class a_2(private val baseUrl: String) {
    /** Posts the query for a transaction and returns the gateway's reply; IOException when it can't be reached. */
    fun a(profileID: String, transactionReference: String): String {
        // baseUrl is joined without a separator, so it must end with a slash.
        val connection = URL(baseUrl + "payment/query").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", SharedHelper.serverKey)
        val query = JSONObject().put("profileID", profileID).put("transactionReference", transactionReference)
        connection.outputStream.use { it.write(query.toString().toByteArray()) }
        // Statuses of 400 and up are read from errorStream, so the gateway's JSON error still
        // reaches the repository. Reading responseCode throws IOException when the gateway can't
        // be reached.
        val reply = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return reply?.bufferedReader()?.use { it.readText() }.orEmpty()
    }
}

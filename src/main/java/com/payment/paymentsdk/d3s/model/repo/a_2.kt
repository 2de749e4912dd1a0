/*
 * Fetches one transaction from the gateway client as a JSON string and turns it into transaction
 * details. A reply that has a code key becomes a QueryError. Otherwise all five detail fields must
 * be present, or reading them throws JSONException.
 */
package com.payment.paymentsdk.d3s.model.repo

import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.sharedclasses.utils.a_2 as ApiService

import org.json.JSONObject

/** The gateway's error reply. */
class QueryError(val code: String, val msg: String?) : Exception(msg)

class a_2(private val apiService: ApiService) {
    /**
     * The transaction's details; throws [QueryError] when the gateway answers with an error,
     * JSONException when its reply can't be read and IOException when it can't be reached.
     */
    fun a(transactionReference: String, profileID: String): PaymentSdkTransactionDetails {
        // An empty reply, which the client returns when no body stream exists, fails here with
        // JSONException.
        val reply = JSONObject(apiService.a(profileID, transactionReference))
        if (reply.has("code")) throw QueryError(reply.getString("code"), reply.optString("msg"))
        return PaymentSdkTransactionDetails(
            reply.getString("transactionReference"),
            reply.getString("amount"),
            reply.getString("currency"),
            reply.getString("status"),
            reply.getString("message")
        )
    }
}

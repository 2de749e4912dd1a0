/*
 * Holds the card validation settings: the URL, the BIN length and whether to block when there is
 * no response.
 */
package com.payment.paymentsdk.sharedclasses.model.request

data class CardApproval(
    val validationUrl: String,
    val binLength: Int,
    val blockIfNoResponse: Boolean
)

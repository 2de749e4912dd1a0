/*
 * Shows message in a long-duration toast for the given context.
 */
package com.payment.paymentsdk.helper.utilities

import android.content.Context
import android.widget.Toast

fun a(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

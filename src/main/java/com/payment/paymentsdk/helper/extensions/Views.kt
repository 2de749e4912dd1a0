/*
 * Shows the view when show is true; otherwise sets it to GONE.
 */
package com.payment.paymentsdk.helper.extensions

import android.view.View

fun View.a(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/*
 * Runs a query as a host app would: a host activity that implements the callback starts the SDK
 * screen, and query pumps the main looper until that screen finishes. The result is whatever
 * reached the callback, or else the last toast, so a test can compare either kind with one
 * assertion.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.os.Looper
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A host app's activity, keeping what reached its callback. */
class HostActivity : Activity(), CallbackQueryInterface {
    var outcome: Any? = null

    override fun onResult(details: PaymentSdkTransactionDetails) {
        outcome = details
    }

    override fun onError(error: PaymentSdkError) {
        outcome = error
    }
}

/** Queries from a host activity and runs the SDK screen until it closes: what reached the callback, else the toast. */
fun query(configuration: PaymentSDKQueryConfiguration, withCallback: Boolean = true): Any? {
    val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    QuerySdkActivity.queryTransaction(host, configuration, host)
    // The callback is cleared after queryTransaction has run, so the SDK screen starts with none
    // to report to.
    if (!withCallback) QuerySdkActivity.mCallback = null
    // The SDK screen is built from the intent the host started.
    val screen = Robolectric.buildActivity(QuerySdkActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    val deadline = System.currentTimeMillis() + 10_000
    // The query runs on a worker thread, so the loop sleeps and then idles the main looper to
    // deliver the posted updates, for up to ten seconds.
    while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    check(screen.isFinishing) { "the SDK screen did not close" }
    return host.outcome ?: ShadowToast.getTextOfLatestToast()
}

/** The README's example, against the running stand-in gateway. */
@RunWith(RobolectricTestRunner::class)
class QueryExample {
    @Test
    fun run() {
        // Each value is a JVM system property and is null when it isn't set.
        val given = listOf("serverKey", "clientKey", "countryCode", "profileID", "reference").map(System::getProperty)
        println(query(PaymentSDKQueryConfiguration(given[0], given[1], given[2], given[3], given[4])))
    }
}

/*
 * Exercises the query flow end to end against a local HTTP server that answers like the gateway,
 * and also tests the discounts view and the card-setting conversions. serve binds that server and
 * records each request, query drives the SDK screen, and stopGateway runs after every test so the
 * port is free again. The query tests check both the outcome and its effects on the shared key and
 * region state.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.payment.paymentsdk.creditcard.view.customs.DiscountsView
import com.payment.paymentsdk.helper.a_2 as SharedHelper
import com.payment.paymentsdk.integrationmodels.*
import com.payment.paymentsdk.sharedclasses.model.request.CardApproval
import com.payment.paymentsdk.sharedclasses.model.request.CardDiscounts
import com.payment.paymentsdk.sharedclasses.selectedRegion
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class PaymentSdkTest {
    /**
     * Each entry holds the Authorization header followed by the raw request body, one entry per
     * request.
     */
    private val received = mutableListOf<String>()
    private var gateway: HttpServer? = null
    /**
     * A complete success reply whose five fields map, in order, to the expected transaction
     * details.
     */
    private val found = """{"transactionReference":"T1","amount":"9.50","currency":"AED","status":"A","message":"ok"}"""

    /** A gateway on the shipped setting's port that answers every query with [reply]. */
    private fun serve(status: Int, reply: String) {
        // Stops any earlier server first, so a second serve in the same test can rebind the same
        // port.
        stopGateway()
        gateway = HttpServer.create(InetSocketAddress("127.0.0.1", URL(SharedHelper.a()).port), 0).apply {
            createContext("/payment/query") {
                received += it.requestHeaders.getFirst("Authorization") + it.requestBody.readBytes().decodeToString()
                // A length of 0 makes the body chunked, so a reply of any length works with any
                // status.
                it.sendResponseHeaders(status, 0)
                it.responseBody.use { body -> body.write(reply.toByteArray()) }
            }
            start()
        }
    }

    @After
    fun stopGateway() {
        gateway?.stop(0)
    }

    /**
     * The defaults give a short client key, a UAE country code and a registered callback; each
     * test overrides only what it checks.
     */
    private fun query(clientKey: String = "key", countryCode: String = "ae", withCallback: Boolean = true) =
        query(PaymentSDKQueryConfiguration("server-key", clientKey, countryCode, "42", "T1"), withCallback)

    @Test
    fun queryReportsTheTransactionDetails() {
        serve(200, found)
        assertEquals(PaymentSdkTransactionDetails("T1", "9.50", "AED", "A", "ok"), query())
        // The header and the body arrive joined, with the keys in the order the client puts them.
        assertEquals("""server-key{"profileID":"42","transactionReference":"T1"}""", received.single())
        // A three-character client key is expected to be padded with # up to 32 characters.
        assertEquals("key" + "#".repeat(29), SharedHelper.clientKey)
        assertEquals(PaymentSdkRegion.UAE, selectedRegion)
    }

    @Test
    fun queryFailuresReportOneOutcomeEachAndCloseTheScreen() {
        serve(404, """{"code":"4","msg":"Not found"}""")
        // The 404 body is still read, and its string code "4" arrives as the number 4. A
        // 40-character key is expected to be cut to 32, and an unknown country code leaves GLOBAL.
        assertEquals(PaymentSdkError(4, "Not found"), query("k".repeat(40), "FR"))
        assertEquals("k".repeat(32), SharedHelper.clientKey)
        assertEquals(PaymentSdkRegion.GLOBAL, selectedRegion)
        // A 200 reply that isn't JSON ends in the generic error toast, not a callback.
        serve(200, "<html>")
        assertEquals(getApplication().getString(R.string.payment_sdk_error_generic), query())
        // With nothing listening, the connection fails and the network error toast appears.
        stopGateway()
        assertEquals(getApplication().getString(R.string.payment_sdk_error_network), query())
    }

    @Test
    fun queryWithoutCallbackSaysSoAndStillRuns() {
        serve(200, found)
        // Removing the callback still lets the request reach the server once, but the
        // missing-callback toast is shown instead.
        assertEquals(getApplication().getString(R.string.payment_sdk_error_missing_payment_callback), query(withCallback = false))
        assertEquals(1, received.size)
    }

    @Test
    fun discountsViewShowsTheTitlesAndTheCountAndOpensTheList() {
        val view = DiscountsView(Robolectric.buildActivity(Activity::class.java).get())
        val second = view.findViewById<TextView>(R.id.payment_sdk_discount_title_2)
        val seeAll = view.findViewById<TextView>(R.id.payment_sdk_discount_see_all)
        // One title hides the second slot, and the see-all label counts every title.
        view.setTitles(listOf("a"))
        assertEquals("a", view.findViewById<TextView>(R.id.payment_sdk_discount_title_1).text.toString())
        assertEquals(View.GONE, second.visibility)
        assertEquals("See all (1)", seeAll.text.toString())
        view.setTitles(listOf("a", "b", "c"))
        assertEquals(View.VISIBLE, second.visibility)
        assertEquals("b", second.text.toString())
        assertEquals("See all (3)", seeAll.text.toString())
        var clicks = 0
        view.setOnSeeAllClickListener { clicks++ }
        seeAll.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun cardSettingsBecomeRequestModels() {
        assertEquals(CardApproval("u", 6, true), PaymentSdkCardApproval("u", 6, true).toCardApproval())
        // A true flag fills discountPercentage and false fills discountAmount; the card list is
        // joined with commas.
        assertEquals(CardDiscounts(10.0, null, "41,52", "t"), PaymentSdkCardDiscount(listOf("41", "52"), 10.0, "t", true).toCardDiscounts())
        assertEquals(CardDiscounts(null, 5.0, "41", "t"), PaymentSdkCardDiscount(listOf("41"), 5.0, "t", false).toCardDiscounts())
    }
}

/*
 * Runs a transaction query on a screen started by the static queryTransaction entry, which keeps
 * the caller's callback in a companion field and passes the configuration as a parcelable extra.
 * onCreate reads that configuration, stores the keys and region through shared helpers, registers
 * observers on the view model and then issues the query with the transaction reference and profile
 * ID. One observer drives the progress bar, one hands a response to onResult, and one turns an
 * error object into a PaymentSdkError for onError. Two more show a toast on a true flag and drop
 * the callback. Every ending path clears the stored callback and finishes.
 */
package com.payment.paymentsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.payment.paymentsdk.d3s.model.repo.a_2 as QueryRepository
import com.payment.paymentsdk.d3s.viewmodel.a_2 as QueryViewModel
import com.payment.paymentsdk.d3s.viewmodel.factory.a_2 as QueryViewModelFactory
import com.payment.paymentsdk.helper.a_2 as SharedHelper
import com.payment.paymentsdk.helper.extensions.a as showLoading
import com.payment.paymentsdk.helper.utilities.a as showError
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import com.payment.paymentsdk.sharedclasses.a as setSelectedRegion
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import com.payment.paymentsdk.sharedclasses.utils.a_2 as ApiService

import java.util.Locale

/**
 * Activity that runs a transaction query and reports the result to the callback.
 */
class QuerySdkActivity : AppCompatActivity() {
    @Keep
    companion object {
        /**
         * Only one callback is held at a time, so a second queryTransaction call before the first
         * screen finishes replaces the earlier callback.
         */
        @JvmStatic
        internal var mCallback: CallbackQueryInterface? = null

        @SuppressLint("KotlinNullnessAnnotation")
        @JvmStatic
        fun queryTransaction(
            @NonNull context: Activity,
            @NonNull ptQueryConfigurations: PaymentSDKQueryConfiguration,
            @NonNull callback: CallbackQueryInterface
        ) {
            mCallback = callback
            val intent = Intent(context, QuerySdkActivity::class.java)
                .putExtra("configData", ptQueryConfigurations)
            context.startActivity(intent)
        }
    }

    /**
     * Resolved on first access; it is null when the intent lacks the "configData" extra, in which
     * case the !! in onCreate throws.
     */
    private val queryConfig: PaymentSDKQueryConfiguration? by lazy {
        intent.getParcelableExtra<PaymentSDKQueryConfiguration>(
            "configData"
        )
    }
    /**
     * The factory and its service are built on first access of viewModel, which happens in
     * observeViewModel, after assignGlobalValues has stored the keys.
     */
    private val viewModel: QueryViewModel by viewModels {
        QueryViewModelFactory(
            QueryRepository(
                ApiService(SharedHelper.a())
            )
        )
    }

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_sdk)
        // onCreate goes on after reporting the error; with no callback, the later ?. calls simply
        // skip delivery.
        if (mCallback == null) {
            val errorMessage = getString(R.string.payment_sdk_error_missing_payment_callback)
            showError(this, errorMessage)
        }
        assignGlobalValues(queryConfig!!)
        progressBar = findViewById(R.id.progressBar)
        // Observers are attached before the query is sent, so every state the query produces is
        // handled by this screen.
        observeViewModel()
        queryConfig?.let { data ->
            viewModel.a(data.transactionReference, data.profileID)
        }
    }

    private fun observeViewModel() {
        viewModel.a().observe(
            this,
            Observer {
                progressBar.showLoading(it)
            }
        )
        // mCallback.also { mCallback = null } yields the old callback and clears the field in one
        // step, so the callback is used at most once and the static reference is released before
        // finish.
        viewModel.f().observe(
            this,
            Observer { response ->
                mCallback.also { mCallback = null }?.onResult(response!!)
                finish()
            }
        )
        viewModel.c().observe(
            this,
            Observer {
                it?.let {
                    // A non-numeric code becomes a null error code, e.g. "404" gives 404 but "E1"
                    // gives null.
                    val errorResponse = PaymentSdkError(
                        it.code.toIntOrNull(), it.msg
                    )
                    mCallback.also { mCallback = null }?.onError(errorResponse)
                    finish()
                }
            }
        )
        viewModel.e().observe(
            this,
            Observer {
                // Only a true value acts; false is ignored and the screen stays open.
                if (it!!) {
                    Toast.makeText(
                        this,
                        this.getString(R.string.payment_sdk_error_generic),
                        Toast.LENGTH_SHORT
                    ).show()
                    // On this path the caller receives neither onResult nor onError; the callback
                    // is only cleared.
                    mCallback = null
                    finish()
                }
            }
        )
        viewModel.d().observe(
            this,
            Observer {
                if (it!!) {
                    Toast.makeText(
                        this,
                        this.getString(R.string.payment_sdk_error_network),
                        Toast.LENGTH_SHORT
                    ).show()
                    mCallback = null
                    finish()
                }
            }
        )
    }

    /**
     * Assign security keys and default country code.
     * @param configuration the configuration object.
     */
    private fun assignGlobalValues(configuration: PaymentSDKQueryConfiguration) {
        SharedHelper.b(configuration.serverKey) // Assign Server Key
        // The client key is forced to exactly 32 characters before it is stored.
        SharedHelper.a(
            transformClientKeyTo(configuration.clientKey, requiredLength = 32)
        ) // Assign Client Key
        assignSelectedRegion(configuration)
    }

    /**
     * Assign default region country.
     * @param configuration the configuration object.
     */
    private fun assignSelectedRegion(configuration: PaymentSDKQueryConfiguration) {
        // Locale.ROOT makes the upper-casing independent of the device language, so "ae" always
        // matches "AE"; any unmatched code, including an empty one, falls to GLOBAL.
        val countryCode = configuration.merchantCountryCode.uppercase(Locale.ROOT)
        val regionCode = when (countryCode) {
            "AE" -> PaymentSdkRegion.UAE
            "EG" -> PaymentSdkRegion.EGYPT
            "OM" -> PaymentSdkRegion.OMAN
            "JO" -> PaymentSdkRegion.JORDAN
            "IQ" -> PaymentSdkRegion.IRAQ
            "KW" -> PaymentSdkRegion.KUWAIT
            "SA" -> PaymentSdkRegion.KSA
            else -> PaymentSdkRegion.GLOBAL
        }
        setSelectedRegion(regionCode)
    }

    /**
     * Cuts the key to [requiredLength] or pads it with '#' up to that length.
     */
    private fun transformClientKeyTo(targetCharacters: String, requiredLength: Int): String {
        // Example with requiredLength 32: a 40-character key keeps its first 32 characters, a
        // 20-character key gets 12 '#' appended, and a 32-character key is returned unchanged.
        return when {
            targetCharacters.length > requiredLength ->
                targetCharacters.substring(0, requiredLength)
            targetCharacters.length < requiredLength ->
                append(targetCharacters, '#', requiredLength - targetCharacters.length)
            else -> targetCharacters
        }
    }

    private fun append(baseString: String, character: Char, count: Int): String {
        // count is always positive here, because it is only called when the key is shorter than
        // the required length.
        return baseString + String(CharArray(count) { character })
    }
}

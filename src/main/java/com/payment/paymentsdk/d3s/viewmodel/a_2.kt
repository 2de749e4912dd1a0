/*
 * Exposes one query's progress and outcome as read-only LiveData. a runs the repository on a new
 * thread and posts the result to the stream that matches its kind, so observers can tell a gateway
 * error, an unreadable reply and a network failure apart.
 */
package com.payment.paymentsdk.d3s.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.payment.paymentsdk.d3s.model.repo.QueryError
import com.payment.paymentsdk.d3s.model.repo.a_2 as QueryRepository
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

import org.json.JSONException

import java.io.IOException
import kotlin.concurrent.thread

/** Runs the query off the main thread and posts its one outcome. */
class a_2(private val repository: QueryRepository) : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val details = MutableLiveData<PaymentSdkTransactionDetails>()
    private val error = MutableLiveData<QueryError>()
    private val unreadable = MutableLiveData<Boolean>()
    private val unreachable = MutableLiveData<Boolean>()

    fun a(): LiveData<Boolean> = loading
    fun f(): LiveData<PaymentSdkTransactionDetails> = details
    fun c(): LiveData<QueryError> = error
    fun e(): LiveData<Boolean> = unreadable
    fun d(): LiveData<Boolean> = unreachable

    fun a(transactionReference: String, profileID: String) {
        // This is set directly rather than posted, so a must be called on the main thread, and
        // loading shows before the worker starts.
        loading.value = true
        thread {
            try {
                details.postValue(repository.a(transactionReference, profileID))
            } catch (e: QueryError) {
                error.postValue(e)
            } catch (e: JSONException) {
                unreadable.postValue(true)
            } catch (e: IOException) {
                unreachable.postValue(true)
            }
            // This is posted after the outcome to the same main-thread queue, so observers see the
            // result before loading turns false.
            loading.postValue(false)
        }
    }
}

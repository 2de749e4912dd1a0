/*
 * Gives the view-model provider a query view model built around one shared repository, whatever
 * class is requested, through an unchecked cast.
 */
package com.payment.paymentsdk.d3s.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.payment.paymentsdk.d3s.model.repo.a_2 as QueryRepository
import com.payment.paymentsdk.d3s.viewmodel.a_2 as QueryViewModel

class a_2(private val repository: QueryRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QueryViewModel(repository) as T
}

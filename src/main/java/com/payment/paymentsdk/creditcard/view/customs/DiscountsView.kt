/*
 * Shows up to two discount titles and a see-all label, inflated from the discount layout. Every
 * constructor inflates the layout and caches its three text views first, so the listener and title
 * setters can be called on any constructed instance.
 */
package com.payment.paymentsdk.creditcard.view.customs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.payment.paymentsdk.R

class DiscountsView : FrameLayout {

    private lateinit var view: FrameLayout
    private lateinit var discount1Title: AppCompatTextView
    private lateinit var discount2Title: AppCompatTextView
    private lateinit var seeAllDiscounts: AppCompatTextView

    constructor(context: Context) : super(context) {
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateViews(context)
    }

    private fun inflateViews(context: Context) {
        // Because attachToRoot is true, inflate returns this view itself as the root, so the cast
        // to FrameLayout holds.
        view = LayoutInflater.from(context).inflate(R.layout.view_discounts, this, true) as FrameLayout
        discount1Title = view.findViewById(R.id.payment_sdk_discount_title_1)
        discount2Title = view.findViewById(R.id.payment_sdk_discount_title_2)
        seeAllDiscounts = view.findViewById(R.id.payment_sdk_discount_see_all)
    }

    fun setOnSeeAllClickListener(onClickListener: OnClickListener) {
        seeAllDiscounts.setOnClickListener(onClickListener)
    }

    /**
     * The list must hold at least one title, because titles[0] throws on an empty list. With three
     * titles, the first two are shown and the see-all text is formatted with 3.
     */
    fun setTitles(titles: List<String>) {
        discount1Title.text = titles[0]
        if (titles.size > 1) {
            discount2Title.visibility = View.VISIBLE
            discount2Title.text = titles[1]
        }
        seeAllDiscounts.text = context.getString(R.string.payment_sdk_discount_see_all, titles.size)
    }
}

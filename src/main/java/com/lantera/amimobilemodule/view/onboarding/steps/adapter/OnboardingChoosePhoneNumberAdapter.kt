package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.model.contact.PhoneNumber

/**
 * Numbers of a contact in the onboarding, to choose the favorite one.
 */
class OnboardingChoosePhoneNumberAdapter(
    private val listener: IListener,
) : ListAdapter<PhoneNumber, OnboardingChoosePhoneNumberHolder>(PhoneNumberDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnboardingChoosePhoneNumberHolder(parent)

    override fun onBindViewHolder(holder: OnboardingChoosePhoneNumberHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    interface IListener {
        /** A number was chosen. */
        fun onItemClick(number: String)
    }
}

/** Numbers are the same row when their texts match. */
internal class PhoneNumberDiffUtil : DiffUtil.ItemCallback<PhoneNumber>() {
    override fun areItemsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber) = oldItem.number == newItem.number

    override fun areContentsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber) = oldItem == newItem
}

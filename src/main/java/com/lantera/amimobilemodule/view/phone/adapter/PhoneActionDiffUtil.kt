package com.lantera.amimobilemodule.view.phone.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.view.phone.modelview.PhoneAction

/** Phone actions are the same row when their tags match. */
class PhoneActionDiffUtil : DiffUtil.ItemCallback<PhoneAction>() {
    override fun areItemsTheSame(oldItem: PhoneAction, newItem: PhoneAction): Boolean = oldItem.tag == newItem.tag

    override fun areContentsTheSame(oldItem: PhoneAction, newItem: PhoneAction): Boolean = oldItem == newItem
}

/*
 * Lists radio-button rows and passes each tap to a Listener supplied at construction. Holders are
 * created per row, and each bind hands them the item and the listener.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.modelview.RadioButtonModelView

open class RadioButtonAdapter(private val listener: Listener) :
    ListAdapter<RadioButtonModelView, RadioButtonItemHolder>(RadioButtonModelViewDiffUtil()) {

    /**
     * Being a fun interface, the listener can be passed as a Kotlin lambda.
     */
    fun interface Listener {
        fun onItemClicked(item: RadioButtonModelView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioButtonItemHolder {
        return RadioButtonItemHolder(parent)
    }

    override fun onBindViewHolder(holder: RadioButtonItemHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }
}

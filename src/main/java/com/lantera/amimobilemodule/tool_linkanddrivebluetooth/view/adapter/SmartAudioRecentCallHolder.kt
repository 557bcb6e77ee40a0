/*
 * Renders one recent call row: the date, a call-type icon with a matching tint, the caller text
 * and, for named callers, a label for the number's type. The binding is created once per holder,
 * and bind resets every view it uses, so a recycled row keeps nothing from its previous item.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.ViewItemSmartAudioRecentCallBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioCallType
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioNumberType
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioRecentCall

class SmartAudioRecentCallHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.view_item_smart_audio_recent_call, parent, false
    )
) {

    private val binding = ViewItemSmartAudioRecentCallBinding.bind(itemView)

    fun bind(item: SmartAudioRecentCall, listener: SmartAudioRecentCallAdapter.Listener) {
        // A missing date shows "-". Otherwise the date's own toString() is shown without
        // formatting.
        binding.callDate.text = item.date?.toString() ?: "-"

        // The when has no else and covers every call type. Each branch maps to a pair of theme
        // attributes (icon, tint color), which is destructured here.
        val (iconAttrInt, tintColorAttr) = when (item.callType) {
            SmartAudioCallType.INCOMING -> {
                R.attr.icCallIncoming to R.attr.callReceivedColor
            }

            SmartAudioCallType.OUTGOING -> {
                R.attr.icCallOutgoing to R.attr.callSentColor
            }

            SmartAudioCallType.MISSING -> {
                R.attr.icCallMissed to R.attr.callMissedColor
            }
        }

        binding.callType.setImageFromAttrOrResId(iconAttrInt)
        binding.callType.imageTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(tintColorAttr))
        // With neither name nor surname, the raw number is shown. Otherwise the non-null parts are
        // joined with a space, so a name with a null surname shows just the name, with no trailing
        // space.
        if(item.name == null && item.surname == null) {
            binding.caller.text = item.number.number
        }
        else {
            binding.caller.text = listOfNotNull(item.name, item.surname).joinToString(" ")
        }

        // The type label is hidden for callers with no name and no surname, and also when the name
        // equals the number string.
        if((item.name == null && item.surname == null) || item.name == item.number.number) {
            binding.numberType.gone()
        }
        else {
            binding.numberType.visible()
            // MOBILE, WORK and HOME each have their own label key. Any other value falls back to
            // "PP_09".
            binding.numberType.text = LabelManager.getLabel(
                when(item.number.type) {
                    SmartAudioNumberType.MOBILE -> "PP_06"
                    SmartAudioNumberType.WORK -> "PP_07"
                    SmartAudioNumberType.HOME -> "PP_08"
                    else -> "PP_09"
                },
            )
        }

        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        binding.root.setOnClickListener {
            listener.onRecentCallClick(
                item = item,
            )
        }
    }

}

/*
 * Lists trusted smart audio devices. Each row shows the device name, a connected label when the
 * device is connected, and a filled or empty favorite heart. Every holder gets the same label text
 * and a forwarding lambda, so a favorite tap reaches whatever onFavoriteListener holds at the
 * moment of the tap. The adapter never toggles the favorite state itself: a heart changes only
 * when its row is bound again with an updated item.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.ViewItemSmartAudioTrustedDeviceBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioTrustedDeviceItem

class SmartAudioTrustedDevicesAdapter(
    private val connectedDeviceLabel: String
) : ListAdapter<SmartAudioTrustedDeviceItem, SmartAudioTrustedDevicesAdapter.ItemViewHolder>(SmartAudioTrustedDeviceItemDiffUtilCallback()) {

    /**
     * Optional: while it is null, favorite taps do nothing. It can be set or replaced after rows
     * exist, because holders read it only when a tap happens.
     */
    var onFavoriteListener: ((SmartAudioTrustedDeviceItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The lambda reads the property when it runs instead of capturing its current value, which
        // is what lets a late assignment take effect.
        return ItemViewHolder(
            parent = parent,
            connectedDeviceLabel = connectedDeviceLabel,
            onFavoriteListener = {
                onFavoriteListener?.invoke(it)
            },
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(
            device = getItem(position),
        )
    }

    class ItemViewHolder(
        parent: ViewGroup,
        private val connectedDeviceLabel: String,
        private val onFavoriteListener: (SmartAudioTrustedDeviceItem) -> Unit,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_item_smart_audio_trusted_device, parent, false
        )
    ) {

        private val binding = ViewItemSmartAudioTrustedDeviceBinding.bind(itemView)

        init {
            // Placed in init rather than bind, so it runs once per holder and not once per bind.
            binding.favorite.increaseHitArea(8.dp)
        }

        fun bind(device: SmartAudioTrustedDeviceItem) {
            binding.deviceName.text = device.deviceName
            binding.connectedLabel.text = connectedDeviceLabel
            // Visibility follows isConnected on every bind, so a recycled row cannot keep the
            // label from a connected device.
            binding.connectedLabel.visibleIf { device.isConnected }
            if(device.isFavorite) {
                binding.favorite.setImageFromAttrOrResId(R.attr.icHeartFilled)
                binding.favorite.imageTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.favoriteCheckColor))
            }
            else {
                binding.favorite.setImageFromAttrOrResId(R.attr.icHeartEmpty)
                binding.favorite.imageTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.favoriteUncheckColor))
            }
            // Replaced on each bind, so a tap reports the device currently shown and not one from
            // before the row was recycled.
            binding.favorite.setOnClickListener {
                onFavoriteListener.invoke(device)
            }
        }

    }

}

/*
 * Renders one carousel cell: it loads the station cover over a placeholder and shows a buffering
 * or equalizer indicator for the playback state. Because holders are recycled, bind first resets
 * the cover margins and square stroke, and only a successful image load adds the inset and border
 * back. The adapter also calls setPlayerState on its own for payload updates, so that method must
 * not depend on bind having just run.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.ViewRadioPlayerCarouselItemBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.RadioPlayerState
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

import timber.log.Timber

class RadioPlayerCarouselHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_radio_player_carousel_item, parent, false)
) {
    private val binding = ViewRadioPlayerCarouselItemBinding.bind(itemView)

    fun bind(item: RadioPlayerCarouselItem, listener: (bindingAdapterPosition: Int) -> Unit) {
        Timber.d(item.state.toString())
        Assets.setPlayerEqualizer(binding.equalizer)

        // The margin is read up front so the image callback can apply it later.
        val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.sps_radio_player_icon_margin)
        (binding.cover.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, 0, 0)
            binding.cover.layoutParams = this
        }
        binding.square.setStrokeColor(null)
        val placeholder = Assets.getRadioPlaceholder(itemView.context)

        ImageLoader.loadImage(
            imageView = binding.cover,
            imgUrl = item.icon,
            placeholderDrawable = placeholder,
            errorDrawable = placeholder
        ) {
            // When the callback reports true, the cover gets the same margin on all four sides and
            // a themed border. On false, the placeholder stays edge to edge with no stroke.
            if (it) {
                binding.cover.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(margin, margin, margin, margin)
                }
                binding.square.setStrokeColor(ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.borderThumbnailColor)))
            }
        }

        binding.square.setOnClickListener {
            // bindingAdapterPosition is read at click time, not bind time, so it reflects moves
            // since binding. It can be RecyclerView.NO_POSITION (-1) while the holder is detached.
            listener.invoke(bindingAdapterPosition)
        }
        setPlayerState(item.state)
    }

    /**
     * STOP and BUFFERING each hide the equalizer. Any other state leaves both views as they are.
     */
    fun setPlayerState(state: RadioPlayerState) {
        when (state) {
            RadioPlayerState.STOP -> {
                binding.buffering.gone()
                binding.equalizer.gone()
            }
            RadioPlayerState.BUFFERING -> {
                binding.buffering.visible()
                binding.equalizer.gone()
            }
            RadioPlayerState.PLAYING -> {
                binding.buffering.gone()
                binding.equalizer.visible()
                // The animation starts only when it is not already running, so repeated PLAYING
                // payloads do not restart it. post defers playAnimation until after the view, just
                // made visible, is processed.
                if (!binding.equalizer.isAnimating) {
                    binding.equalizer.post {
                        binding.equalizer.playAnimation()
                    }
                }
            }
            else -> {
            }
        }
    }
}

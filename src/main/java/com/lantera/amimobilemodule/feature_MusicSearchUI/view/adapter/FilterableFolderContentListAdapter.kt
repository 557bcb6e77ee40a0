/*
 * Displays a filtered list that mixes section headers, folders and songs in one RecyclerView,
 * turning each position into a view type number that drives both holder creation and binding.
 * getItemViewType classifies every item, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts to that holder and fills it, so all three methods must agree on the
 * numbers 0, 1 and 2. Clicks and filter clearing are forwarded to the nullable listener
 * properties. List changes are diffed by FolderContentListDiffUtilCallback, which sends each
 * comparison to a folder-only or song-only callback, passed through wrapForHeaderListItem.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDrawableFromAttrOrResId
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchFolderBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Folder
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.FolderContent
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.wrapForHeaderListItem
import java.io.InvalidObjectException

class FilterableFolderContentListAdapter : ListAdapter<HeaderListItem<FolderContent>, RecyclerView.ViewHolder>(
    FolderContentListDiffUtilCallback()
.wrapForHeaderListItem()) {


    /**
     * Each holder lambda below reads these properties only when it runs, so a listener set or
     * replaced after holders exist still receives events. A null listener means the event is
     * dropped.
     */
    var onFilterClearListener: (() -> Unit)? = null
    var onFolderClickedListener: ((Folder<*>) -> Unit)? = null
    var onSongClickedListener: ((Song<*>) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each number here must match the one getItemViewType returns for that kind of item.
            // Any other number throws.
            0 -> ClearableHeaderHolder(parent, true) { onFilterClearListener?.invoke() }
            1 -> FolderHolder(parent) { onFolderClickedListener?.invoke(it) }
            2 -> SongHolder(parent) { onSongClickedListener?.invoke(it)}
            else -> throw InvalidObjectException("trying to create holder for item of type not folder nor song")
        }
    }

    /**
     * For a list [Header, Item(Folder), Item(Song)] the types are 0, 1, 2. An Item wrapping
     * anything other than a Folder or Song throws InvalidObjectException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is HeaderListItem.Header<*> -> 0
            item is HeaderListItem.Item<*> && item.wrappedItem is Folder<*> -> 1
            item is HeaderListItem.Item<*> && item.wrappedItem is Song<*> -> 2
            else -> throw InvalidObjectException("object $item is of unexpected type")
        }
    }

    /**
     * Reuses getItemViewType, so the unchecked casts below hold because the holder was created for
     * the same type number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(getItemViewType(position)) {
            0 -> (holder as ClearableHeaderHolder).bind(item as HeaderListItem.Header<*>)
            1 -> (holder as FolderHolder).bind((item as HeaderListItem.Item<*>).wrappedItem as Folder<*>)
            2 -> (holder as SongHolder).bind((item as HeaderListItem.Item<*>).wrappedItem as Song<*>)
        }
    }


    class FolderHolder(parent: ViewGroup, private val onFolderClicked: (Folder<*>) -> Unit) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_music_search_folder, parent, false)){

        private val binding = ViewItemMusicSearchFolderBinding.bind(itemView)

        /**
         * The leading icon is the folder icon tinted with libraryIconColor, layered on a circle
         * tinted with libraryIconBackgroundColor. If either drawable cannot be resolved,
         * folderIcon is null and no start drawable is shown.
         */
        fun bind(folder: Folder<*>) = with(binding) {
            val folderIcon = itemView.context
                .getDrawableFromAttrOrResId(R.attr.icFolder)
                ?.apply { setTint(itemView.context.getColorFromAttr(R.attr.libraryIconColor)) }
                ?.let { folderIcon ->
                    ContextCompat.getDrawable(itemView.context, R.drawable.shape_circle)
                        ?.apply { setTint(itemView.context.getColorFromAttr(R.attr.libraryIconBackgroundColor)) }
                        ?.let { folderBackground ->
                            LayerDrawable(arrayOf(folderBackground, folderIcon)).apply {
                                // Layer 0 is the circle and layer 1 the icon. Both get 8dp left
                                // and right insets. The circle is sized 48dp and the icon 40dp,
                                // centered.
                                setLayerInsetLeft(0, 8.dp)
                                setLayerInsetLeft(1, 8.dp)
                                setLayerInsetRight(0, 8.dp)
                                setLayerInsetRight(1, 8.dp)
                                setLayerHeight(0, 48.dp)
                                setLayerWidth(0, 48.dp)
                                setLayerHeight(1, 40.dp)
                                setLayerWidth(1, 40.dp)
                                setLayerGravity(1, Gravity.CENTER)
                            }
                        }

                }
            val chevronRight = itemView.context
                .getDrawableFromAttrOrResId(R.attr.icChevronRight)
                ?.apply { setTint(itemView.context.getColorFromAttr(R.attr.libraryArrowColor)) }
            // Relative placement puts the folder icon at the start and the chevron at the end, so
            // they swap sides in right-to-left layouts.
            folderButtonView.setCompoundDrawablesRelativeWithIntrinsicBounds(folderIcon, null, chevronRight, null)
            folderButtonView.text = folder.name
            // Clears any text transformation the button style may apply, such as all-caps, so the
            // folder name appears exactly as stored.
            folderButtonView.transformationMethod = null
            // Setting the listener again on each bind means a recycled holder reports the folder
            // it was bound to last, not an earlier one.
            folderButtonView.setOnClickListener { onFolderClicked.invoke(folder) }
        }
    }

    /**
     * Rows count as the same folder by id alone. Only name and coverUrl decide whether the row is
     * redrawn, so changes in other fields do not refresh it.
     */
    class FoldersListDiffUtilCallback : DiffUtil.ItemCallback<Folder<*>>() {
        override fun areItemsTheSame(oldItem: Folder<*>, newItem: Folder<*>): Boolean =
            oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Folder<*>, newItem: Folder<*>): Boolean =
            oldItem.name == newItem.name && oldItem.coverUrl == newItem.coverUrl
    }

    class FolderContentListDiffUtilCallback : DiffUtil.ItemCallback<FolderContent>() {
        private val folderCallback = FoldersListDiffUtilCallback()
        private val songsCallback = SongsListDiffUtilCallback()
        /**
         * A folder and a song are never the same item, so a position that changes from one kind to
         * the other is treated as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: FolderContent, newItem: FolderContent): Boolean =
            if(oldItem is Folder<*> && newItem is Folder<*>) folderCallback.areItemsTheSame(oldItem, newItem)
            else if(oldItem is Song<*> && newItem is Song<*>) songsCallback.areItemsTheSame(oldItem, newItem)
            else false
        override fun areContentsTheSame(oldItem: FolderContent, newItem: FolderContent): Boolean =
            if(oldItem is Folder<*> && newItem is Folder<*>) folderCallback.areContentsTheSame(oldItem, newItem)
            else if(oldItem is Song<*> && newItem is Song<*>) songsCallback.areContentsTheSame(oldItem, newItem)
            else false
    }
}

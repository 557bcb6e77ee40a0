/*
 * Shows dealer agenda time slots as a grid of formatted start times and tracks the selected one.
 * SlotItem wraps a slot with a selected flag. A tap clears the previous item's flag, sets the new
 * one, redraws both rows and reports the choice with a screen point that is non-zero only for
 * discounted slots. The nested scroll listener asks for more slots when a forward horizontal
 * scroll reaches the last item, and addItems then takes in the grown list.
 */
package com.peldeto.mym.activity.dealer.appointment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeto.bouser.mym.bo.DealerAgendaBO;
import com.peldeto.mym.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.SlotViewHolder> {
    final private static int ITEM_TYPE_SLOT = 1;
    final private static int ITEM_TYPE_EMPTY = 2;
    private final Context context;
    private final SlotsAdapterListener listener;
    /**
     * Replaced wholesale by addItems and cleared in place by clear.
     */
    private List<SlotItem> items;
    private SlotItem selectedItem;
    private int selectedPosition;

    SlotsAdapter(Context context, List<SlotItem> items, SlotsAdapterListener itemClickListener) {
        this.items = items;
        this.context = context;
        this.listener = itemClickListener;
        setHasStableIds(true);
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dealer_agenda_time_slot, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SlotViewHolder holder, int position) {
        // The last row's text is blanked first, and the normal binding below still runs for it.
        if (isFooter(holder.getAdapterPosition())) {
            holder.textView.setText("");
        }
        final SlotItem item = items.get(holder.getAdapterPosition());
        // Slots without a start time are shown as empty cells that cannot be clicked.
        Date date = !TextUtils.isEmpty(item.getSlotBO().getStartTime()) ? item.getSlotBO().getStartAsDate() : null;
        if (date != null) {
            holder.textView.setText(DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME));
            if (item.isSelected) {
                holder.itemView.setBackgroundResource(R.drawable.bg_dealer_agenda_selected);
                holder.textView.setTextColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundResource(0);
                // A positive discount marks a happy-hours slot with its own text colour.
                if (item.getSlotBO().getDiscount() > 0) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorDealerAgendaSlotHappyHours));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorDealerAgendaSlotNormal));
                }
            }
            // Reads the adapter position when the click happens, not the position at bind time.
            View.OnClickListener clickListener = v -> onItemViewClicked(holder, item, holder.getAdapterPosition());
            holder.itemView.setOnClickListener(clickListener);
        } else {
            holder.textView.setText("");
            holder.itemView.setBackgroundResource(0);
            holder.itemView.setOnClickListener(null);
        }
    }

    private void onItemViewClicked(SlotViewHolder holder, SlotItem item, int position) {
        if (selectedItem != null) {
            selectedItem.setSelected(false);
            // indexOf matches by slot through SlotItem.equals, so it finds the previous item by
            // its slot rather than by object identity.
            notifyItemChanged(items.indexOf(selectedItem));
        }

        int x = 0, y = 0;
        if (item.getSlotBO().getDiscount() > 0) {
            int[] location = new int[2];
            holder.itemView.getLocationOnScreen(location);
            // Gives a point near the item's top-right, lifted above it: for an item at (100, 800)
            // sized 200 by 50, x = 100 + 184 = 284 and y = 800 - 135 = 665. Other slots report 0,
            // 0.
            x = location[0] + (holder.itemView.getWidth() * 92) / 100;
            y = location[1] - (holder.itemView.getHeight() * 27) / 10;
        }
        item.setSelected(true);
        selectedItem = item;
        selectedPosition = position;
        notifyItemChanged(position);
        listener.onSlotSelected(item, x, y);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Always return 1 because we show only slots items
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_SLOT;
    }

    /**
     * Ids equal positions, so they stay stable only while items are not reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * True only for the last position; an empty list has no footer because -1 is never a bound
     * position.
     */
    boolean isFooter(int position) {
        return position == this.getItemCount() - 1;
    }

    void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * newItems must hold the old items followed by the new ones: the old size is the insert start
     * and the rest is the count, e.g. 12 old items and 20 given inserts 8 at 12. The collection is
     * copied, so later changes to newItems are not seen.
     */
    void addItems(Collection<SlotItem> newItems) {
        int positionStart = items.size();
        items = new ArrayList<>(newItems);
        // With no previous rows, position 0 is refreshed as well.
        if (positionStart == 0) {
            notifyItemChanged(0);
        }
        notifyItemRangeInserted(positionStart, newItems.size() - positionStart);
    }

    /**
     * Only sets the flag on the new item; an item selected earlier keeps its flag until the next
     * tap clears it.
     */
    void setSelection(int position) {
        selectedItem = items.get(position);
        selectedItem.setSelected(true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the reference only, with no flag change and no redraw; the next tap will still clear
     * this item's flag.
     */
    void setSelectedItem(SlotItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    class SlotViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        SlotViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Equality and hash use only the slot, so the selected flag never affects lookups.
     */
    static class SlotItem {

        private DealerAgendaBO.TimeSlotBO slotBO;
        private boolean isSelected;

        SlotItem(DealerAgendaBO.TimeSlotBO slotBO) {
            this.slotBO = slotBO;
            isSelected = false;
        }

        SlotItem(DealerAgendaBO.TimeSlotBO slotBO, boolean selected) {
            this.slotBO = slotBO;
            isSelected = selected;
        }

        DealerAgendaBO.TimeSlotBO getSlotBO() {
            return slotBO;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SlotItem slotItem = (SlotItem) o;
            return Objects.equals(slotBO, slotItem.slotBO);
        }

        @Override
        public int hashCode() {
            return slotBO != null ? slotBO.hashCode() : 0;
        }
    }

    /**
     * loading blocks repeated requests while a load is pending; it is cleared as soon as the
     * layout manager reports a different item count.
     */
    static class GridEndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        private GridLayoutManager gridLayoutManager;
        private LoadMoreListener dataLoader;
        private boolean loading;
        private int previousItemCount;

        GridEndlessRecyclerViewScrollListener(GridLayoutManager layoutManager, LoadMoreListener listener) {
            gridLayoutManager = layoutManager;
            dataLoader = listener;
            reset();
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // Only rightward scrolling can trigger loading.
            if (dx <= 0) return;
            int totalItemCount = gridLayoutManager.getItemCount();
            if (totalItemCount != previousItemCount) {
                loading = false;
            }
            int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            // With 20 items and position 19 visible, onLoadMore runs once and, if it returns true,
            // does not run again until the count differs from 20.
            if (!loading && lastVisibleItemPosition >= totalItemCount - 1) {
                previousItemCount = totalItemCount;
                loading = dataLoader.onLoadMore();
            }
        }

        /**
         * -1 never equals a real count, so the next qualifying scroll is free to load.
         */
        public void reset() {
            loading = false;
            previousItemCount = -1;
        }
    }

    /**
     * Returns true when a load was started, which blocks further calls until the item count
     * changes.
     */
    interface LoadMoreListener {

        boolean onLoadMore();

    }

    /**
     * x and y are the screen point computed in onItemViewClicked, or 0, 0 for slots without a
     * discount.
     */
    interface SlotsAdapterListener {

        void onSlotSelected(SlotItem slotItem, int x, int y);

    }
}

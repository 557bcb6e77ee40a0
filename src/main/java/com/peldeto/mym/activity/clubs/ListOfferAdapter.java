/*
 * Shows club offers as cards in a RecyclerView, one card per ClubOfferBO held in its own list,
 * with even and odd rows using two layouts. Each bind fills a recycled holder from one offer:
 * booking-status icon, optional category label, title, subtitle, intro, location and date line,
 * first picture, and an overlay when the validity window has closed, is full or has not yet
 * started. Taps are sent to the EventSelectionListener given at construction. The hosting screen
 * replaces the data through setItems and sets the category lookup group through setFilterGroup.
 */
package com.peldeto.mym.activity.clubs;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeto.bouser.mym.bo.ClubFilterGroupBO;
import com.peldeto.bouser.mym.bo.ClubOfferBO;
import com.peldeto.mym.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListOfferAdapter extends RecyclerView.Adapter<ListOfferAdapter.ViewHolder> {

    private EventSelectionListener eventSelectionListener;

    private List<ClubOfferBO> items = new ArrayList<>();
    private Context context;
    /**
     * Group whose entries supply the category label, matched on getFilter1Id; while null, no label
     * text is found and the label stays hidden for benefit cards.
     */
    ClubFilterGroupBO clubFilterGroupBO;
    /**
     * True for events, false for benefits; it selects the closed-status string and whether the
     * category label is shown.
     */
    boolean isEvent = true;

    public ListOfferAdapter(Context context, EventSelectionListener eventSelectionListener, boolean isEvent) {
        this.context = context;
        this.eventSelectionListener = eventSelectionListener;
        this.isEvent = isEvent;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows alternate by parity: position 4 gives type 0 and position 3 gives type 1, so
        // consecutive cards switch between the two layouts.
        if (position % 2 == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Type 0 inflates the standard card and type 1 the light card; both must contain every id
        // the ViewHolder looks up.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_event_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_event_item_light, viewGroup, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindView(holder, position);
    }

    private void bindView(final ViewHolder holder, final int position) {
        final ClubOfferBO clubOfferBO = items.get(position);
        // Holders are recycled, so visibility is set again on each bind; otherwise a row hidden by
        // the default branch would stay hidden for the next offer.
        holder.reservationStatus.setVisibility(View.VISIBLE);

        // Booking status: 1-2 processing, 3 confirmed, 4-5 cancelled
        switch (clubOfferBO.getBookingStatus()) {

            case 1:
            case 2:
                holder.reservationStatus.setImageResource(R.drawable.ic_event_processing);
                break;

            case 3:
                holder.reservationStatus.setImageResource(R.drawable.ic_event_confirmed);
                break;
            case 4:
            case 5:
                holder.reservationStatus.setImageResource(R.drawable.ic_event_cancelled);
                break;

            // Any status outside 1 to 5, including 0, hides the icon.
            default:
                holder.reservationStatus.setVisibility(View.GONE);
                break;
        }
        String value = "";
        // Event cards never show a category; benefit cards show one only when a name is found.
        if (isEvent) {
            holder.categorie.setVisibility(View.GONE);
        } else {
            holder.categorie.setVisibility(View.VISIBLE);
            if (clubFilterGroupBO != null) {
                // The loop does not stop at the first match, so if two entries share the offer's
                // filter1 id, the last one's name is used.
                for (ClubFilterGroupBO.ClubFilterBO filterBO : clubFilterGroupBO.getItems()) {

                    if (clubOfferBO.getFilter1Id() == filterBO.getId()) {
                        value = filterBO.getName();
                    }

                }
            }
            if (value.isEmpty()) {
                holder.categorie.setVisibility(View.GONE);
            } else {
                holder.categorie.setText(value);
            }
        }
        holder.title.setText(clubOfferBO.getTitle());
        // getSubtitle is dereferenced, so it must return a non-null string; an empty one collapses
        // the subtitle view.
        if (clubOfferBO.getSubtitle().isEmpty()) {
            holder.subTitle.setVisibility(View.GONE);
        } else {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(clubOfferBO.getSubtitle());
        }
        holder.description.setText(clubOfferBO.getIntro());
        String str = "";
        // The date line begins with a newline so that it sits under the location when both exist;
        // with no location, the text starts with that newline.
        if (clubOfferBO.getDate() != null) {
            str = "\n" + context.getString(R.string.Common_Date_At_Mileage, DateUtils.formatDateTime(context, clubOfferBO.getDate().getTime(), DateUtils.FORMAT_SHOW_YEAR), DateUtils.formatDateTime(context, clubOfferBO.getDate().getTime(), DateUtils.FORMAT_SHOW_TIME));
        }
        if (clubOfferBO.getLocation() != null) {
            // Location is prepended, for example city Lyon and country France become "Lyon -
            // France" followed by the date line. With neither location nor date, str stays empty
            // and the view is hidden.
            str = clubOfferBO.getLocation().getCity() + " - " + clubOfferBO.getLocation().getCountry() + str;
        }
        if (str.isEmpty()) {
            holder.address.setVisibility(View.GONE);
        } else {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(str);
        }

        if (clubOfferBO.getPictures() != null && clubOfferBO.getPictures().size() > 0) {
            Picasso.get().load(clubOfferBO.getPictures().get(0).getUrl()).into(holder.videoImage);
        } else {
            // Cancelling matters for recycled holders: a load still pending for an earlier offer
            // could otherwise fill this image after it has been cleared.
            Picasso.get().cancelRequest(holder.videoImage);
            holder.videoImage.setImageDrawable(null);
        }

        // The listener captures the offer bound now, so a recycled holder reports its current
        // offer, not the earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventSelectionListener.onChooseEvent(clubOfferBO);
            }
        });
        if (clubOfferBO.getValidity() != null) {
            // Checks run in order: an ended window wins over full, and full wins over
            // not-yet-started. An offer whose end is now or earlier shows the closed text even if
            // it is also full.
            if (clubOfferBO.getValidity().getEnd().compareTo(new Date()) <= 0) {
                if (this.isEvent) {
                    holder.status.setText(this.context.getString(R.string.Events_Reservation_Close).toUpperCase());
                } else {
                    holder.status.setText(this.context.getString(R.string.Benefits_Reservation_Close).toUpperCase());
                }
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.backgroundLayer.setVisibility(View.VISIBLE);
            } else if (clubOfferBO.getValidity().isFull()) {
                holder.status.setText(this.context.getString(R.string.Events_Full).toUpperCase());
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.backgroundLayer.setVisibility(View.VISIBLE);
            } else if (clubOfferBO.getValidity().getStart().compareTo(new Date()) >= 0) {
                holder.status.setText(this.context.getString(R.string.Events_Next_Events).toUpperCase());
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.backgroundLayer.setVisibility(View.VISIBLE);
            } else {
                holder.statusLayout.setVisibility(View.GONE);
                holder.backgroundLayer.setVisibility(View.GONE);
            }
        } else {
            holder.statusLayout.setVisibility(View.GONE);
            holder.backgroundLayer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<ClubOfferBO> getItems() {
        return items;
    }

    /**
     * Replaces the contents: the list is cleared with a full refresh, then the new offers are
     * copied in and announced as a range inserted at 0.
     */
    void setItems(List<ClubOfferBO> videos) {
        removeAll();
        this.items.addAll(videos);
        notifyItemRangeInserted(0, this.items.size());
    }

    void setFilterGroup(ClubFilterGroupBO clubFilterGroupBO){
        this.clubFilterGroupBO = clubFilterGroupBO;
    }
    public void removeAll() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the card views once per inflated layout, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        int type;
        TextView categorie;
        ImageView reservationStatus;
        TextView title;
        TextView subTitle;
        TextView description;
        TextView address;
        ImageView videoImage;
        TextView status;
        View backgroundLayer;

        ViewGroup statusLayout;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            title = itemView.findViewById(R.id.title);
            address = itemView.findViewById(R.id.address);
            description = itemView.findViewById(R.id.description);
            videoImage = itemView.findViewById(R.id.imageView);
            status = itemView.findViewById(R.id.status);
            statusLayout = itemView.findViewById(R.id.statusLayout);
            backgroundLayer = itemView.findViewById(R.id.backgroundLayer);
            subTitle = itemView.findViewById(R.id.subTitle);
            categorie = itemView.findViewById(R.id.categorie);
            reservationStatus = itemView.findViewById(R.id.reservation_status);
        }
    }

    /**
     * Receives the offer whose card was tapped.
     */
    public interface EventSelectionListener {
        void onChooseEvent(ClubOfferBO clubOffer);
    }

}

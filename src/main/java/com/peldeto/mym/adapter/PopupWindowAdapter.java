/*
 * Renders each icon-and-text Item of a popup list. getView inflates the row layout only when no
 * recycled view is offered and caches the two child views in a TripHeaderHolder stored as the
 * view's tag; reused rows get the holder back from the tag. The row at a position is then bound
 * from the same list handed to ArrayAdapter. Each Item also carries an integer action that this
 * adapter never displays.
 */
package com.peldeto.mym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeto.mym.R;

import java.util.List;

/**
 * Adapter utilisé pour la popup associée aux boutons "more"
 */
public class PopupWindowAdapter extends ArrayAdapter<PopupWindowAdapter.Item> {
    private Context context;
    /**
     * Same list instance given to super, so rows are read here by position without going through
     * getItem.
     */
    private final List<Item> values;

    public PopupWindowAdapter(Context context, List<Item> values) {
        super(context, R.layout.item_trips_header_more, values);
        this.context = context;
        this.values = values;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TripHeaderHolder holder;

        // Only fresh rows pay for inflation and findViewById; recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_trips_header_more, parent, false);

            holder = new TripHeaderHolder();
            holder.texte = convertView.findViewById(R.ViewIds.text);
            // The row layout must contain views with these two ids, since both are dereferenced
            // when binding below.
            holder.icon = convertView.findViewById(androidx.media.R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (TripHeaderHolder) convertView.getTag();
        }

        Item item = values.get(position);
        // Both fields are set for every row, so a recycled view never keeps the previous item's
        // icon or text.
        holder.icon.setImageResource(item.getIdDrawable());
        holder.texte.setText(item.getText());

        return convertView;
    }




    public static class TripHeaderHolder {
        ImageView icon;
        TextView texte;
    }


    /**
     * Définition d'un item de la liste avec son icone et son texte ainsi que l'action à mener
     */
    public static class Item {
        /**
         * Opaque integer stored as given; only getAction reads it.
         */
        private int action;
        private String text;
        private int idDrawable;

        public Item(int action, String text, int idDrawable) {
            this.action = action;
            this.text = text;
            this.idDrawable = idDrawable;
        }

        public int getAction() {
            return action;
        }

        public String getText() {
            return text;
        }

        public int getIdDrawable() {
            return idDrawable;
        }
    }
}

/*
 * RecyclerView adapter that lists locales as single-choice radio buttons labelled "Country
 * (Language)", each name written in that locale's own language. The constructor copies the given
 * list and records the index of the locale whose country and language match selectedLocal,
 * ignoring case. A click moves that index, refreshes the old and new rows so only one button stays
 * checked, and passes the tapped position to the listener.
 */
package com.peldeto.mym.activity.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.StringHelperKt;
import com.peldeto.mym.R;
import com.peldeto.mym.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.MyViewHolder> {

    private List<Locale> list;
    /**
     * -1 means nothing is selected. It stays -1 when selectedLocal is null or matches no entry,
     * and if several entries match, the last one wins.
     */
    private int selectedPosition = -1;
    private RecycleViewClickListener listener;
    private Context context;

    public interface RecycleViewClickListener {
        void onClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatRadioButton radioButton;

        MyViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(ViewIds.radioButton);
        }

        void bind(Locale model) {
            //formatting LANG to get them into upper case
            String displayLang = StringHelperKt.upperCaseFirstLetters(model.getDisplayLanguage(model)).trim();
            String displayCountry = StringHelperKt.upperCaseFirstLetters(model.getDisplayCountry(model));

            String selectedTextCountry = displayCountry;
            //in case of DOM TOM the display country would be replaced -> add it manually
            if (model.toString().equals("fr_FR")) {
                selectedTextCountry = context.getResources().getString(R.string.DOM_France_Label) + " ";
            }

            radioButton.setText(selectedTextCountry + "(" + displayLang + ")");
        }

    }

    CountriesAdapter(Context context, RecycleViewClickListener listener, List<Locale> list, Locale selectedLocal) {
        this.context = context;
        this.listener = listener;
        // A new list is built, so later adds or removes on the caller's list do not change the
        // rows.
        this.list = new ArrayList<>();
        int i = 0;
        for (Locale item : list) {
            if (selectedLocal != null && item.getCountry().equalsIgnoreCase(selectedLocal.getCountry()) && item.getLanguage().equalsIgnoreCase(selectedLocal.getLanguage())) {
                selectedPosition = i;
            }
            this.list.add(item);
            i++;
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_country, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.bind(list.get(position));
        // The checked state is set from selectedPosition on every bind because holders are reused
        // across rows.
        holder.radioButton.setChecked(position == selectedPosition);


        // The tint follows the checked state; the first matching state set wins. Unchecked rows
        // take UnSelectedCountryColor and checked rows take SelectedCountryColor.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                context.getResources().getColor(R.color.UnSelectedCountryColor),
                context.getResources().getColor(R.color.SelectedCountryColor)
        };

        ColorStateList myColorStateList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(holder.radioButton, myColorStateList);

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: row 2 is checked and row 5 is tapped. selectedPosition becomes 5, row 2
                // is rebound unchecked, row 5 is rebound checked, and the listener receives 5.
                // position is the value captured when the row was bound.
                int copyOfLastCheckedPosition = selectedPosition;
                selectedPosition = position;
                if (copyOfLastCheckedPosition >= 0) {
                    notifyItemChanged(copyOfLastCheckedPosition);
                }
                holder.radioButton.setChecked(true);
                notifyItemChanged(selectedPosition);
                listener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

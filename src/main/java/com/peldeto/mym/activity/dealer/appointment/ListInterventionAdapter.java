/*
 * Shows a list of operations as tappable rows, each with a title whose start icon is loaded
 * through Picasso, a check box and a "not editable" label, and tracks which rows are checked. A
 * boolean list kept beside the item list holds each row's checked state. It is seeded from
 * firstoperationListSize, refreshed on every bind from the caller's selected operations, and
 * flipped when a row is tapped. Each bind records the row's check box in a map owned by the
 * caller, and the listener hears of every toggle. Checked rows get the expanded background and
 * title colours through animateColors, and unchecked rows get the collapsed ones.
 */
package com.peldeto.mym.activity.dealer.appointment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.utils.UIUtils;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.bo.PackageBO;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomCheckBox;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ListInterventionAdapter extends RecyclerView.Adapter<ListInterventionAdapter.ViewHolder> {
    /**
     * Checked state per position, kept the same length as items by the constructor, setItems and
     * removeAll.
     */
    private List<Boolean> selectedStats;
    private List<OperationBO> items;
    private InterventionListener interventionListener;
    private Context context;
    /**
     * Shared with the caller: every bind maps the bound operation to the check box of the holder
     * showing it, so an entry points to whatever row last displayed that operation.
     */
    private Map<OperationBO, CustomCheckBox> map;
    ArrayList<OperationBO> selectedOperationBOs;
    private List<OperationBO> listOperationsNotEditable;
    /**
     * The first this-many positions start checked.
     */
    private int firstoperationListSize;
    private ArrayList<OperationBO> appointmentBO;
    private boolean isInEdition;

    private int colorBackgroundCollapsed;
    private int colorBackgroundExpanded;
    private int colorTitleExpanded;
    private int colorTitleCollapsed;
    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);
    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);

    private static final int ANIMATION_DURATION = 300;

    public ListInterventionAdapter(InterventionListener interventionListener, Context context, List<OperationBO> operationBOS, ArrayList<OperationBO> selectedOperationBOs, Map<OperationBO, CustomCheckBox> map, int firstoperationListSize, List<OperationBO> listOperationNotNot, ArrayList<OperationBO> appointmentBO, boolean isInEdition) {
        selectedStats = new ArrayList<>();
        this.context = context;
        items = operationBOS;
        this.interventionListener = interventionListener;
        this.map = map;
        this.selectedOperationBOs = selectedOperationBOs;
        this.listOperationsNotEditable = listOperationNotNot;
        this.firstoperationListSize = firstoperationListSize;
        this.appointmentBO = appointmentBO;
        this.isInEdition = isInEdition;
        // Animation of the color
        colorBackgroundCollapsed = uiUtils.getValue().getColorFromStyle(R.style.DealerAppointment_Group_LayoutCard, R.attr.cardBackgroundColor);
        // The collapsed background comes from the card style attribute and the expanded one from a
        // colour resource; the two title colours come from the plain and clicked title text
        // styles.
        colorBackgroundExpanded = context.getResources().getColor(R.color.SelectedPackageColor);
        colorTitleExpanded = uiUtils.getValue().getTextColor(R.style.DealerAppointmentInterventionTitleClicked);
        colorTitleCollapsed = uiUtils.getValue().getTextColor(R.style.DealerAppointmentInterventionTitle);

        // Positions below firstoperationListSize start checked, e.g. a size of 2 with 5 operations
        // gives true, true, false, false, false.
        for (int i = 0; i < operationBOS.size(); i++) {

            if (i < firstoperationListSize) {
                this.selectedStats.add(true);
            } else {
                selectedStats.add(false);
            }

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_intervention_item, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private boolean wasSelected(PackageBO packageBO) {
        if (selectedOperationBOs != null) {
            for (OperationBO operationBO : selectedOperationBOs) {
                if (operationBO.getPackages().contains(packageBO)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void bindView(final ViewHolder holder, final int position) {
        OperationBO operationBO = items.get(position);
        holder.txtName.setText(operationBO.getTitle());
        // Overwrites any earlier entry for this operation, since holders are recycled between
        // rows.
        map.put(operationBO, holder.customCheckBox);
        // The first row stays checked whenever firstoperationListSize is positive; other rows
        // follow the caller's selected list when one is given and otherwise keep their stored
        // state.
        if (position == 0 && firstoperationListSize > 0) {
            selectedStats.set(position,true);

        } else if (selectedOperationBOs != null && operationBO != null) {
            selectedStats.set(position,selectedOperationBOs.contains(operationBO));
        }
        // icon
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso may deliver after the holder has been recycled for another row, so a
                // changed adapter position drops the result; the size check covers a list cleared
                // by removeAll in the meantime.
                if (holder.getAdapterPosition() != position || position >= selectedStats.size()) {
                    return;
                }
                Drawable drawable = new BitmapDrawable(bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                TextViewCompat.setCompoundDrawablesRelative(holder.txtName, drawable, null, null, null);

                // The new drawable arrives untinted, so colours are applied again at once with
                // zero duration to tint it for the current state.
                animateColors(holder.txtName, selectedStats.get(position), 0);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                TextViewCompat.setCompoundDrawablesRelative(holder.txtName, ContextCompat.getDrawable(context, R.drawable.ic_dealer_appointment_maintenance), null, null, null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso holds targets only weakly, so the holder keeps this one reachable until the load
        // ends.
        holder.target = target;
        Picasso.get().load(operationBO.getIcon()).into(target);

        // Relies on the row background being a GradientDrawable; the eight values are the x and y
        // radii of the four corners.
        if (!getCurrentBrandUseCase.getValue().isDS()) {
            ((GradientDrawable) holder.txtName.getBackground()).setCornerRadii(new float[]{15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f});
        }


        // clicks
        // no click while editing an operation of type 0, or of type 2 with packages, already in the appointment

        if (!isInEdition || !isInAppointment(operationBO) || (operationBO.getType() != 0 && (operationBO.getType() != 2 || operationBO.getPackages() == null || operationBO.getPackages().size() <= 0))) {
            // Reached unless the adapter is in edition mode, the operation is already in the
            // appointment, and it is either of type 0 or of type 2 with at least one package; such
            // rows get no click listener.
            holder.txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.customCheckBox.setChecked(!holder.customCheckBox.isChecked());
                    // Uses the position captured at bind time, which holds only while the list
                    // does not shift between bind and click.
                    selectedStats.set(position, holder.customCheckBox.isChecked());
                    interventionListener.onInterventionSelected();

                    // Unlike the bind path, a tap animates over ANIMATION_DURATION milliseconds.
                    animateColors(holder.txtName, holder.customCheckBox.isChecked(), ANIMATION_DURATION);

                }
            });
        } else {
            holder.txtName.setOnClickListener(null);
        }

        // states

        holder.customCheckBox.setChecked(selectedStats.get(position));
        // Zero duration jumps straight to the end colours, so a recycled row never keeps another
        // row's look.
        animateColors(holder.txtName, selectedStats.get(position), 0);

        // Runs after the click setup so that a non-editable operation loses any listener set
        // above, and its check box is hidden in favour of the label.
        if (listOperationsNotEditable != null && listOperationsNotEditable.contains(operationBO)) {
            holder.txtName.setOnClickListener(null);
            holder.txtNotEditable.setVisibility(View.VISIBLE);
            holder.customCheckBox.setVisibility(View.GONE);
        } else {
            holder.txtNotEditable.setVisibility(View.GONE);
            holder.customCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null operation counts as not in the appointment; for any other operation appointmentBO
     * must be non-null.
     */
    private boolean isInAppointment(OperationBO operationBO) {
        if (operationBO != null) {
            return appointmentBO.contains(operationBO);
        }

        return false;
    }

    /**
     * Tints the start drawable through a text style, then starts two colour animations together:
     * the background tint via a colour filter and the title text colour. With isExpanded true both
     * run from collapsed to expanded colours, otherwise the reverse.
     */
    private void animateColors(final TextView textView, boolean isExpanded, int animationTime) {
        if (isExpanded) {
            uiUtils.getValue().colorCompoundDrawableLeft(R.style.DealerAppointment_Group_TextTitle, textView, true);
        } else {
            uiUtils.getValue().colorCompoundDrawableLeft(R.style.DealerAppointmentTitle, textView, true);
        }
        ValueAnimator colorAnimation;
        // Animation of the color
        if (isExpanded) {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorBackgroundCollapsed, colorBackgroundExpanded);
        } else {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorBackgroundExpanded, colorBackgroundCollapsed);
        }

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                // SRC_IN keeps the background's shape and alpha and replaces only its colour.
                textView.getBackground().setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.SRC_IN);
            }

        });
        // Color Animation update
        colorAnimation.setDuration(animationTime);
        colorAnimation.start();
        // The variable is reused for the title animator; the background animator keeps running
        // because it was already started.
        if (isExpanded) {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorTitleCollapsed, colorTitleExpanded);
        } else {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorTitleExpanded, colorTitleCollapsed);
        }
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                textView.setTextColor((int) animator.getAnimatedValue());
            }
        });
        colorAnimation.setDuration(animationTime);
        colorAnimation.start();
    }

    public List<OperationBO> getItems() {
        return items;
    }

    /**
     * items is the same list object the caller passed in, so clearing and refilling it changes the
     * caller's list too; checked states are rebuilt from firstoperationListSize as in the
     * constructor.
     */
    public void setItems(List<OperationBO> operationBOS) {
        removeAll();
        this.items.addAll(operationBOS);
        for (int i = 0; i < items.size(); i++) {

            if (i < firstoperationListSize) {
                this.selectedStats.add(true);

            } else {
                selectedStats.add(false);
            }
        }
        notifyItemRangeInserted(0, items.size() - 1);

    }

    /**
     * Also empties the caller's check box map and the caller's operation list.
     */
    public void removeAll() {
        map.clear();
        items.clear();
        selectedStats.clear();
        this.notifyDataSetChanged();
    }

    /**
     * type is stored, but every row uses view type 0.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        int type;
        TextView txtName;
        CustomCheckBox customCheckBox;
        TextView txtNotEditable;
        Target target;

        public ViewHolder(View itemView, int type) {
            super(itemView);

            this.type = type;
            txtName = itemView.findViewById(R.id.txt_name);
            customCheckBox = itemView.findViewById(R.id.customCheckBox);
            txtNotEditable = itemView.findViewById(R.id.txt_not_editable);
        }
    }

    /**
     * Fired after each user toggle, once the new state has been stored.
     */
    public interface InterventionListener {
        void onInterventionSelected();
    }
}

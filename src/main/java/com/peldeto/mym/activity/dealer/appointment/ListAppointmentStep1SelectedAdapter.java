/*
 * Renders a list of chosen operations for an appointment, one row per operation, each with a title
 * and icon loaded through Picasso, an expand arrow, a trash icon and a container of package lines
 * built on every bind. Package lines use either a radio button or a checkbox, and each control is
 * registered in caller-supplied maps keyed by package so that later clicks can uncheck other
 * packages through removeSelectedPackage. Initial checked states come from selectedPackages, and
 * every user change ends with operationsListener.onOperationSelected so the host can read the
 * controls. expandedState holds one flag per item index and is kept aligned with items. In edition
 * mode every row starts expanded and all selection controls, arrows and click handlers are hidden
 * or removed.
 */
package com.peldeto.mym.activity.dealer.appointment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.bo.PackageBO;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomRadioButton;
import com.peldeto.mym.view.CustomTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ListAppointmentStep1SelectedAdapter extends RecyclerView.Adapter<ListAppointmentStep1SelectedAdapter.ViewHolder> {

    private Context context;
    private List<OperationBO> items;
    private OperationsListener operationsListener;
    /**
     * Filled by addPackageLine for packages found in listContextOperations; putting an equal key
     * again replaces the control stored earlier.
     */
    private Map<PackageBO, CustomRadioButton> mapRadioPackages;
    /**
     * Read only here, through wasSelected; null is treated as nothing selected.
     */
    private List<PackageBO> selectedPackages;
    private boolean isInEdition;
    /**
     * Holds both package checkboxes and sub-package checkboxes; removeSelectedPackage looks up
     * sub-packages here.
     */
    private Map<PackageBO, CustomCheckBox> mapCheckboxPackages;
    /**
     * Decides, through isInMaintenanceStepBOPackage, whether a package line gets a radio button or
     * a checkbox.
     */
    private List<OperationBO> listContextOperations;
    /**
     * One expanded flag per position in items; the constructor fills it and
     * removeSelectedOperation removes entries so indexes stay in step.
     */
    private List<Boolean> expandedState = new ArrayList<Boolean>();
    private Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);
    protected final Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);


    /**
     * Called after every click that can change selection: trash, default line, package line and
     * sub-package line.
     */
    public interface OperationsListener {
        void onOperationSelected();
    }

    /**
     * Caches the row's views; type is stored but getItemViewType always yields 0.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        int type;
        TextView txtName;
        LinearLayout forfaitsView;
        ImageView icArrow;
        TextView tvPackageHeader;
        ImageView ivTrash;

        public ViewHolder(View view, int type) {
            super(view);
            this.type = type;
            this.txtName = (TextView) view.findViewById(R.ViewIds.txt_name_forfait);
            this.forfaitsView = (LinearLayout) view.findViewById(R.ViewIds.forfaits);
            this.icArrow = (ImageView) view.findViewById(R.ViewIds.icon_arrow);
            this.tvPackageHeader = (TextView) view.findViewById(R.ViewIds.tv_package_header);
            this.ivTrash = (ImageView) view.findViewById(R.ViewIds.icon_trash);
        }
    }


    public ListAppointmentStep1SelectedAdapter(OperationsListener operationsListener, Context context, List<OperationBO> items,
                                               Map<PackageBO, CustomRadioButton> mapRadioPackages, List<PackageBO> selectedPackages,
                                               boolean isInEdition, Map<PackageBO, CustomCheckBox> mapCheckboxPackages, List<OperationBO> listContextOperations) {
        this.context = context;
        this.items = items;
        this.operationsListener = operationsListener;
        this.mapRadioPackages = mapRadioPackages;
        this.selectedPackages = selectedPackages;
        this.isInEdition = isInEdition;
        this.mapCheckboxPackages = mapCheckboxPackages;
        this.listContextOperations = listContextOperations;

        // One flag per initial item, e.g. three items outside edition give [false, false, false],
        // while in edition they give [true, true, true].
        for (int i = 0; i < items.size(); i++) {
            if( isInEdition ) {
                expandedState.add(true);
            } else {
                expandedState.add(false);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single row layout is used, so every position reports type 0.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView;

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_appointment_step_1_selected_item,
                    parent, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        bindView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebuilds the whole row for the given position; package lines are inflated again and their
     * controls registered again in the maps on each bind.
     */
    private void bindView(final ViewHolder holder, final int position) {
        OperationBO operation = items.get(position);
        holder.txtName.setText(operation.getTitle());
        // On success the bitmap becomes the text view's start compound drawable at its own pixel
        // size; on failure the maintenance drawable is used instead; nothing is shown while
        // loading.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable image = new BitmapDrawable(bitmap);

                image.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                TextViewCompat.setCompoundDrawablesRelative(holder.txtName, image, null, null, null);
            }

            @Override
            public void onBitmapFailed(Exception exception, Drawable errorDrawable) {
                TextViewCompat.setCompoundDrawablesRelative(holder.txtName, ContextCompat.getDrawable(context, R.drawable.ic_dealer_appointment_maintenance), null, null, null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Picasso.get().load(operation.getIcon()).into(target);
        uiUtils.getValue().colorCompoundDrawableLeft(R.style.DealerAppointment_Group_TextOperationTitle, holder.txtName, true);
        // Toggling flips the container's visibility and records the new state in expandedState so
        // a later rebind restores it; the up icon means expanded.
        holder.icArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.forfaitsView.getVisibility() == View.VISIBLE) {
                    holder.forfaitsView.setVisibility(View.GONE);
                    expandedState.set(position, false);
                    holder.icArrow.setImageResource(R.drawable.icon_appointment_down);
                } else {
                    holder.forfaitsView.setVisibility(View.VISIBLE);
                    expandedState.set(position, true);
                    holder.icArrow.setImageResource(R.drawable.icon_appointment_up);
                }
            }
        });
        // Unchecks the controls of all the operation's packages, removes the item and its flag,
        // then notifies the listener.
        holder.ivTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedOperation(position);
                operationsListener.onOperationSelected();

            }
        });

        // Recycled holders still contain lines from the position they showed before, so the
        // container is emptied first.
        holder.forfaitsView.removeAllViews();

        // Outside edition a default workshop line comes first, then one line per package.
        if (operation.getPackages() != null && operation.getPackages().size() > 0) {

            if (!isInEdition) {
                this.addDefaultPackageLine(holder, operation.getPackages());
            }

            for (PackageBO packageBO : operation.getPackages()) {

                this.addPackageLine(holder, packageBO, position, operation.getPackages());
            }

            holder.icArrow.setVisibility(View.VISIBLE);
            holder.tvPackageHeader.setVisibility(View.VISIBLE);

        } else {
            // With no packages the row is forced open so the empty-package line is visible, and
            // the arrow and header are hidden because there is nothing to toggle.
            expandedState.set(position, true);
            holder.icArrow.setVisibility(View.GONE);
            holder.tvPackageHeader.setVisibility(View.GONE);
            this.addEmptyPackageLine(holder);
        }

        // Runs after the package lines, because addPackageLine sets the flag to true for a
        // selected package. For example, a collapsed row 1 with a selected package gets
        // expandedState[1] = true and is shown open with the up arrow.
        if( position<this.expandedState.size() && this.expandedState.get(position)) {
            holder.forfaitsView.setVisibility(View.VISIBLE);
            holder.icArrow.setImageResource(R.drawable.icon_appointment_up);
        } else {
            holder.forfaitsView.setVisibility(View.GONE);
            holder.icArrow.setImageResource(R.drawable.icon_appointment_down);
        }

        // Edition overrides the choices above and makes the row read-only; INVISIBLE keeps the
        // trash icon's space in the layout.
        if( isInEdition ) {
            holder.icArrow.setVisibility(View.GONE);
            holder.ivTrash.setVisibility(View.INVISIBLE);
            holder.tvPackageHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder line shown when an operation has no packages.
     */
    private void addEmptyPackageLine(final ViewHolder viewHolder) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_dealer_appointment_empty_package,
                viewHolder.forfaitsView, false);
        viewHolder.forfaitsView.addView(item);
    }

    /**
     * Adds a radio line meaning no package, checked only when none of the operation's packages
     * matches selectedPackages.
     */
    private void addDefaultPackageLine(final ViewHolder viewHolder, List<PackageBO> operationAllPackages) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_dealer_appointment_package,
                viewHolder.forfaitsView, false);

        ViewGroup forfait = (ViewGroup) item.findViewById(R.ViewIds.forfait);
        viewHolder.forfaitsView.addView(item);
        final TextView tvForfaitTitle = (TextView) item.findViewById(R.ViewIds.tv_forfait_title);
        final TextView tvOperationHeader = (TextView) item.findViewById(R.ViewIds.tv_operation_header);
        tvOperationHeader.setVisibility(View.GONE);
        final CustomRadioButton rb_forfait = (CustomRadioButton) item.findViewById(R.ViewIds.rb_selection_forfait);

        tvForfaitTitle.setText(context.getString(R.string.Appointment_Interventions_Selection_Workshop));
        // Clears any checked-change listener so the programmatic setChecked below fires no
        // callback.
        rb_forfait.setOnCheckedChangeListener(null);
        final CustomCheckBox cbForfait = (CustomCheckBox) item.findViewById(R.ViewIds.cb_selection_forfait);
        cbForfait.setVisibility(View.GONE);
        rb_forfait.setVisibility(View.VISIBLE);
        rb_forfait.setChecked(!isAnyPackageSelected(operationAllPackages));

        // Acts only when the radio is unchecked: it checks the radio and unchecks every package
        // control of the operation. A click on an already checked line only notifies the listener.
        forfait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb_forfait.isChecked() == false) {
                    rb_forfait.setChecked(true);

                    for (PackageBO pkg : operationAllPackages) {
                        removeSelectedPackage(pkg);
                    }
                }
                operationsListener.onOperationSelected();
            }
        });
        ImageView iconInfo = (ImageView) forfait.findViewById(com.peldeto.mym.myopel.R.ViewIds.icon_info);
        iconInfo.setVisibility(View.INVISIBLE);
        TextView txtCost = (TextView) forfait.findViewById(R.ViewIds.txt_cost);
        // A price of 0 makes displayPrice hide the cost text.
        displayPrice(txtCost, 0, 9);
    }

    /**
     * Builds one package line and its sub-package lines inside listSousForfait.
     */
    private void addPackageLine(final ViewHolder viewHolder, final PackageBO packageBO, int position, List<PackageBO> operationAllPackages) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_dealer_appointment_package,
                viewHolder.forfaitsView, false);

        ViewGroup forfait = (ViewGroup) item.findViewById(R.ViewIds.forfait);
        final LinearLayout listSousForfait = (LinearLayout) item.findViewById(R.ViewIds.listSousForfait);
        final LinearLayout lytForfait = (LinearLayout) item.findViewById(R.ViewIds.lyt_package);
        viewHolder.forfaitsView.addView(item);
        TextView tvForfaitTitle = (TextView) item.findViewById(R.ViewIds.tv_forfait_title);
        final TextView tvOperationHeader = (TextView) item.findViewById(R.ViewIds.tv_operation_header);
        tvOperationHeader.setVisibility(View.GONE);
        lytForfait.setBackgroundColor(context.getResources().getColor(R.color.ForfaitViewBackground));
        final CustomRadioButton rb_forfait = (CustomRadioButton) item.findViewById(R.ViewIds.rb_selection_forfait);
        tvForfaitTitle.setText(packageBO.getTitle());

        rb_forfait.setOnCheckedChangeListener(null);
        final CustomCheckBox cbForfait = (CustomCheckBox) item.findViewById(R.ViewIds.cb_selection_forfait);

        // A package present in any context operation gets a radio button registered in
        // mapRadioPackages; any other package gets a checkbox registered in mapCheckboxPackages.
        if (isInMaintenanceStepBOPackage(packageBO)) {
            mapRadioPackages.put(packageBO, rb_forfait);
            cbForfait.setVisibility(View.GONE);
            rb_forfait.setVisibility(View.VISIBLE);
        } else {
            mapCheckboxPackages.put(packageBO, cbForfait);
            cbForfait.setVisibility(View.VISIBLE);
            rb_forfait.setVisibility(View.GONE);
        }

        // Read-only line: no control and no click. The sub-package list, header and darker
        // background appear only when sub-packages exist.
        if (isInEdition) {
            rb_forfait.setVisibility(View.GONE);
            cbForfait.setVisibility(View.GONE);
            forfait.setOnClickListener(null);

            if (packageBO.getSubpackages() != null && packageBO.getSubpackages().size() > 0) {
                listSousForfait.setVisibility(View.VISIBLE);
                tvOperationHeader.setVisibility(View.VISIBLE);
                lytForfait.setBackgroundColor(context.getResources().getColor(R.color.SubForfaitViewBackground));
            } else {
                listSousForfait.setVisibility(View.GONE);
                tvOperationHeader.setVisibility(View.GONE);
                lytForfait.setBackgroundColor(context.getResources().getColor(R.color.ForfaitViewBackground));

            }
        } else {
            // Checks whichever control is visible for a previously selected package, forces the
            // row open and shows the sub-package list.
            if (wasSelected(packageBO)) {
                if (cbForfait.getVisibility() == View.VISIBLE) {
                    cbForfait.setChecked(true);
                } else {
                    rb_forfait.setChecked(true);
                }
                this.expandedState.set(position, true);

                listSousForfait.setVisibility(View.VISIBLE);

                if (packageBO.getSubpackages() != null && packageBO.getSubpackages().size() > 0) {
                    tvOperationHeader.setVisibility(View.VISIBLE);
                    lytForfait.setBackgroundColor(context.getResources().getColor(R.color.SubForfaitViewBackground));
                }
            } else {
                if (!rb_forfait.isChecked() || !cbForfait.isChecked()) {
                    // child 0 is the sub-package title line
                    for (int i = 1; i < listSousForfait.getChildCount(); i++) {
                        ViewGroup item2 = (ViewGroup) listSousForfait.getChildAt(i);
                        CustomCheckBox cbSousForfait = item2.findViewById(R.ViewIds.cb_subpackage);
                        cbSousForfait.setChecked(false);
                    }
                }

                listSousForfait.setVisibility(View.GONE);
                tvOperationHeader.setVisibility(View.GONE);
                lytForfait.setBackgroundColor(context.getResources().getColor(R.color.ForfaitViewBackground));
            }

            // Toggles the visible control. If that leaves it unchecked, the sub-package checkboxes
            // from index 1 onward are cleared, since index 0 is the title line.
            forfait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbForfait.getVisibility() == View.VISIBLE) {
                        cbForfait.setChecked(!cbForfait.isChecked());
                    } else {
                        rb_forfait.setChecked(!rb_forfait.isChecked());
                    }

                    if (cbForfait.getVisibility() == View.VISIBLE ? !cbForfait.isChecked() : !rb_forfait.isChecked()) {
                        for (int i = 1; i < listSousForfait.getChildCount(); i++) {
                            ViewGroup item2 = (ViewGroup) listSousForfait.getChildAt(i);
                            CustomCheckBox cbSousForfait = item2.findViewById(R.ViewIds.cb_subpackage);
                            cbSousForfait.setChecked(false);
                        }
                    }

                    // Only a radio line can be checked here, because the hidden radio of a
                    // checkbox line is never set. Checking package A then unchecks every other
                    // package B of the same operation, whether B uses a radio button or a
                    // checkbox.
                    if (rb_forfait.isChecked()) {
                        for (PackageBO pkg : operationAllPackages) {
                            if (!packageBO.equals(pkg)) {
                                removeSelectedPackage(pkg);
                            }
                        }
                    }
                    operationsListener.onOperationSelected();
                }
            });
        }

        ImageView iconInfo = (ImageView) forfait.findViewById(com.peldeto.mym.myopel.R.ViewIds.icon_info);

        // The info icon is shown only when descriptions exist; tapping it opens the details screen
        // for this package.
        if (packageBO.getDescriptions() == null || packageBO.getDescriptions().isEmpty()) {
            iconInfo.setVisibility(View.INVISIBLE);
        } else {
            iconInfo.setVisibility(View.VISIBLE);

            iconInfo.setOnClickListener(view -> {
                DealerAppointmentForfaitDetailsActivity.launchActivity(context, packageBO);
            });
        }

        TextView txtCost = (TextView) forfait.findViewById(R.ViewIds.txt_cost);
        displayPrice(txtCost, packageBO.getPrice(), 9);
        // The title line is added before the sub-package lines, which the index-1 loops above rely
        // on.
        if (packageBO.getSubpackages() != null && packageBO.getSubpackages().size() > 0) {
            addSubPackageTitleLine(viewHolder, listSousForfait);

            for (PackageBO subPackage : packageBO.getSubpackages()) {
                addSubPackageLine(viewHolder, subPackage, listSousForfait);

            }
        }
    }

    /**
     * Adds one sub-package row with a checkbox registered in mapCheckboxPackages and checked when
     * wasSelected matches it.
     */
    private void addSubPackageLine(final ViewHolder viewHolder, final PackageBO packageBO, LinearLayout listSousForfait) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_dealer_appointment_sub_packages,
                viewHolder.forfaitsView, false);
        listSousForfait.addView(item);
        final CustomCheckBox cbSousForfait = (CustomCheckBox) item.findViewById(R.ViewIds.cb_subpackage);
        cbSousForfait.setOnCheckedChangeListener(null);
        CustomTextView cbSousForfaitTitle = (CustomTextView) item.findViewById(R.ViewIds.cb_subpackage_title);
        cbSousForfaitTitle.setText(packageBO.getTitle());
        mapCheckboxPackages.put(packageBO, cbSousForfait);

        if (wasSelected(packageBO)) {
            cbSousForfait.setChecked(true);
        } else {
            cbSousForfait.setChecked(false);
        }

        // In edition the checkbox is hidden and the row ignores clicks; otherwise a click toggles
        // the checkbox and notifies the listener.
        if (isInEdition) {
            cbSousForfait.setVisibility(View.GONE);
            item.setOnClickListener(null);
        } else {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbSousForfait.setChecked(!cbSousForfait.isChecked());
                    operationsListener.onOperationSelected();
                }
            });
        }

        ImageView iconInfo = (ImageView) item.findViewById(R.ViewIds.iv_subpackage_info);

        // Same rule as package lines: the info icon is shown only when the sub-package has
        // descriptions.
        if (packageBO.getDescriptions() == null || packageBO.getDescriptions().isEmpty()) {
            iconInfo.setVisibility(View.INVISIBLE);
        } else {
            iconInfo.setVisibility(View.VISIBLE);
            iconInfo.setOnClickListener(view -> {
                DealerAppointmentForfaitDetailsActivity.launchActivity(context, packageBO);
            });
        }

        TextView txtCost = (TextView) item.findViewById(R.ViewIds.tv_subpackage_cost);
        displayPrice(txtCost, packageBO.getPrice(), 9);
    }

    /**
     * Header row of a sub-package list; its info icon opens the details screen with a null
     * package.
     */
    private void addSubPackageTitleLine(final ViewHolder viewHolder, LinearLayout listSousForfait) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_dealer_appointment_sub_packages_title,
                viewHolder.forfaitsView, false);
        listSousForfait.addView(item);

        ImageView icInfo = (ImageView) item.findViewById(R.ViewIds.iv_subpackage_title);
        icInfo.setOnClickListener(view -> {
            DealerAppointmentForfaitDetailsActivity.launchActivity(context, null);
        });
    }

    /**
     * For example, a price of 120 produces "120 " followed by the default unit and "*". The suffix
     * and size 9 are then passed to spanAbsoluteSizeTextView. A price of zero or below makes the
     * view INVISIBLE, which keeps its layout space.
     */
    private void displayPrice(TextView view, int price, int textDevise) {
        if (price > 0) {
            view.setVisibility(View.VISIBLE);
            String suffix = unitService.getValue().getDefaultPriceUnit() + "*";
            uiUtils.getValue().spanAbsoluteSizeTextView(view, price + " " + suffix, suffix, textDevise);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Matches on both reference and parent reference rather than equals, so the same reference
     * under another parent does not count as selected.
     */
    private boolean wasSelected(PackageBO packageBO) {

        if (selectedPackages != null) {
            for (PackageBO pkg : selectedPackages) {
                if ((packageBO.getReference().equals(pkg.getReference())) && (packageBO.getParentReference().equals(pkg.getParentReference()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the operation's package controls before removing it, then drops its expanded flag so
     * later flags shift down with the items.
     */
    private void removeSelectedOperation(int position) {
        OperationBO operation = items.get(position);

        if (operation.getPackages() != null && operation.getPackages().size() > 0) {
            for (PackageBO pkg : operation.getPackages()) {
                removeSelectedPackage(pkg);
            }
        }

        items.remove(position);
        if (position < expandedState.size()) {
            expandedState.remove(position);
        }
    }

    /**
     * Unchecks the package's radio button and checkbox if either is registered, then each
     * sub-package checkbox. This relies on addSubPackageLine having registered every sub-package
     * in mapCheckboxPackages.
     */
    private void removeSelectedPackage(PackageBO pkg) {
        if (mapRadioPackages.containsKey(pkg)) {
            CustomRadioButton packageRadioButton = mapRadioPackages.get(pkg);
            packageRadioButton.setChecked(false);
        }

        if (mapCheckboxPackages.containsKey(pkg)) {
            CustomCheckBox packageCheckboxButton = mapCheckboxPackages.get(pkg);
            packageCheckboxButton.setChecked(false);
        }

        if (pkg.getSubpackages() != null && pkg.getSubpackages().size() > 0) {
            for (PackageBO subPkg : pkg.getSubpackages()) {
                CustomCheckBox subpackageCheckboxButton = mapCheckboxPackages.get(subPkg);
                subpackageCheckboxButton.setChecked(false);
            }
        }
    }

    /**
     * Returns true on the first package that wasSelected matches; an empty list yields false.
     */
    private boolean isAnyPackageSelected(List<PackageBO> packages) {
        for (PackageBO currentPackage : packages) {
            if (this.wasSelected(currentPackage)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Membership uses List.contains, which relies on PackageBO.equals; a match in any context
     * operation is enough.
     */
    private boolean isInMaintenanceStepBOPackage(PackageBO currentPackage) {
        for (OperationBO operationBO : listContextOperations) {
            if (operationBO.getPackages() != null && operationBO.getPackages().size() > 0 &&
                    operationBO.getPackages().contains(currentPackage)) {
                return true;
            }
        }

        return false;
    }

}

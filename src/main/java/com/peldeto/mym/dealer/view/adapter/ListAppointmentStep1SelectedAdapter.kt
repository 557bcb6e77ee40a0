/*
 * Shows the operations held in the view model's listAppointmentStep1Selected as expandable cards,
 * and lets the user pick packages and sub-packages for each one. Selection state lives in the view
 * model, and so does one expansion flag per position in expandedState, which init seeds. bindView
 * rebuilds a card's package lines on every bind and then applies the expansion and edit-mode
 * visibility. Taps change the selection through removeSelectedOperation, removeSelectedPackage or
 * the package widgets the view model has registered, and each tap then calls
 * OperationsListener.onOperationSelected so the host can react. In edition mode every card starts
 * expanded and all selection controls are hidden.
 */
package com.peldeto.mym.dealer.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.base.utils.UIUtils
import com.base.utils.UnitService
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.dealer.appointment.DealerAppointmentForfaitDetailsActivity
import com.peldeto.mym.dealer.view.viewmodel.DealerApptStep1SelectedFragmentViewModel
import com.peldeto.mym.view.CustomCheckBox
import com.peldeto.mym.view.CustomRadioButton
import com.peldeto.mym.view.CustomTextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The context is used to inflate package rows, read string and colour resources, and launch the
 * details activity, so it must stay valid while rows are bound.
 */
class ListAppointmentStep1SelectedAdapter(private val operationsListener: OperationsListener, val context: Context, private val baseFragmentViewModel: DealerApptStep1SelectedFragmentViewModel) :
    RecyclerView.Adapter<ListAppointmentStep1SelectedAdapter.ViewHolder>(), KoinComponent {

    /**
     * Both helpers are resolved lazily through Koin's inject; they are used only for tinting the
     * title icon and for formatting prices.
     */
    private val uiUtils: UIUtils by inject()
    private val unitService: UnitService by inject()

    /**
     * The type field always holds 0, because getItemViewType returns 0. forfaitsView is the
     * container that bindView empties and refills on each bind.
     */
    class ViewHolder(itemView: View, var type: Int) : RecyclerView.ViewHolder(itemView) {
        var txtName: TextView = itemView.findViewById(R.id.tv_operation_title)
        var forfaitsView: LinearLayout = itemView.findViewById(R.id.ll_operations_list)
        var icArrow: ImageView = itemView.findViewById(R.id.iv_expand_forfaits)
        var tvPackageHeader: TextView = itemView.findViewById(R.id.tv_package_header)
        var ivTrash: ImageView = itemView.findViewById(R.id.icon_trash)
    }

    /**
     * Appends one flag per item present at construction: true in edition mode so every card opens,
     * false otherwise. Position i lines up with the i-th flag only if expandedState starts empty,
     * and later writes to expandedState[position] rely on that flag existing.
     */
    init {
        for (i in 0 until baseFragmentViewModel.listAppointmentStep1Selected.size) {
            if (baseFragmentViewModel.isInEdition) {
                baseFragmentViewModel.expandedState.add(true)
            } else {
                baseFragmentViewModel.expandedState.add(false)
            }
        }
    }

    /**
     * Every row uses the same layout, so onCreateViewHolder ignores the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_appointment_step1_selected_operation, parent, false)

        return ViewHolder(v, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, position)
    }

    override fun getItemCount(): Int {
        return baseFragmentViewModel.listAppointmentStep1Selected.size
    }

    /**
     * The cast fails with ClassCastException if an element of the list is not an OperationBO.
     * Package lines are built before the expansion step, because addPackageLine can set
     * expandedState[position] to true for a selected package, and the edit-mode block runs last so
     * it overrides both.
     */
    private fun bindView(holder: ViewHolder, position: Int) {
        val currentOperation = baseFragmentViewModel.listAppointmentStep1Selected[position] as OperationBO

        holder.txtName.text = currentOperation.title

        // Operation icon is shown as the left drawable of the title
        val target: Target = object : Target {
            // Puts the loaded bitmap in the title's left compound drawable; a failed load leaves
            // the title without an icon.
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                holder.txtName.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(context.resources, bitmap), null, null, null)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }
        Picasso.get().load(currentOperation.icon).into(target)

        // The tint runs at bind time, so it applies to whatever left drawable the title has at
        // that moment.
        uiUtils.colorCompoundDrawableLeft(R.style.DealerAppointment_Group_TextOperationTitle, holder.txtName, true)

        // click expand arrow
        holder.icArrow.setOnClickListener {
            // The current visibility decides the toggle, and the flag is stored under the
            // bind-time position so a later rebind restores the same state.
            if (holder.forfaitsView.visibility == View.VISIBLE) {
                holder.forfaitsView.visibility = View.GONE
                baseFragmentViewModel.expandedState[position] = false
                holder.icArrow.setImageResource(R.drawable.icon_appointment_down)
            } else {
                holder.forfaitsView.visibility = View.VISIBLE
                baseFragmentViewModel.expandedState[position] = true
                holder.icArrow.setImageResource(R.drawable.icon_appointment_up)
            }
        }

        holder.ivTrash.setOnClickListener {
            // Removes by the position captured at bind time. This adapter issues no notify call
            // here, so the list is refreshed only by whatever the host does in
            // onOperationSelected.
            baseFragmentViewModel.removeSelectedOperation(position)
            operationsListener.onOperationSelected()
        }

        // Holders are recycled, so without this the package lines of the previously bound
        // operation would pile up under the new one.
        holder.forfaitsView.removeAllViews()

        val packages = currentOperation.packages
        // Outside edition mode a workshop line comes first, followed by one line per package; two
        // packages therefore produce three lines.
        if (packages != null && packages.size > 0) {
            if (!baseFragmentViewModel.isInEdition) {
                addDefaultPackageLine(holder, packages)
            }
            for (packageBO in packages) {
                addPackageLine(holder, packageBO, position, packages)
            }
            holder.icArrow.visibility = View.VISIBLE
            holder.tvPackageHeader.visibility = View.VISIBLE
        } else {
            // If there is no package it is expanded
            baseFragmentViewModel.expandedState[position] = true

            holder.icArrow.visibility = View.GONE
            holder.tvPackageHeader.visibility = View.GONE
            addEmptyPackageLine(holder)
        }

        // If the packages are selected, we expand
        if (position < baseFragmentViewModel.expandedState.size) {
            if (baseFragmentViewModel.expandedState[position]) {
                holder.forfaitsView.visibility = View.VISIBLE
                holder.icArrow.setImageResource(R.drawable.icon_appointment_up)
            }
        }

        // In edit mode, hide the arrow, the trash and the header
        if (baseFragmentViewModel.isInEdition) {
            // Hide arrow
            holder.icArrow.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the trash icon's space in the layout.
            holder.ivTrash.visibility = View.INVISIBLE
            holder.tvPackageHeader.visibility = View.GONE
        }
    }

    /**
     * Placeholder row shown when the operation has no packages.
     */
    private fun addEmptyPackageLine(viewHolder: ViewHolder) {
        val inflater = LayoutInflater.from(context)
        val forfaitView = inflater.inflate(R.layout.item_empty_package_dealer_appt, viewHolder.forfaitsView, false) as ViewGroup
        viewHolder.forfaitsView.addView(forfaitView)
    }

    private fun addDefaultPackageLine(viewHolder: ViewHolder, operationAllPackages: List<PackageBO>) {
        val inflater = LayoutInflater.from(context)
        val forfaitView = inflater.inflate(R.layout.item_package_dealer_appt, viewHolder.forfaitsView, false) as ViewGroup

        viewHolder.forfaitsView.addView(forfaitView)

        // The lookups go through itemView and return the first matching view. They hit this
        // workshop line only because bindView has just emptied forfaitsView and calls this method
        // before any addPackageLine.
        val packageHeader: TextView = viewHolder.itemView.findViewById(R.id.tv_operation_header)
        packageHeader.visibility = View.GONE

        val txtVwTitle: TextView = viewHolder.itemView.findViewById(R.id.tv_forfait_title)
        txtVwTitle.text = context.getString(R.string.Appointment_Interventions_Selection_Workshop)

        val rbRadioBtn: CustomRadioButton = viewHolder.itemView.findViewById(R.id.rb_selection_forfait)
        // The listener is cleared before isChecked is set, so the programmatic check does not
        // trigger a listener left over from an earlier bind.
        rbRadioBtn.setOnCheckedChangeListener(null)
        val cbCheckBox: CustomCheckBox = viewHolder.itemView.findViewById(R.id.cb_selection_forfait)
        cbCheckBox.visibility = View.GONE
        rbRadioBtn.visibility = View.VISIBLE
        // Checked exactly when the view model reports that none of this operation's packages is
        // selected.
        rbRadioBtn.isChecked = !baseFragmentViewModel.isAnyPackageSelected(operationAllPackages)


        val linearLayout: View = viewHolder.itemView.findViewById(R.id.forfait)
        // Choosing the workshop line deselects every package of the operation. A tap while the
        // line is already checked only notifies the host.
        linearLayout.setOnClickListener {
            if (!rbRadioBtn.isChecked) {
                rbRadioBtn.isChecked = true
                for (packageBO in operationAllPackages) {
                    baseFragmentViewModel.removeSelectedPackage(packageBO)
                }
            }
            operationsListener.onOperationSelected()
        }

        // Hide info icon
        val icInfo: ImageView = viewHolder.itemView.findViewById(R.id.icon_info)
        icInfo.visibility = View.INVISIBLE

        // Set price
        val txtCost: CustomTextView = viewHolder.itemView.findViewById(R.id.txt_cost)
        // A price of 0 hides the cost field, so the workshop line never shows a price.
        displayPrice(txtCost, 0, 9)
    }

    /**
     * Lookups here go through forfaitView rather than itemView, because several package lines in
     * the same card share the same ids.
     */
    private fun addPackageLine(viewHolder: ViewHolder, packageBO: PackageBO, position: Int, operationAllPackages: List<PackageBO>) {
        val inflater = LayoutInflater.from(context)
        val forfaitView = inflater.inflate(R.layout.item_package_dealer_appt, viewHolder.forfaitsView, false) as ViewGroup

        // Add forfait
        val linearLayout = forfaitView.findViewById<View>(R.id.forfait)

        val llChildrenForfaitSubPackages = forfaitView.findViewById<LinearLayout>(R.id.ll_children_forfait_subpackages)
        val rlParentForfait = forfaitView.findViewById<ConstraintLayout>(R.id.rl_parent_forfait)

        viewHolder.forfaitsView.addView(forfaitView)
        val txtVwTitle = forfaitView.findViewById<TextView>(R.id.tv_forfait_title)
        val packageHeader = forfaitView.findViewById<TextView>(R.id.tv_operation_header)
        packageHeader.visibility = View.GONE

        rlParentForfait.setBackgroundColor(context.resources.getColor(R.color.ForfaitViewBackground))
        val rbRadioBtn = forfaitView.findViewById<CustomRadioButton>(R.id.rb_selection_forfait)
        txtVwTitle.text = packageBO.title

        rbRadioBtn.setOnCheckedChangeListener(null)
        val cbCheckBox = forfaitView.findViewById<CustomCheckBox>(R.id.cb_selection_forfait)

        // A maintenance-step package is shown with a radio button and any other package with a
        // checkbox. The widget is stored in the view model map keyed by the PackageBO, so each
        // rebind replaces the entry with the new widget.
        if (baseFragmentViewModel.isInMaintenanceStepBOPackage(packageBO)) {
            baseFragmentViewModel.mapRadioPackages[packageBO] = rbRadioBtn
            cbCheckBox.visibility = View.GONE
            rbRadioBtn.visibility = View.VISIBLE
        } else {
            baseFragmentViewModel.mapCheckboxPackages[packageBO] = cbCheckBox
            cbCheckBox.visibility = View.VISIBLE
            rbRadioBtn.visibility = View.GONE
        }

        // In edit mode, the subpackages container is shown when there are subpackages
        if (baseFragmentViewModel.isInEdition) {
            rbRadioBtn.visibility = View.GONE
            cbCheckBox.visibility = View.GONE
            linearLayout.setOnClickListener(null)
            if (packageBO.subpackages != null && packageBO.subpackages.size > 0) {
                llChildrenForfaitSubPackages.visibility = View.VISIBLE
                packageHeader.visibility = View.VISIBLE
                rlParentForfait.setBackgroundColor(context.resources.getColor(R.color.SubForfaitViewBackground))
            } else {
                llChildrenForfaitSubPackages.visibility = View.GONE
                packageHeader.visibility = View.GONE
                rlParentForfait.setBackgroundColor(context.resources.getColor(R.color.ForfaitViewBackground))
            }
        } else {
            val isPackageSelectedFromAdditionalStep = baseFragmentViewModel.wasSelected(packageBO)

            // A package already selected has its visible control checked and forces the card open,
            // which the expansion step in bindView then applies.
            if (isPackageSelectedFromAdditionalStep) {
                if (cbCheckBox.visibility == View.VISIBLE) {
                    cbCheckBox.isChecked = true
                } else {
                    rbRadioBtn.isChecked = true
                }
                baseFragmentViewModel.expandedState[position] = true
                llChildrenForfaitSubPackages.visibility = View.VISIBLE
                // check if there is a subpackage, and if yes, display it
                if (packageBO.subpackages != null && packageBO.subpackages.size > 0) {
                    packageHeader.visibility = View.VISIBLE
                    rlParentForfait.setBackgroundColor(context.resources.getColor(R.color.SubForfaitViewBackground))
                }
            } else {
                // One of the two controls is always GONE and unchecked, so this condition holds
                // for every package that reaches this branch.
                if (!rbRadioBtn.isChecked || !cbCheckBox.isChecked) {
                    val nombreSousForfaitsLayouts = llChildrenForfaitSubPackages.childCount
                    for (s in 1 until nombreSousForfaitsLayouts) {
                        val currentSousForfaitLayout = llChildrenForfaitSubPackages.getChildAt(s)
                        val viewGroup = currentSousForfaitLayout as ViewGroup
                        val cbSubPackageCheckBox = viewGroup.findViewById<CustomCheckBox>(R.id.cb_subpackage)
                        cbSubPackageCheckBox.isChecked = false
                    }
                }
                llChildrenForfaitSubPackages.visibility = View.GONE
                packageHeader.visibility = View.GONE
                rlParentForfait.setBackgroundColor(context.resources.getColor(R.color.ForfaitViewBackground))
            }
            // Toggles whichever control is visible. Only the radio case removes the operation's
            // other packages from the selection, which makes radio packages mutually exclusive:
            // with radio packages A and B, tapping B checks it and calls removeSelectedPackage(A).
            linearLayout.setOnClickListener { _ ->
                if (cbCheckBox.visibility == View.VISIBLE) {
                    cbCheckBox.isChecked = !cbCheckBox.isChecked
                } else {
                    rbRadioBtn.isChecked = !rbRadioBtn.isChecked
                }
                if (!rbRadioBtn.isChecked && !cbCheckBox.isChecked) {
                    val numberOfSubForfaitsLayouts = llChildrenForfaitSubPackages.childCount
                    // Starts at index 1 because addSubPackageTitleLine adds the title row first,
                    // at index 0, and that row has no cb_subpackage.
                    for (s in 1 until numberOfSubForfaitsLayouts) {
                        val currentSubForfaitLayout = llChildrenForfaitSubPackages.getChildAt(s)
                        val viewGroup = currentSubForfaitLayout as ViewGroup
                        val cbSubPackageCheckBox = viewGroup.findViewById<CustomCheckBox>(R.id.cb_subpackage)
                        cbSubPackageCheckBox.isChecked = false
                    }
                }
                if (rbRadioBtn.isChecked) {
                    for (packageBOLocal in operationAllPackages) {
                        if (packageBO != packageBOLocal) {
                            baseFragmentViewModel.removeSelectedPackage(packageBOLocal)
                        }
                    }
                }

                operationsListener.onOperationSelected()
            }
        }

        // Display forfait icon info details
        val icInfo = forfaitView.findViewById<ImageView>(R.id.icon_info)
        // The info icon appears only when the package has descriptions. INVISIBLE keeps the row's
        // alignment when it is hidden.
        if (packageBO.descriptions != null && packageBO.descriptions.isNotEmpty()) {
            icInfo.visibility = View.VISIBLE
            icInfo.setOnClickListener {
                DealerAppointmentForfaitDetailsActivity.launchActivity(context, packageBO)
            }
        } else {
            icInfo.visibility = View.INVISIBLE
        }
        // Set price
        val txtCost = forfaitView.findViewById<TextView>(R.id.txt_cost)
        displayPrice(txtCost, packageBO.price, 9)
        // Add subpackages
        if (packageBO.subpackages != null && packageBO.subpackages.size > 0) {
            addSubPackageTitleLine(viewHolder, llChildrenForfaitSubPackages)
            for (subPackageBO in packageBO.subpackages) {
                addSubPackageLine(viewHolder, subPackageBO, llChildrenForfaitSubPackages)
            }
        }
    }

    /**
     * Inflates using forfaitsView only as the parent for layout parameters, and attaches the view
     * found by the rl_parent_forfait_subpackage id to subPackagesView.
     */
    private fun addSubPackageLine(viewHolder: ViewHolder, packageBO: PackageBO, subPackagesView: LinearLayout) {
        val inflater = LayoutInflater.from(context)
        val sousForfaitView = inflater.inflate(R.layout.item_subpackage_dealer_appt, viewHolder.forfaitsView, false) as ViewGroup
        val rlParentForfaitSubPackage = sousForfaitView.findViewById<ConstraintLayout>(R.id.rl_parent_forfait_subpackage)
        val txtVwTitle = rlParentForfaitSubPackage.findViewById<TextView>(R.id.tv_forfaitsubpackage_title)
        val icInfo = rlParentForfaitSubPackage.findViewById<ImageView>(R.id.icon_info_subpackage)
        val cbCheckBox = rlParentForfaitSubPackage.findViewById<CustomCheckBox>(R.id.cb_subpackage)
        val txtCost = rlParentForfaitSubPackage.findViewById<TextView>(R.id.txt_sub_cost)
        subPackagesView.addView(rlParentForfaitSubPackage)

        txtVwTitle.text = packageBO.title
        cbCheckBox.setOnCheckedChangeListener(null)
        // Registered in the same checkbox map as top-level packages. The checked state is restored
        // from wasSelected after the listener has been cleared.
        baseFragmentViewModel.mapCheckboxPackages[packageBO] = cbCheckBox
        cbCheckBox.isChecked = baseFragmentViewModel.wasSelected(packageBO)

        // In edit mode the checkbox is hidden and the line is not clickable
        if (baseFragmentViewModel.isInEdition) {
            cbCheckBox.visibility = View.GONE
            rlParentForfaitSubPackage.setOnClickListener(null)
        } else {
            // A tap on the row flips the checkbox and notifies the host; the view model is not
            // called directly here.
            rlParentForfaitSubPackage.setOnClickListener {
                cbCheckBox.isChecked = !cbCheckBox.isChecked
                operationsListener.onOperationSelected()
            }
        }

        // Display subpackage icon info details
        if (packageBO.descriptions != null && packageBO.descriptions.isNotEmpty()) {
            icInfo.visibility = View.VISIBLE
            icInfo.setOnClickListener {
                DealerAppointmentForfaitDetailsActivity.launchActivity(context, packageBO)
            }
        } else {
            icInfo.visibility = View.INVISIBLE
        }
        // Display subpackage price
        displayPrice(txtCost, packageBO.price, 9)
    }

    /**
     * Title row heading the sub-package list. Its image opens the details activity with a null
     * package.
     */
    private fun addSubPackageTitleLine(viewHolder: ViewHolder, subPackagesView: LinearLayout) {
        val inflater = LayoutInflater.from(context)
        val subPackageTitle = inflater.inflate(R.layout.item_subpackage_title_dealer_appt, viewHolder.forfaitsView, false) as ViewGroup
        subPackagesView.addView(subPackageTitle)
        val ivSubPackageTitle = subPackageTitle.findViewById<ImageView>(R.id.iv_subpackage_title)
        ivSubPackageTitle.setOnClickListener {
            DealerAppointmentForfaitDetailsActivity.launchActivity(context, null)
        }
    }

    /**
     * A positive price shows the price, a space, the default unit and an asterisk, with the
     * unit-and-asterisk part sized by dpSize; for example, 45 with dpSize 9 shows 45 and then the
     * unit and asterisk at size 9. A zero or negative price hides the field but keeps its space.
     */
    private fun displayPrice(textView: TextView, price: Int, dpSize: Int) {
        if (price > 0) {
            textView.visibility = View.VISIBLE
            val unite = "${unitService.defaultPriceUnit}*"
            val textPrice = "$price $unite"
            uiUtils.spanAbsoluteSizeTextView(textView, textPrice, unite, dpSize)
        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    /**
     * Called after each tap that can change the selection: trash, workshop line, package line and
     * sub-package line.
     */
    interface OperationsListener {
        fun onOperationSelected()
    }
}

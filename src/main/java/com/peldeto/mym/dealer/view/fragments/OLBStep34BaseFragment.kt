/*
 * Fills the read-only summary views of a dealer appointment step: the dealer's name and city, the
 * time slot, the interventions sorted by title, package groups with their prices and total, a free
 * comment and a terms-of-use link. Subclasses pass in some of their own views, and the helpers
 * find the rest by fixed IDs through requireView(). The helpers that clear a container before
 * filling it can run again on fresh data without duplicating lines. Package totals come from the
 * view model as a pair, and the discount decides which extra total and discount fields are shown.
 * Icons load asynchronously through Picasso into targets kept on each TextView's tag.
 */
package com.peldeto.mym.dealer.view.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.base.utils.upperCaseFirstLetters
import com.base.view.fragments.BaseFragment
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.Parameters
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.activity.dealer.appointment.DealerAppointmentForfaitDetailsActivity
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.view.activities.DealerDetailsActivity
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep4FragmentViewModel
import com.peldeto.mym.myopel.R as mymR
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.OperationPriceLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Helpers that call requireView() throw IllegalStateException when no fragment view exists, so
 * subclasses must call them only between onViewCreated and onDestroyView.
 */
abstract class OLBStep34BaseFragment : BaseFragment<DealerAppointmentStep4FragmentViewModel>(DealerAppointmentStep4FragmentViewModel::class) {
    /**
     * A null dealer leaves the text and the click listener unchanged; otherwise the name and the
     * city are shown on two lines.
     */
    protected fun initDealerInfo(txtDealer: TextView, dealer: DealerBO?) {
        MyMLogger.i(LogComponentName.OLB, LogCategory.UX, "initDealerInfo")
        dealer?.let {
            txtDealer.text = "${it.name} \n ${it.address?.city}"
            // The listener captures this dealer, so a later call with another dealer sets a new
            // listener rather than sharing one.
            txtDealer.setOnClickListener { _ ->
                val intent = Intent(context, DealerDetailsActivity::class.java)
                // The cast selects the Parcelable overload of putExtra and throws at click time if
                // the runtime dealer object is not Parcelable.
                intent.putExtra("dealerBO", it as Parcelable)
                intent.putExtra("query", "")
                intent.putExtra("fromDealearLocator", false)
                intent.putExtra("mmx", true)
                startActivity(intent)
            }
        }
     }

    /**
     * A null slot leaves the view untouched. With dayAsDate, the text is the locale-formatted date
     * with weekday, abbreviated month and year, first letters upper-cased, then " -  " and the
     * start time; without it, the raw day string is used in the same pattern.
     */
    protected fun initDate(txtDate: TextView, selectedDate: DealerAgendaBO.TimeSlotBO?) {
        selectedDate?.let {
            uiUtils.colorCompoundDrawableLeft(com.peldeto.mym.R.style.DealerAppointment_TextHeader, txtDate, true)
            if (it.dayAsDate != null) {
                txtDate.text = upperCaseFirstLetters(DateUtils.formatDateTime(
                    context,
                    it.dayAsDate.time,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
                ) + " -  ${it.startTime}")
            } else {
                txtDate.text = "${it.day} -  ${it.startTime}"
            }
        }
    }


    /**
     * An empty list hides the whole card. Otherwise one read-only line per intervention is built,
     * sorted by title, and the discount decides whether the happy-hours label and its value are
     * shown.
     */
    protected fun initSelectedInterventions(
        groupCard: View,
        selectedInterventions: List<OperationBO>,
        discount: Int
    ) {
        if (selectedInterventions.isEmpty()) {
            groupCard.visibility = View.GONE
        } else {
            groupCard.visibility = View.VISIBLE
            val operationList : List<OperationBO>
            operationList = selectedInterventions.sortedBy { it.title }

            if(discount>0){
                this.requireView().findViewById<CustomTextView>(R.id.olb_interventions_txt_label_happy_hours_2).visibility=View.VISIBLE
                this.requireView().findViewById<CustomTextView>(R.id.olb_interventions_txt_discount_value_2).visibility=View.VISIBLE
                val discountTv = requireView().findViewById<CustomTextView>(R.id.olb_interventions_txt_discount_value_2)
                // For discount 15 the text is "-15 %   ", and the "%   " suffix goes to uiUtils
                // with size 10, as displayPrice does for the price unit.
                val unit = "-$discount %   "
                uiUtils.spanAbsoluteSizeTextView(discountTv, unit, "%   ", 10)

            }else{
                this.requireView().findViewById<CustomTextView>(R.id.olb_interventions_txt_label_happy_hours_2).visibility=View.GONE
                this.requireView().findViewById<CustomTextView>(R.id.olb_interventions_txt_discount_value_2).visibility=View.GONE
            }
            // Clearing before adding makes the call replace earlier lines instead of appending to
            // them when the summary is refreshed.
            requireView().findViewById<LinearLayout>(R.id.olb_interventions_appointment_read_layout).removeAllViews()
            operationList.forEach {
                val icon: String? = it.icon
                val title = it.title
                addInterventionLineReadOnly(icon, title)
            }
        }
    }

    /**
     * The parent is passed only so that the inflated row gets its layout params, with attachToRoot
     * false; the row is added explicitly afterwards. The layout's root must be a TextView, or the
     * cast fails.
     */
    private fun addInterventionLineReadOnly(iconPath : String?,title : String){
            val cellView = LayoutInflater.from(requireContext()).inflate(
                com.peldeto.mym.R.layout.item_dealer_appointment_intervention_read, requireView().findViewById<LinearLayout>(R.id.olb_interventions_appointment_read_layout), false
            )
            val textView = cellView as TextView
            // Title
            textView.text = title
            setIcon(textView, iconPath)
            requireView().findViewById<LinearLayout>(R.id.olb_interventions_appointment_read_layout).addView(textView)
    }

    private fun setIcon(lineTitleTv : TextView, iconPath: String?) {
        // A loaded bitmap becomes the left compound drawable at its pixel size; the explicit
        // setBounds is needed because setCompoundDrawables draws with the drawable's current
        // bounds. Failure and prepare are no-ops, so the line keeps whatever drawable it already
        // had.
        val target: Target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap?.let {
                    val icon = BitmapDrawable(resources, it)
                    icon.setBounds(0, 0, it.width, it.height)
                    lineTitleTv.setCompoundDrawables(icon, null, null, null)
                }
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        // Icon
        iconPath?.let {
            // Picasso holds targets weakly, so the view keeps this one alive.
            lineTitleTv.tag = target
            // A null iconPath starts no load, and the line stays without a loaded icon.
            Picasso.get()
                .load(it)
                .into(target)
        }
        // This runs right after the load request, so whether it sees the Picasso icon depends on
        // whether the bitmap was delivered synchronously from the cache or arrives later.
        uiUtils.colorCompoundDrawableLeft(com.peldeto.mym.R.style.DealerAppointment_TextHeader, lineTitleTv, true)

    }

     /**
      * Operations whose packages are null are skipped entirely: they get no group line and add
      * nothing to the total. Subpackages are displayed but are not put in selectedPackageList, so
      * only top-level packages reach getPackageTotal.
      */
     protected fun initSelectedPackages(groupCard: View, operationList: List<OperationBO>,discount : Int) {
        MyMLogger.i(LogComponentName.OLB, LogCategory.UX, "initSelectedPackages")

        if (operationList.isEmpty()) {
            groupCard.visibility = View.GONE
        } else {
            groupCard.visibility = View.VISIBLE
            val selectedOperationList = operationList.sortedBy { it.title }
            var selectedPackageList = ArrayList<PackageBO>()

            //View
            requireView().findViewById<LinearLayout>(R.id.olb_forfaits_package_group_read_layout).removeAllViews()

            //ADD PACKAGES
            var totalPrice : Int
            for (operation in selectedOperationList) {
                val packages = operation.packages
                if (packages != null) {
                    val iconPath : String? = operation.icon
                    val title = operation.title

                    addGroupPackageLineReadOnly(packages, iconPath, title)
                    selectedPackageList.addAll(packages)
                }
            }
            //TOTAL
            // Total price
            val costTextView = groupCard.findViewById<OperationPriceLayout>(R.id.olb_forfaits_group_total_price)
            // The first value of the pair is shown only in the total field, and only when discount
            // > 0; the second is always shown in the cost layout with the TTC label.
            val packageTotal = baseFragmentViewModel.getPackageTotal(selectedPackageList,discount)
            totalPrice = packageTotal.first
            val priceTTC = packageTotal.second

            // A positive discount shows the total and discount fields with their two labels; zero
            // or a negative discount hides all four.
            if(discount > 0){
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_total_value).visibility=View.VISIBLE
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_discount_value).visibility=View.VISIBLE
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_label_total).visibility=View.VISIBLE
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_label_happy_hours).visibility=View.VISIBLE
                val totalTv = requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_total_value)
                displayPrice(totalTv, totalPrice, 10)

                val discountTv = requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_discount_value)
                val unit = "-$discount %   "

                uiUtils.spanAbsoluteSizeTextView(discountTv, unit, "%   ", 10)

            }else{
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_total_value).visibility=View.GONE
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_discount_value).visibility=View.GONE
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_label_total).visibility=View.GONE
                this.requireView().findViewById<CustomTextView>(R.id.olb_forfaits_txt_label_happy_hours).visibility=View.GONE

            }

            // The price layout takes its text color from the title style, so it matches the other
            // headers whatever the discount.
            costTextView.setTextColor(uiUtils.getTextColorFromStyle(com.peldeto.mym.R.style.DealerAppointmentTitle))
            costTextView.setData(priceTTC, baseFragmentViewModel.getDefaultPriceUnit(), getString(com.peldeto.mym.R.string.Appointment_Price_TTC))
        }
    }

    /**
     * An empty comment hides its whole group; any non-empty text, whitespace included, is shown as
     * is.
     */
    protected fun initComment(viewGroup: View,commentTextView: TextView,comment : String) {
        if(comment.isEmpty()){
            viewGroup.visibility=View.GONE
        }else{
            viewGroup.visibility=View.VISIBLE
            commentTextView.text = comment
        }
    }

    /**
     * Adds one group per operation: a title row with its icon, then one read-only line per package
     * and per subpackage, appended to the shared container.
     */
    private fun addGroupPackageLineReadOnly(packageList: List<PackageBO>, iconPath : String?, title: String) {

        // The container is made visible on each call, because it may have been hidden while it had
        // no groups.
        requireView().findViewById<LinearLayout>(R.id.olb_forfaits_package_group_read_layout).visibility=View.VISIBLE
        //Add Title
        val groupPackageLayout = LayoutInflater.from(requireContext()).inflate(
                com.peldeto.mym.R.layout.item_dealer_appointment_package_group_read, requireView().findViewById<LinearLayout>(R.id.olb_forfaits_package_group_read_layout), false)

        // The txt_title view of the group layout must be a TextView, or this cast throws.
        val textView =
            groupPackageLayout.findViewById<View>(mymR.id.txt_title) as TextView
        textView.text = title
        setIcon(textView, iconPath)


        //Add Lines
        for (item in packageList) {
                val packageLayout = LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_dealer_appointment_package_line_read_refacto, groupPackageLayout as ViewGroup, false
                )

                initPackageLine(item, packageLayout)
                // Each package is inserted at index 1, with its subpackages at 2, 3 and so on. For
                // A with subpackages a1 and a2, then B with b1, the order becomes: child 0, B, b1,
                // A, a1, a2, then the layout's original children. Packages therefore appear in
                // reverse list order, each followed by its own subpackages.
                groupPackageLayout.addView(packageLayout, 1)

                if (item.subpackages != null) {
                    var index = 2
                    item.subpackages?.forEach { subPackage ->
                        val subPackageLayout = LayoutInflater.from(requireContext()).inflate(
                            R.layout.item_dealer_appointment_package_line_read_refacto, groupPackageLayout as ViewGroup, false
                        )

                        initPackageLine(subPackage, subPackageLayout)
                        groupPackageLayout.addView(subPackageLayout, index)
                        index++
                    }
                }
            }
        requireView().findViewById<LinearLayout>(R.id.olb_forfaits_package_group_read_layout).addView(groupPackageLayout)
    }


    /**
     * Fills one package or subpackage row: title, an info icon that opens the detail screen, and
     * the price at size 9.
     */
    private fun initPackageLine(packageItem: PackageBO, lineView: View) {
        // Title
        lineView.findViewById<TextView>(R.id.olb_package_line_txt_description).text = packageItem.title


        val descriptionImageView = lineView.findViewById<ImageView>(R.id.olb_package_line_icon_info) as ImageView

        packageItem.descriptions?.let {
                // The icon is shown only for a non-empty description list. Otherwise it is
                // INVISIBLE rather than GONE, so the row keeps the icon's space.
                if (it.isNotEmpty()) {
                    descriptionImageView.visibility = View.VISIBLE
                    // mutate() keeps this tint from spreading to other drawables that share the
                    // same constant state, such as the icons of other rows.
                    descriptionImageView.drawable.also { drawable ->
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(drawable).mutate(),
                            uiUtils.getTextColorFromStyle(com.peldeto.mym.R.style.DealerAppointment_Group_Radio)
                        )
                    }

                    descriptionImageView.setOnClickListener {
                        DealerAppointmentForfaitDetailsActivity.launchActivity(context, packageItem)
                        // The fade transition applies because it is set right after startActivity,
                        // which launchActivity presumably performs.
                        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                } else {
                    descriptionImageView.visibility = View.INVISIBLE
                }
            } ?: kotlin.run {
                descriptionImageView.visibility = View.INVISIBLE
            }

            // Price
            val costTextView = lineView.findViewById<TextView>(R.id.olb_package_line_txt_cost)
            displayPrice(costTextView, packageItem.price, 9)
    }

    /**
     * Builds "<price> <unit>*" and passes the "<unit>*" part to uiUtils with dpSize. With price
     * 120 and unit "€" the text is "120 €*", and "€*" is the part that is sized.
     */
    private fun displayPrice(costTextView: TextView, price: Int, dpSize: Int) {
        val priceUnit: String =  "${baseFragmentViewModel.getDefaultPriceUnit()}*"
        uiUtils.spanAbsoluteSizeTextView(costTextView, "$price $priceUnit", priceUnit, dpSize)
    }


    /**
     * The underline is applied on every call. An empty or null URL hides the view. Otherwise the
     * text gets a "*" prefix, matching the asterisk displayPrice adds after prices, and a click
     * opens the URL in a web view titled with the terms string. Each call adds one more "*", so it
     * should run once per view.
     */
    protected fun initCGU(txtLegal: TextView) {
        MyMLogger.i(LogComponentName.OLB, LogCategory.UX, "initCGU")
        txtLegal.paintFlags = txtLegal.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Legal CGU
        val url = Parameters.getInstance(activity).urlCGUDealerAppointment
        if (TextUtils.isEmpty(url)) {
            txtLegal.visibility = View.GONE
        } else {
            txtLegal.text = "*${txtLegal.text}"
            txtLegal.setOnClickListener {
                val intent = Intent(context, WebviewSimpleActivity::class.java)
                intent.putExtra("arg_title", getString(com.peldeto.mym.R.string.Common_TermsOfUse))
                intent.putExtra("arg_url", url)
                requireActivity().startActivity(intent)
            }
        }
    }

}

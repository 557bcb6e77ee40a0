/*
 * Shows a list of services to discover in a RecyclerView, with one header row above the service
 * rows. The adapter copies the list passed to setData into its own list and redraws everything. It
 * maps adapter position 0 to the header and position n to list entry n - 1. Each service row is an
 * ItemConnectedServicesView whose holder builds the price text from the discount offer type, the
 * period and the free-trial fields. The holder also sets the enabled state and picks an icon from
 * the service ID. Row clicks are passed to the optional onClick callback with the bound model.
 */
package com.base.view.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.view.model.PriceConnectedServiceUiModel.TypeDiscountOfferUi
import com.base.view.model.ServiceToDiscoverUiModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.ItemConnectedServicesView
import java.util.Locale

/**
 * headerTitle is shown by every header holder this adapter creates. If onClick is null, rows still
 * get a click listener, but it does nothing.
 */
class ServiceToDiscoverAdapter(
    private val headerTitle: String,
    private val onClick: ((ServiceToDiscoverUiModel) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the backing store that setData fills. The adapter never holds the caller's list.
     */
    private val dataList = mutableListOf<ServiceToDiscoverUiModel>()

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Exposes the backing list as a read-only List. Adapter positions are offset by one from
     * indices in this list because of the header.
     */
    val data: List<ServiceToDiscoverUiModel>
        get() = dataList

    /**
     * Any viewType other than TYPE_HEADER builds a service row. Service rows are built in code
     * rather than inflated from a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view =
                    parent.inflate(R.layout.layout_service_list_hearder)
                ServiceToDiscoverHeaderViewHolder(view, headerTitle)
            }
            else -> {
                ServiceToDiscoverViewHolder(
                    ItemConnectedServicesView(parent.context),
                    onClick
                )
            }
        }
    }

    /**
     * The header needs no binding because its title is set once when its holder is created. Item
     * positions subtract one to skip the header: position 1 binds data[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_ITEM)
            (holder as ServiceToDiscoverViewHolder).bind(data[position - 1])
    }

    // The header row is only shown when there is at least one item
    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else data.size + 1
    }

    /**
     * Only position 0 is the header. Every later position is a service row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }


    /**
     * Binds one ServiceToDiscoverUiModel onto an ItemConnectedServicesView. The cast of itemView
     * requires onCreateViewHolder to pass that view type.
     */
    internal class ServiceToDiscoverViewHolder(
        itemView: View,
        private val listener: ((ServiceToDiscoverUiModel) -> Unit)?
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * These are compared against the lowercased freeTrialDurationType in getFreeTrialText.
         */
        private val month = "month"
        private val year = "year"
        private val customView = itemView as ItemConnectedServicesView

        @SuppressLint("NewApi")
        fun bind(uiModel: ServiceToDiscoverUiModel) {
            customView.setOnClickListener { listener?.invoke(uiModel) }
            customView.setTitle(uiModel.title)
            customView.setSubtitle(uiModel.description)
            // PERIODICAL and MULTI_ATTRIBUTE_PRICING show the price with its period. NONE shows
            // the bare price. FREE and INCLUDED show fixed labels. Any other type sets no price
            // text here.
            when (uiModel.priceConnectedServiceUiModel.typeDiscountOffer) {
                TypeDiscountOfferUi.PERIODICAL, TypeDiscountOfferUi.MULTI_ATTRIBUTE_PRICING -> {
                    val itemPeriodType = getPriceWithTranslatedPeriodType(uiModel, customView)
                    customView.setPriceStatus(optionalPreposition(uiModel) + itemPeriodType)
                    // The free-trial line is set only when isFreeTrial equals 1, and only for the
                    // two periodic offer types.
                    if (uiModel.isFreeTrial == 1) {
                        customView.setFreeTrial(getFreeTrialText(uiModel))
                    }
                }
                TypeDiscountOfferUi.NONE -> {
                    customView.setPriceStatus(uiModel.priceConnectedServiceUiModel.price.toString())
                }
                TypeDiscountOfferUi.FREE -> {
                    customView.setPriceStatus(
                        customView.context.getString(R.string.Common_Price_Free)
                    )
                }
                TypeDiscountOfferUi.INCLUDED -> {
                    customView.setPriceStatus(
                        customView.context.getString(R.string.ConnectedServices_Price_Free_Label)
                    )
                }
                else -> {
                }
            }

            // A null enabled value skips setCardDisable. The visibility of txt_more and the
            // enabled state are then left as they are.
            uiModel.enabled?.let {
                setCardDisable(it, customView)
            }
            setIcon(uiModel.serviceID, customView)
            customView.setPriceMentions(customView.context.resources.getString(R.string.ConnectedServices_Price_Mentions_Label))
        }

        /**
         * Returns the localized "at" word plus a trailing space, which makes it a prefix for the
         * price text. It does this only for MULTI_ATTRIBUTE_PRICING and returns an empty string
         * otherwise.
         */
        private fun optionalPreposition(uiModel: ServiceToDiscoverUiModel): String {
            return if (uiModel.priceConnectedServiceUiModel.typeDiscountOffer == TypeDiscountOfferUi.MULTI_ATTRIBUTE_PRICING)
                "${customView.context.getString(R.string.common_at)} " else ""
        }
        /**
         * Builds "price / label" from the period type, matched case-insensitively. "ANNUAL",
         * "year" or any value containing "12" gives the year label, and "month" gives the month
         * label. "three_years" or any value containing "36" gives "3" plus the plural year label.
         * Any other value is shown unchanged, so "Monthly" gives "9.99 / Monthly". A null
         * periodType returns only the price.
         */
        private fun getPriceWithTranslatedPeriodType(uiModel: ServiceToDiscoverUiModel, customView: ItemConnectedServicesView) =
            uiModel.periodType?.let {
                val price = uiModel.priceConnectedServiceUiModel.price.toString()
                val period = it.lowercase()
                val translatedLabel = when {
                    // The "12" check runs before the "36" check. A value containing both therefore
                    // resolves to the one-year label.
                    period == "annual" || period.contains("12") || period == "year" -> {
                        customView.context.getString(R.string.Common_Time_Year_Long)
                    }
                    period == "month" -> {
                        customView.context.getString(R.string.Common_Time_Month_Long)
                    }
                    period == "three_years" || period.contains("36") -> "3 ${customView.context.getString(R.string.Common_Time_Year_Long_Plural)}"
                    else -> it
                }
                "$price / $translatedLabel"
            } ?: uiModel.priceConnectedServiceUiModel.price.toString()

        /**
         * Joins the free-trial prefix, the duration and the translated unit. For example, duration
         * 1 with type "MONTH" gives "<free trial for> 1 <month label>". An unknown or null type
         * leaves the unit empty but keeps the space before it.
         */
        private fun getFreeTrialText(uiModel: ServiceToDiscoverUiModel): String{
            val freeTrialDurationTypeTranslated = uiModel.freeTrialDurationType?.lowercase()?.let {
                when (it) {
                    month -> customView.context.getString(R.string.Common_Time_Month_Long)
                    year -> customView.context.getString(R.string.Common_Time_Year_Long)
                    else -> ""
                }
            } ?: ""
            return "${customView.context.getString(R.string.Free_Trial_For)} ${uiModel.freeTrialDuration} $freeTrialDurationTypeTranslated"
        }

        /**
         * Shows txt_more and enables the card when the flag is true. Otherwise it hides txt_more
         * and disables the card.
         */
        private fun setCardDisable(isSamsEnabled: Boolean, customView: ItemConnectedServicesView?) {
            if (isSamsEnabled) {
                customView?.findViewById<CustomTextView>(R.id.txt_more)
                    ?.visibility = View.VISIBLE
            } else {
                customView?.findViewById<CustomTextView>(R.id.txt_more)?.visibility = View.GONE
            }
            customView?.isEnabled = isSamsEnabled
        }

        /**
         * Matching is on the lowercased service ID. An ID that matches no case, or a null ID, sets
         * no icon.
         */
        private fun setIcon(serviceID: String?, customView: ItemConnectedServicesView) {
            val context = customView.context

            context?.let {
                when (serviceID?.lowercase()) {
                    "zar" -> {
                        customView.setIcon(ContextCompat.getDrawable(it, R.drawable.ic_carto_zar))
                    }
                    "remotelev_bev", "remotelev", "remotelev_phev", "remotelev_" -> {
                        customView.setIcon(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_remotelev
                            )
                        )
                    }
                    "dscp" -> {
                        customView.setIcon(ContextCompat.getDrawable(it, R.drawable.ic_dscp))
                    }
                    "tmts" -> {
                        customView.setIcon(ContextCompat.getDrawable(it, R.drawable.ic_tmts))
                    }
                    "dimbo" -> {
                        customView.setIcon(ContextCompat.getDrawable(it, R.drawable.ic_dimbo))
                    }
                    "navco", "navcozar" -> {
                        customView.setIcon(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_carto_connectnav
                            )
                        )
                    }
                    "raccess" -> {
                        customView.setIcon(ContextCompat.getDrawable(it, R.drawable.ic_remote))
                    }
                    "connectedalarm" -> {
                        // Only the connected-alarm icon is tinted before it is set. The tint color
                        // comes from a color resource.
                        val drawableConnectedAlarm = ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_connected_alarm
                        )
                        drawableConnectedAlarm?.setTint(
                            ContextCompat.getColor(
                                it,
                                R.color.tint_ic_connected_alarm
                            )
                        )
                        customView.setIcon(drawableConnectedAlarm)
                    }
                    "ev_routing_app" -> {
                        customView.setIcon(
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_ev_routing_app
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Inflated from the header layout. The title is written once in init, so a holder keeps the
     * title it was created with.
     */
    internal class ServiceToDiscoverHeaderViewHolder(
        itemView: View,
        headerTitle: String
    ) : RecyclerView.ViewHolder(itemView) {

        private val headerTextView = itemView.findViewById<CustomTextView>(R.id.headerTitleTextView)

        init {
            headerTextView.text = headerTitle
        }
    }

    /**
     * Replaces the whole list and redraws every row. The header appears or disappears through
     * getItemCount when the list becomes non-empty or empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ServiceToDiscoverUiModel>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }
}

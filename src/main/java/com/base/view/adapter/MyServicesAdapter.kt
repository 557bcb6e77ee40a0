/*
 * Shows a list of service contracts in a RecyclerView, with one header row above them. setData
 * replaces the backing list and redraws. The adapter maps each position to either the header or a
 * contract, and MyServicesViewHolder.bind turns a MyServicesUiModel into status text, status
 * color, title, subtitle and icon on an ItemConnectedServicesView. The status code picks both the
 * label and the color. For contracts with a free trial, a longer status text adds expiry or
 * free-offer wording. Taps go to the optional onClick callback with the contract and its days
 * before expiration.
 */
package com.base.view.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.view.model.MyServicesUiModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.ItemConnectedServicesView
import java.util.Date

/**
 * headerTitle is written to the header row once, when its holder is created; onClick may be null,
 * and then taps do nothing.
 */
internal class MyServicesAdapter(
		private val headerTitle: String,
		private val onClick: ((contract: MyServicesUiModel?, daysBeforeExpiration: Long?) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	companion object {
		private const val TYPE_HEADER = 0
		private const val TYPE_ITEM = 1
		/**
		 * Threshold in days: an activated contract with this many days left or fewer is shown in
		 * the expiring style instead of with the activated label.
		 */
		private const val SIXTY_DAYS = 60
	}

	/**
	 * The adapter owns this list; only setData changes it, and data exposes it read-only.
	 */
	private val items = mutableListOf<MyServicesUiModel>()

	/**
	 * Rows are built in code as ItemConnectedServicesView rather than inflated, which lets
	 * MyServicesViewHolder cast itemView to that type.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == TYPE_HEADER) {
			val view = parent.inflate(R.layout.layout_service_list_hearder)
			MyServicesHeaderViewHolder(view, headerTitle)
		}
		else {
			val itemView = ItemConnectedServicesView(parent.context)
			MyServicesViewHolder(itemView, onClick)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (getItemViewType(position) == TYPE_ITEM) {
			// Position 0 is the header, so contract n sits at adapter position n + 1; header rows
			// need no binding here.
			val item = data[position - 1]
			(holder as MyServicesViewHolder).bind(item)
		}
	}

	/**
	 * With no contracts the header is hidden as well; otherwise there is one extra row, e.g. 3
	 * contracts give 4 rows.
	 */
	override fun getItemCount(): Int {
		return if (data.isEmpty()) {
			0
		}
		else {
			data.size + 1
		}
	}

	/**
	 * The contracts are copied into the owned list, so later changes to the caller's list do not
	 * show until setData runs again; notifyDataSetChanged redraws every row.
	 */
	fun setData(contracts: List<MyServicesUiModel>) {
		this.items.clear()
		this.items.addAll(contracts)
		notifyDataSetChanged()
	}

	val data: List<MyServicesUiModel>
		get() = items

	/**
	 * Only position 0 is a header; every other position is a contract row.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (position) {
			0 -> TYPE_HEADER
			else -> TYPE_ITEM
		}
	}

	class MyServicesViewHolder(itemView: View, private val listener: ((contract: MyServicesUiModel?, daysBeforeExpiration: Long?) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
		private val context: Context = itemView.context
		private val customView: ItemConnectedServicesView = itemView as ItemConnectedServicesView

		/**
		 * The status code chooses between three paths: 2 (activated), 107 (expiring), and every
		 * other code, which takes its label from getContractStatusTitle and its color from
		 * getStatusColor.
		 */
		fun bind(model: MyServicesUiModel?) {
			val status = model.getContractStatusTitle()?.let { itemView.context.getString(it) }

			val daysBeforeExpiration = model?.daysBeforeExpiration

			// The longer status text is only built when hasFreeTrial is true; otherwise it stays
			// null.
			val expiryStatusText = if (model?.hasFreeTrial != null && model.hasFreeTrial == true) getExpiryStatusText(model) else null

			when (model?.status) {
				// Activated
				2 -> {
					// A null day count is treated as 0 and so also takes the expiring path; e.g.
					// 45 days shows the expiring text, while 61 days shows the activated label.
					if ((daysBeforeExpiration ?: 0L) <= SIXTY_DAYS) {
						displayExpiringStatus(customView, daysBeforeExpiration)
					}
					else {
						val statusValue = itemView.context.getString(R.string.ConnectedServices_Contract_Status_Activate)
						customView.setStatus(statusValue, expiryStatusText?.let { "$statusValue $it" }, ContextCompat.getColor(context, R.color.ConnectedServicesContractActivated))
					}
				}

				// Expiring
				107 -> displayExpiringStatus(customView, daysBeforeExpiration)

				else -> {
					// The longer text joins the label and the free-trial text; unknown codes get
					// both a null label and a null color.
					val statusValue = expiryStatusText?.let { "$status $it" }
					customView.setStatus(status, statusValue, getStatusColor(model))
				}
			}

			customView.setTextMore(customView.context.getString(R.string.Common_More))
			// The title is set before setIcon because the fallback branch of setIcon overwrites it
			// with a generic title for unknown types.
			customView.setTitle(model?.title)

			val type = model?.type?.lowercase()

			setIcon(type, customView)
			// The click passes the model as bound, which may be null, and the stored day count
			// rather than the +1 value shown on screen.
			customView.setOnClickListener { model.let { it1 -> listener?.invoke(it1, daysBeforeExpiration) } }
		}

		/**
		 * Returns null for any code not listed here, including 2 and 107, whose colors bind sets
		 * itself.
		 */
		@ColorInt
		private fun getStatusColor(model: MyServicesUiModel?): Int? {
			return when (model?.status) {
				// Pending contract states
				1,
				102,
				101,
				103,
				-> {
					ContextCompat.getColor(context, R.color.ConnectedServicesContractPending)
				}
				// Cancelled, ended or failing contract states
				105,
				104,
				106,
				109,
				108,
				110,
				112,
				111,
				-> {
					ContextCompat.getColor(context, R.color.ConnectedServicesContractCancelled)
				}
				else -> {
					null
				}
			}
		}

		/**
		 * Maps a status code to a label resource; 1 and 103 share one label, and unknown or null
		 * codes give null, which leaves the status text null.
		 */
		@StringRes
		private fun MyServicesUiModel?.getContractStatusTitle(): Int? {
			val status = this?.status
			return when (status) {
				1,
				103,
				-> {
					R.string.Services_Contrat_Pending_Subscription
				}
				102 -> R.string.ConnectedServices_Contract_Status_PendingIdentification
				101 -> R.string.ConnectedServices_Contract_Status_ActivationOngoing
				105 -> R.string.ConnectedServices_Contract_PendingCancellation_Status_105
				104 -> R.string.ConnectedServices_Contract_Cancelled_Status_104
				106 -> R.string.ConnectedServices_Contract_Expired_Status_106
				109 -> R.string.ConnectedServices_Contract_PendingTermination_Status_109
				108 -> R.string.ConnectedServices_Contract_Terminated_Status_108
				110 -> R.string.ConnectedServices_Contract_FailedPayment_Status_110
				112 -> R.string.ConnectedServices_Contract_PendingDeactivation_Status_112
				111 -> R.string.ConnectedServices_Contract_Deactivated_Status_111
				else -> null
			}
		}

		private fun displayExpiringStatus(customView: ItemConnectedServicesView, expiredIn: Long?) {
			// The count shown is one more than the stored value, e.g. 0 days left shows 1; a null
			// count gives null text but still the cancelled color.
			val statusValue = expiredIn?.let { itemView.context.getString(R.string.ConnectedServices_Contract_ExpiredIn_Status_107, (it + 1)) }
			customView.setStatus(statusValue, null, ContextCompat.getColor(context, R.color.ConnectedServicesContractCancelled))
		}

		/**
		 * Formats the contract expiry date, or returns null if it cannot be formatted.
		 */
		private fun getFormattedExpiryDate(expiryDate: Date): String? {
			return try {
				DateUtils.formatDateTime(context, expiryDate.time, (DateUtils.FORMAT_NUMERIC_DATE
						or DateUtils.FORMAT_SHOW_YEAR))
			}
			catch (exception: Exception) {
				MyMLogger.e(exception, "ServiceContractSection: Could not format the expiry date.")
				null
			}
		}

		/**
		 * Treats every code other than 101, 102 and 103 as inactive, including null.
		 */
		private fun isContractInactive(status: Int?): Boolean {
			return status != 101 &&
					status != 102 &&
					status != 103
		}

		/**
		 * Checked in order: status 2 gets the "Until" date text, or null without an end date; then
		 * any code that isContractInactive accepts gets the free-offer text; codes 101 to 103 get
		 * null.
		 */
		private fun getExpiryStatusText(model: MyServicesUiModel?): String? {
			return when {
				model?.status == 2 -> {
					// Only display the expiry date if it is for an activated service.
					model.contractEndDate?.let {
						// Create and return the "Until [date]" text.
						val expiryDateText = getFormattedExpiryDate(it)
						"${context.getString(R.string.Until)} $expiryDateText"
					}
				}
				isContractInactive(model?.status) -> {
					// Display the free offer text for services that are not activated.
					" : ${context.getString(R.string.Yearly_Recurring_Offers_Free)}"
				}
				else -> null
			}
		}

		/**
		 * Matches the lowercased type; navcozar reuses the navco icon, and the four remotelev
		 * variants share one subtitle and icon.
		 */
		private fun setIcon(type: String?, customView: ItemConnectedServicesView?) {
			when (type) {
				"navco" -> {
					customView?.setSubtitle(context.getString(R.string.ConnectedServices_Navigation_Contract_Intro))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_carto_connectnav))
				}
				"zar" -> {
					customView?.setSubtitle(context.getString(R.string.ConnectedServices_Zar_Contract_Intro))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_carto_zar))
				}
				"dscp" -> {
					customView?.setSubtitle(context.getString(R.string.Aftersales_Services_Privilege_Contract_Intro))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_privilege_dscp))
				}
				"tmts" -> {
					customView?.setSubtitle(context.getString(R.string.ConnectedServices_Tmts_Contract_Intro, context.getString(R.string.current_car_brand_prefix)))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_tmts))
				}
				"dimbo" -> {
					customView?.setSubtitle(context.getString(R.string.Aftersales_Services_Dimbo_Contract_Intro))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_dimbo))
				}
				"raccess" -> {
					customView?.setSubtitle(context.getString(R.string.ConnectedServices_RemoteAccess_Contract_Intro))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_remote))
				}
				"remotelev_bev", "remotelev_phev", "remotelev_", "remotelev" -> {
					customView?.setSubtitle(context.getString(R.string.ConnectedServices_RemoteLev_Contract_Intro))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_remotelev))
				}
				"connectedalarm" -> {
					customView?.setSubtitle(context.getString(R.string.Connected_Alarm_Activation_desc))
					val alphaWhiteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_connected_alarm)
					// The alarm drawable is tinted before it is handed to the view.
					alphaWhiteDrawable?.setTint(ContextCompat.getColor(context, R.color.tint_ic_connected_alarm))
					customView?.setIcon(alphaWhiteDrawable)
				}
				"ev_routing_app" -> {
					customView?.setSubtitle(context.getString(R.string.e_Roads_text))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ev_routing_app_service_icon))
				}
				"navcozar" -> {
					customView?.setSubtitle(context.getString(R.string.ConnectedServices_NavcoZar_Contract_Intro))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_carto_connectnav))
				}
				else -> {
					// Unknown or null types also replace the title that bind set from the model.
					customView?.setTitle(context.getString(R.string.ConnectedServices_Connections_Title))
					customView?.setSubtitle(context.getString(R.string.ConnectedServices_Connections_Text))
					customView?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_moyens_connect))
				}
			}
		}
	}

	/**
	 * The title is written once in init; onBindViewHolder does nothing for the header, so the
	 * title never changes after the holder is created.
	 */
	class MyServicesHeaderViewHolder(itemView: View, headerTitle: String) : RecyclerView.ViewHolder(itemView) {
		private var headerTextView: CustomTextView = itemView.findViewById(R.id.headerTitleTextView)

		init {
			this.headerTextView.text = headerTitle
		}
	}
}

/*
 * Binds a list of dealer appointments to quotation rows, one row per item in the list given to the
 * constructor. Each row shows the creation date and time, a total price with the default price
 * unit, and an icon. Price, unit and click handling come from ListDevisFragmentViewModel, so this
 * adapter only formats and forwards. The list is held as passed in, and the adapter does not
 * observe it for changes.
 */
package com.peldeto.mym.dealer.view.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.utils.UIUtils
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.R
import com.peldeto.mym.dealer.view.viewmodel.ListDevisFragmentViewModel
import com.peldeto.mym.view.OperationPriceLayout
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListDevisAdapter(private val context: Context,
                       private val dealerAppointmentList: List<DealerAppointmentBO>,
                       private val listDevisFragmentViewModel: ListDevisFragmentViewModel):
    RecyclerView.Adapter<ListDevisAdapter.ViewHolder>(), KoinComponent {

    private val uiUtils: UIUtils by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_row_devis, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val dealerAppointmentBO = dealerAppointmentList[position]

        // A null creationDate falls back to the current time for both parts, so such a row shows
        // "now". The same timestamp is formatted twice: FORMAT_SHOW_YEAR gives the date with its
        // year and FORMAT_SHOW_TIME gives the time, and both fill the reminder string resource.
        holder.date.text = context.getString(R.string.Appointment_Quotation_Reminder_Rdv_Text,
            DateUtils.formatDateTime(context, dealerAppointmentBO.creationDate?.time?: Date().time,
                DateUtils.FORMAT_SHOW_YEAR),
            DateUtils.formatDateTime(context, dealerAppointmentBO.creationDate?.time?: Date().time,
                DateUtils.FORMAT_SHOW_TIME))
        holder.operationPriceLayout.setData(listDevisFragmentViewModel.getTotalPackagePrice(dealerAppointmentBO),
                                                listDevisFragmentViewModel.defaultPriceUnit(),
                                                context.getString(R.string.Appointment_Price_TTC))
        // Price text and the icon tint below use the same header text color taken from the style,
        // so they stay visually matched.
        holder.operationPriceLayout.setTextColor(uiUtils.getTextColorFromStyle(R.style.DealerAppointment_TextHeader))

        DrawableCompat.setTint(DrawableCompat.wrap(holder.rdvImg.drawable), uiUtils.getTextColorFromStyle(R.style.DealerAppointment_TextHeader))


        // The listener is replaced on every bind, so a recycled row always reports the appointment
        // it currently shows.
        holder.itemView.setOnClickListener {
            listDevisFragmentViewModel.quotationSelected(dealerAppointmentBO)
        }
    }

    override fun getItemCount(): Int {
        return dealerAppointmentList.size
    }

    /**
     * Views are looked up once per inflated row and reused across binds.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.devis_item_date)
        val operationPriceLayout: OperationPriceLayout = itemView.findViewById(R.id.devis_item_group_total_price)
        val rdvImg: ImageView = itemView.findViewById(R.id.devis_item_img)
    }
}

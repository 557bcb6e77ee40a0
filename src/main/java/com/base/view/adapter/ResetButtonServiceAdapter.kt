/*
 * Lists contract services as rows with an icon and a name, one row per entry of a list given at
 * construction. In setServiceInfo, the lowercased type of each row picks a drawable and a string
 * resource. The adapter keeps the list as passed and offers no way to replace it, so the row count
 * always follows that list's size.
 */
package com.base.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.view.model.ResetButtonContractModelUi
import com.peldeto.mym.R

/**
 * context is used both to inflate rows and to load drawables.
 */
class ResetButtonServiceAdapter(private val context: Context, private val contractServices: List<ResetButtonContractModelUi>) : RecyclerView.Adapter<ResetButtonServiceAdapter.ResetButtonServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResetButtonServiceViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the row XML are kept.
        val view = LayoutInflater.from(context).inflate(R.layout.item_reset_button_service, parent, false)
        return ResetButtonServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ResetButtonServiceViewHolder, position: Int) {
        // Lowercasing lets mixed-case types match the lowercase keys in setServiceInfo.
        val serviceTypes: String = contractServices[position].type.lowercase()

        setServiceInfo(serviceTypes, holder)
    }

    override fun getItemCount(): Int {
        return contractServices.size
    }

    private fun setServiceInfo(serviceID: String?, holder: ResetButtonServiceViewHolder) {
        // Only the listed types set the views; a type with no branch, including null, sets
        // nothing.
        when (serviceID) {
            "zar" -> {
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_carto_zar))
                holder.txtServiceName.setText(R.string.Services_Navigation_Card_Status_Zar)
            }
            "dscp" -> {
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_privilege_dscp))
                holder.txtServiceName.setText(R.string.OLYPrivilegeMessage_Title)
            }
            "tmts" -> {
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tmts))
                holder.txtServiceName.setText(R.string.ConnectedServices_TMTS_Title)
            }
            "dimbo" -> {
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dimbo))
                holder.txtServiceName.setText(R.string.AfterSales_Dimbo_Title)
            }
            "navco" -> {
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_carto_connectnav))
                holder.txtServiceName.setText(R.string.Services_Navigation_Card)
            }
            "raccess" -> {
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remote))
                holder.txtServiceName.setText(R.string.RemoteAccess_ServiceName)
            }
            "remotelev_bev", "remotelev_phev", "remotelev_", "remotelev" -> {
                // All four remotelev spellings map to the same icon and name.
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remotelev))
                holder.txtServiceName.setText(R.string.LEV_ServiceName)
            }
            "navcozar" -> {
                // navcozar shares the navco icon but has its own bundle name.
                holder.imgIconService.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_carto_connectnav))
                holder.txtServiceName.setText(R.string.Services_Navigation_Card_Status_Navco_Bundle)
            }
        }
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    class ResetButtonServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view = itemView
        var imgIconService: ImageView = itemView.findViewById(R.id.item_reset_button_service_icon)
        var txtServiceName: TextView = view.findViewById(R.id.item_reset_button_service_name)
    }
}

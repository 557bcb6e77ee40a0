/*
 * Shows the user's cars in a RecyclerView, followed by one extra row that starts the add-vehicle
 * flow. getItemCount reports carList.size + 1, so position carList.size means that extra row in
 * both onBindViewHolder and the click listener. For each car, the name cell shows either text (the
 * brand prefix plus shortModel, or the VIN) or a logo, depending on isO2XEligible, isOpel and
 * shortModel. The icon shows whether the car's vin equals selectedCarVin. A click calls
 * onItemClick with (true, null) for the extra row or (false, car) for a car.
 */
package com.peldeto.mym.vehicle.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.UserCarMYM
import com.base.utils.isO2XEligible
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.bo.UserCarBO
import com.peldeto.mym.R
import java.util.Locale

/**
 * isDs makes rows white and the add-row title uppercase, isCitroen colours the add-row title, and
 * isOpel chooses which logo eligible cars get.
 */
class VehicleListViewAdapter(
    private val context: Context,
    private val carList: List<UserCarMYM>,
    private val selectedCarVin: String,
    private val isDs: Boolean = false,
    private val isOpel: Boolean,
    private val isCitroen: Boolean,
    private val onItemClick: (isAddCar: Boolean, userCarMYM: UserCarMYM?) -> Unit
) : RecyclerView.Adapter<VehicleListViewAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carNameView: TextView =
            itemView.findViewById(com.peldeto.mym.vehicle.R.id.textItem)
        /**
         * Captured when the holder is created, before any bind changes the colour, so a recycled
         * holder can drop the add-row colour when it is rebound to a car.
         */
        val defaultTextColors = carNameView.textColors
        val selectedView: ImageView =
            itemView.findViewById(com.peldeto.mym.vehicle.R.id.imageItem)
        val rockseImageView: ImageView =
            itemView.findViewById(com.peldeto.mym.vehicle.R.id.car_dropdown_rockse_iv)

        init {
            if(isDs) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.white
                    )
                )
            }
            // The last position is the "add vehicle" entry
            itemView.setOnClickListener {
                // Positions 0 to carList.size - 1 map straight to carList, and the one past the
                // end is the add row.
                if (adapterPosition == carList.size) {
                    onItemClick(true, null)
                }else {
                    onItemClick(false, carList[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(com.peldeto.mym.vehicle.R.layout.menu_list_car_item_refacto, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so the extra image is hidden on every bind and only displayOpelO2X
        // shows it again.
        holder.rockseImageView.visibility = View.GONE
            if(position == carList.size){
                var pageTitle = context.getString(R.string.AddVehicle_PageTitle)
                holder.carNameView.text = if (isDs) pageTitle.uppercase(Locale.ROOT) else pageTitle
                holder.selectedView.setImageResource(R.drawable.ic_add_car)
                // Clears any logo background left on this holder by an earlier car binding.
                holder.carNameView.setBackgroundResource(0)
                if (isCitroen) {
                    holder.carNameView.setTextColor(ContextCompat.getColor(context,R.color.enable_color))
                }
            } else{
                val userCar = carList[position]
                holder.carNameView.setTextColor(holder.defaultTextColors)
                // Eligible cars show a logo instead of a name, and isOpel picks which display is
                // used.
                if ((userCar.toMMX() as UserCarBO).isO2XEligible()){
                    if(isOpel)
                        displayOpelO2X(holder)
                    else
                        displayCitreonO2X(holder)
                }else{
                    // shortModel is compared ignoring case, so "ami" or "ROCKS-E" also get logos.
                    // Any other model becomes text, for example shortModel "C4" gives the prefix
                    // string, a space and "C4". A null or empty shortModel shows the VIN instead.
                    when {
                        userCar.shortModel.equals("AMI", true) -> {
                            displayCitreonO2X(holder)
                        }
                        userCar.shortModel.equals("Rocks-e", true)  -> {
                            displayOpelO2X(holder)
                        }
                        else -> {
                            MyMLogger.i("CarList - "+if (userCar.shortModel.isNullOrEmpty()) userCar.vin else "${context.getString(R.string.current_car_brand_prefix)} ${userCar.shortModel}")
                            holder.carNameView.text = if (userCar.shortModel.isNullOrEmpty()) userCar.vin else "${context.getString(R.string.current_car_brand_prefix)} ${userCar.shortModel}"
                            holder.carNameView.setBackgroundResource(0)
                        }
                    }
                }

                // Every car row gets one of the two icons, so a recycled holder never keeps the
                // add icon.
                if (userCar.vin == selectedCarVin) {
                    holder.selectedView.setImageResource(R.drawable.ic_car)
                } else {
                    holder.selectedView.setImageResource(R.drawable.ic_car_unselected)
                }
            }

    }

    /**
     * The text is cleared so that only the drawable set as the background is visible.
     */
    private fun displayCitreonO2X(holder: ViewHolder) {
        MyMLogger.i("carList - CitreonO2X")
        holder.carNameView.text = ""
        holder.carNameView.setBackgroundResource(R.drawable.ic_logo_o2c)
    }

    /**
     * The background is removed and the name cell left empty, so the separate image view is the
     * only thing shown.
     */
    private fun displayOpelO2X(holder: ViewHolder) {
        MyMLogger.i("carList - OpelO2X")
        holder.carNameView.text = ""
        holder.carNameView.setBackgroundResource(0)
        holder.rockseImageView.visibility = View.VISIBLE
    }

    /**
     * The extra 1 is the add row, so an empty carList still shows one row.
     */
    override fun getItemCount(): Int {
        return carList.size + 1
    }
}

package com.base.view.adapter.mynotifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.base.utils.getElapsedTime
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.LayoutAlertListItemBinding

/**
 * Responsible for show bind the Alert List
 */
class AlertListAdapter(
    private val context: Context,
    private val alertDataSet: List<AlertModel>,
    private val onAlertItemClick: OnAlertItemClickInterface
) :
        RecyclerView.Adapter<AlertListAdapter.ViewHolder>() {

    /**
     * Alert list on item click listener
     */
    interface OnAlertItemClickInterface {
        fun onAlertItemClick(position: Int, alertModel: AlertModel)
    }

    /**
     * Provide a reference to the type of views that you are using
     */
    inner class ViewHolder(private val binding: LayoutAlertListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds either a header (category 0) or an alert item at the given position
         */
        fun bind(position: Int) {
             // A null categoryCode becomes -1, so it is drawn as an alert item rather than a
             // header.
             when (alertDataSet[position].categoryCode ?: -1) {
                 0 -> {
                     // Holders are recycled, so each branch must set the visibility of both the
                     // header and the item group. The item branch shows the group again further
                     // down.
                     binding.alertListGrp.visibility = View.GONE
                     binding.alertHeaderTxt.visibility = View.VISIBLE
                     binding.alertHeaderTxt.text = alertDataSet[position].title
                     // The type check ignores case, so "new" and "NEW" also get the white
                     // background.
                     if (alertDataSet[position].type.equals("New", true))
                         binding.alertItem.setBackgroundColor(context.getColor(R.color.white))
                     else
                         binding.alertItem.setBackgroundColor(context.getColor(R.color.background_old_color))

                 }
                else -> {
                    //Set the Alert Category
                    when (alertDataSet[position].categoryCode) {
                        // Only codes 1 to 3 set a category icon. Any other code clears the icon.
                        1 -> {
                            binding.alertItemCategory.setImageResource(R.drawable.ic_alert_category_maintenance)
                        }
                        2 -> {
                            binding.alertItemCategory.setImageResource(R.drawable.ic_alert_category_security)
                        }
                        3 -> {
                            binding.alertItemCategory.setImageResource(R.drawable.ic_alert_whats_new)
                        }
                        else ->
                            binding.alertItemCategory.setImageResource(0)
                    }

                    //Set Background color based on Alert NEW and OLD state
                    if (alertDataSet[position].type.equals("New", true))
                        binding.alertItem.setBackgroundColor(context.getColor(R.color.white))
                    else
                        binding.alertItem.setBackgroundColor(context.getColor(R.color.background_old_color))


                    //Set the Alert New and Read Icon
                    when(alertDataSet[position].readState){
                        // setImageResource(0) clears the image, so readState 1 shows no icon and 0
                        // shows ic_alert_read. Other values leave the icon unchanged.
                        1 ->
                            binding.alertItemRead.setImageResource(0)
                        0 ->
                           binding.alertItemRead.setImageResource(R.drawable.ic_alert_read)

                    }
                    //Set the Header is Gone for List Item
                    binding.alertHeaderTxt.visibility = View.GONE
                    //Set Alert Title
                    binding.alertItemTitle.text =
                            alertDataSet[position].titleTranslation
                    /**
                     * Alert Description
                     * If the Alert Category is "What's New" Description getting displayed from response
                     * And for other Category it has Elapsed Time and VIN Number
                     * Also if Vehicle name is available, we are displaying the same, instead of VIN
                     */
                    if (alertDataSet[position].categoryCode == 3)
                       // Category 3 shows the description text as it is, with no elapsed time.
                       binding.alertItemDescription.text =
                                alertDataSet[position].description
                    else{
                        // A null or empty vehicleName falls back to the VIN, so the text reads
                        // "<elapsed time> (<vin>)". Otherwise it reads "<elapsed time>
                        // (<vehicleName>)".
                        if(alertDataSet[position].vehicleName.isNullOrEmpty())
                        binding.alertItemDescription.text =
                                getElapsedTime(context, alertDataSet[position].createdTime) + " (" +
                                        alertDataSet[position].vin + ")"
                        else
                            binding.alertItemDescription.text =
                                    getElapsedTime(context, alertDataSet[position].createdTime) +" (" +
                                            alertDataSet[position].vehicleName + ")"
                    }
                    // This undoes the GONE set by the header branch when a header holder is reused
                    // for an item.
                    binding.alertListGrp.visibility = View.VISIBLE
                    //Alert item click
                    binding.alertItem.setOnClickListener {
                        // The listener keeps the position passed to bind(), so it is only correct
                        // while alertDataSet keeps the same order and size.
                        onAlertItemClick.onAlertItemClick(position, alertDataSet[position])
                    }
                }
            }

        }
    }

    /**
     * Alert List Views inflate
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        return ViewHolder(
                LayoutAlertListItemBinding.inflate(LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false)
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return alertDataSet.size
    }
}

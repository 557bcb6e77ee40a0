/*
 * Shows one reminder card, which the view model fills either with a dealer appointment or with
 * pending quotations, and hides the parent container when there is nothing to show. initViews
 * copies the fragment arguments (quotation flag and reminder type) into the view model.
 * initObservers then subscribes to two LiveData streams whose values drive setAppointmentReminder
 * and setQuotationReminder, and refresh asks the view model to reload through viewReady. Both
 * setters toggle visibility and set a click listener on the container passed to onCreateView, not
 * on the inflated layout, so the parent view group is what gets tapped.
 */
package com.peldeto.mym.dealer.view.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.dealer.R
import com.peldeto.mym.R as mymR
import com.peldeto.mym.dealer.framework.di.domainReminderModule
import com.peldeto.mym.dealer.framework.di.vmReminderModule
import com.peldeto.mym.dealer.view.activities.DealerAppointmentDetailsActivity
import com.peldeto.mym.dealer.view.activities.ListDevisActivity
import com.peldeto.mym.dealer.view.viewmodel.ReminderFragmentViewModel
import org.koin.core.module.Module
import java.util.Date

class ReminderFragment : BaseFragment<ReminderFragmentViewModel>(ReminderFragmentViewModel::class) {

    /**
     * Kept from onCreateView so visibility and clicks can be applied to the parent; it stays null
     * when the fragment is inflated without a parent, and the safe calls below then do nothing.
     */
    private var container: ViewGroup? = null

    override fun getModulesList(): List<Module> = listOf(vmReminderModule, domainReminderModule)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.container = container
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_reminder_refacto, container, false)
    }

    override fun initViews(view: View) {
        arguments?.let {
            // Missing keys give false and an empty string; an empty type matches neither tagging
            // branch in the click listener, so the click still navigates but pushes no event.
            baseFragmentViewModel.isDevis = it.getBoolean("EXTRA_ISDEVIS", false)
            baseFragmentViewModel.reminderType = it.getString("type","")
        }
    }

    override fun initObservers() {
        (baseFragmentViewModel as ReminderFragmentViewModel).appointmentInfo.observe(
            viewLifecycleOwner
        ) {
            // The pair's first value says whether to show the card, and the second is the
            // appointment to display.
            setAppointmentReminder(it)
        }

        (baseFragmentViewModel as ReminderFragmentViewModel).quotationInfo.observe(
            viewLifecycleOwner
        ) {
            setQuotationReminder(it)
        }
    }

    override fun refresh() {
        baseFragmentViewModel.viewReady()
    }

    private fun setAppointmentReminder(data: Pair<Boolean, DealerAppointmentBO?>) {
        // A false flag hides the whole container. A true flag with a null appointment shows the
        // container but leaves the text, icon and listener as they were.
        if (!data.first) {

            container?.visibility = View.GONE

        } else {
            container?.visibility = View.VISIBLE

            data.second?.let { dealerAppointmentBO ->
                baseFragmentViewModel.updateDealerAppointment(dealerAppointmentBO)

                // Uses the current time when the time slot has no day, so the text shows today's
                // date rather than failing.
                requireView().findViewById<TextView>(R.id.reminder_date_tv).text = getString(
                    mymR.string.Appointment_Reminder_Rdv_Text,
                    DateUtils.formatDateTime(
                        context,
                        dealerAppointmentBO.timeSlotBO.dayAsDate?.time
                            ?: Date().time,
                        DateUtils.FORMAT_SHOW_YEAR
                    ),
                    dealerAppointmentBO.timeSlotBO.startTime
                )

                val imageView = requireView().findViewById<ImageView>(R.id.reminder_image_iv)
                DrawableCompat.setTint(
                    DrawableCompat.wrap(imageView.drawable),
                    Color.WHITE
                )
                requireView().findViewById<ImageView>(R.id.reminder_image_iv)
                    .setImageResource(mymR.drawable.ic_icon_rdv_reminder)

                // Each emission replaces the earlier listener, so a tap always opens the latest
                // appointment. Only the two known reminder types push a tagging event.
                container?.setOnClickListener {
                    if (baseFragmentViewModel.reminderType == "HOME_REMINDER")
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                category = "HOME_REMINDER_PERFORM",
                                eventDetail = "CLICK_REMINDER_BUTTON",
                                libelle = "OPEN_DEALERAPPOINTMENT_REMINDER",
                            )
                        )
                    else if (baseFragmentViewModel.reminderType == "TIMELINE_REMINDER")
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                category = "MAINTENANCE_REMINDER_PERFORM",
                                eventDetail = "CLICK_REMINDER_BUTTON",
                                libelle = "OPEN_DEALERAPPOINTMENT_REMINDER",
                            )
                        )

                    // Passes false here, while the quotation path passes true for the same screen.
                    DealerAppointmentDetailsActivity.launchActivity(
                        requireContext(),
                        dealerAppointmentBO.id,
                        false
                    )
                }
            }
        }
    }

    /**
     * The triple holds the show flag, the number of quotations, and the appointment used when that
     * number is one or less.
     */
    private fun setQuotationReminder(data: Triple<Boolean, Int, DealerAppointmentBO?>) {
        if (!data.first) {
            container?.visibility = View.GONE

        } else {
            container?.visibility = View.VISIBLE

            val imageView = requireView().findViewById<ImageView>(R.id.reminder_image_iv)
            DrawableCompat.setTint(
                DrawableCompat.wrap(imageView.drawable),
                Color.WHITE
            )
            requireView().findViewById<ImageView>(R.id.reminder_image_iv)
                .setImageResource(mymR.drawable.icon_entretien)

            // For example, a count of 3 shows the plural text with "3". A count of 1 or 0 shows
            // the single-quotation text with a date and a time.
            if (data.second > 1) {
                requireView().findViewById<TextView>(R.id.reminder_date_tv).text = getString(
                    mymR.string.Appointment_Quotation_Reminder_Plural_Text,
                    data.second.toString()
                )

            } else {
                // Both the date and the time come from the same creationDate, with the current
                // time used when the appointment or its date is null.
                requireView().findViewById<TextView>(R.id.reminder_date_tv).text = getString(
                    mymR.string.Appointment_Quotation_Reminder_Rdv_Text,
                    DateUtils.formatDateTime(
                        context,
                        data.third?.creationDate?.time
                            ?: Date().time,
                        DateUtils.FORMAT_SHOW_YEAR
                    ),
                    DateUtils.formatDateTime(
                        context,
                        data.third?.creationDate?.time
                            ?: Date().time,
                        DateUtils.FORMAT_SHOW_TIME
                    )
                )

            }
            container?.setOnClickListener {
                // Uses the same threshold as the text: more than one opens the quotation list.
                // Otherwise it opens the details screen, and a null appointment makes the tap do
                // nothing.
                if (data.second > 1)
                    startActivity(
                        Intent(
                            context,
                            ListDevisActivity::class.java
                        )
                    )

                else {
                    data.third?.let { dealerAppointmentBO ->
                        DealerAppointmentDetailsActivity.launchActivity(
                            requireContext(),
                            dealerAppointmentBO.id,
                            true
                        )
                    }
                }
            }

        }
    }
}

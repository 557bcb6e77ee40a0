/*
 * Lets the user pick one of their cars and check it for recall campaigns, then switches the same
 * screen between a check form, a result state and an error state, tracked by `action`. Cars load
 * in a coroutine into `listCar`, which then feeds the spinner. A button click runs whatever the
 * current `action` selects: it sends the selected VIN to `BOUserService` with
 * `recallCampaignCallback`, restores the form, or opens the dealer locator. The callback either
 * hands the campaign list to the host's listener or rewrites the screen through
 * `recallCampaignSuccess` or `recallCampaignError`, and the host reads `action` to decide what
 * back does.
 */
package com.peldeto.mym.activity.modernization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.utility.GetCarListUseCase
import com.peldeto.bouser.mym.event.BOGetRecallCampaignCallback
import com.peldeto.bouser.mym.event.BOGetRecallCampaignErrorEvent
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.rest.mapping.Campaigns
import com.peldeto.bouser.mym.rest.mapping.RecallCampaign
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.event.NoConnectivityException
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseFragment
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import kotlinx.android.synthetic.main.fragment_choice_car.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getDefaultScope

class ChoiceCarFragment: BaseFragment() {

    companion object {
        /**
         * Values of `action`; each one selects the button's behaviour in `actionBtnChoiceCar`, and
         * `ACTION_CHECK` matches the default value of `action`.
         */
        const val ACTION_CHECK = 0L
        const val ACTION_BACK = 1L
        const val ACTION_CALL = 2L

        /**
         * With SOURCE retention the annotation only marks `action` as holding one of the three
         * constants; nothing checks this at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ChoiceCarAction


        /**
         * The arguments bundle is empty because the fragment takes no parameters.
         */
        fun newInstance(): ChoiceCarFragment {
            val args = Bundle()
            val fragment = ChoiceCarFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Invoked only when the recall result has messageType 1, so the host can show the campaign
     * list.
     */
    fun interface OnChoiceCarListener{
        fun onDisplayRecallCampaign(list: List<Campaigns>)
    }

    /**
     * Resolved from the Koin default scope on first use, which happens inside the coroutine
     * started in `onViewCreated`.
     */
    private val getCarListUseCase by lazy { getDefaultScope().get<GetCarListUseCase>() }

    /**
     * Kept in the same order as the spinner labels, so a spinner position indexes this list
     * directly.
     */
    private val listCar = ArrayList<UserCarMYM>()

    private var onChoiceCarListener: OnChoiceCarListener? = null

    /**
     * The host reads this for back handling, but only this class changes it, in
     * `recallCampaignSuccess`, `recallCampaignError` and `displayFormCheck`.
     */
    @ChoiceCarAction
    var action: Long = 0
        private set

    private val onClickListener = View.OnClickListener {
        when (it?.id) {
            com.peldeto.mym.myopel.R.id.btnAction -> {
                actionBtnChoiceCar()
            }
        }
    }

    private fun actionBtnChoiceCar() {
        if(action == ACTION_CHECK) {
            // `getOrNull` makes the click do nothing if no cars are loaded yet or the spinner has
            // no selection (position -1).
            val car = listCar.getOrNull(spinnerCar.selectedItemPosition) ?: return
            // Once shown, the loader is dismissed in either callback method, or in the catch when
            // the connectivity exception is thrown at call time.
            showLoader()
            try {
                BOUserService.getInstance(requireContext())
                        .getRecallCampaign(car.vin, recallCampaignCallback)
            } catch (e: NoConnectivityException) {
                MyMLogger.e(e, e.message)
                dismissLoader()
                showNetworkError()
            }
        }else if(action == ACTION_BACK){
            displayFormCheck()
        }else if(action == ACTION_CALL){
            // Call campaign
            callCampaign()
        }
    }

    private fun callCampaign() {

        pushClickEvent("CATEGORY_CHECK_VIN", "CLICK_BUTTON_CONTACT_DEALER", "OPEN_DEALER_LOCATOR", "")
        startActivity(requireActivity().intentTo(Activities.DealerLocatorActivity))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // Create a new view.
        return inflater.inflate(R.layout.fragment_choice_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // `displayFormCheck` sets the same text, so the form looks identical when the user returns
        // to it.
        tvMessage.text = getString(R.string.Recallcampaign_Pagedescription, getString(R.string.brand_name_display))

        btnAction.setOnClickListener(onClickListener)

        // The Main dispatcher keeps `addAll` and the spinner setup on the UI thread, and the view
        // check skips the setup if the view was destroyed while loading.
        GlobalScope.launch(Dispatchers.Main) {
            listCar.addAll(getCarListUseCase())
            if (this@ChoiceCarFragment.view != null) initSpinner()
        }
    }

    private fun initSpinner(){

        // Each car gets one label, its shortModel when that is non-null and otherwise its VIN, so
        // the labels line up with `listCar`.
        val list = ArrayList<String>()
        listCar.forEach {car ->
            car.shortModel?.let {
                list.add(it)
            }?:run{
                list.add(car.vin)
            }
        }
        // Defaults to the first car; if several cars match the selected car's VIN, the loop keeps
        // going, so the last one wins (matches at 1 and 3 give 3).
        var selectedIndex = 0
        getSelectedCar()?.let { me ->
            me.vin?.let { vin ->
                listCar.forEachIndexed { i, mymCar ->
                    if(vin == mymCar.vin){
                        selectedIndex = i
                    }
                }
            }
        }

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, list).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCar.adapter = adapter
            spinnerCar.setSelection(selectedIndex)
        }
    }

    /**
     * Switches the screen to the error state: the spinner and divider are hidden, the message is
     * shown, the button turns into Back, and the button is hidden only for messageType 5 (0 and
     * 217 keep it visible).
     */
    private fun recallCampaignError(idString: String, messageType : Int){

        pushClickEvent("CATEGORY_CHECK_VIN", "CLICK_CHECK_BUTTON", "OPEN_CHECK_NOELIGIBLE", "")

        if(messageType == 5)
        {
            // The `?.` calls allow for synthetic view accessors returning null once the view is
            // gone.
            btnAction?.visibility = View.GONE
        }

        vDivider?.visibility = View.GONE
        spinnerCar?.visibility = View.GONE

        tvMessage?.text = idString
        btnAction?.text = getString(R.string.Common_Back)

        ivCar?.setImageResource(R.drawable.ic_rappel_vh_big_off)

        action = ACTION_BACK
    }

    /**
     * Puts the screen into the result state, where the next click opens the dealer locator through
     * `callCampaign`.
     */
    private fun recallCampaignSuccess( messageString: String){

        vDivider?.visibility = View.GONE
        spinnerCar?.visibility = View.GONE

        tvMessage?.text = messageString
        btnAction?.text = getString(R.string.Recallcampaign_Vehicle_Ok_Button_Contact)

        ivCar?.setImageResource(R.drawable.ic_rappel_vh_big_on)

        action = ACTION_CALL
    }

    private val recallCampaignCallback: BOGetRecallCampaignCallback =
            object : BOGetRecallCampaignCallback {

                override fun getRecallCampaignSuccess(recallCampaign: RecallCampaign) {

                    // The loader is dismissed before the context check, so it is cleared even when
                    // the result is then dropped because the fragment is detached.
                    dismissLoader()
                    if (context == null) return

                    // Type 1 hands the list to the host, 2 shows the message here, and 3 to 5 show
                    // the error state; any other value leaves the check form as it is.
                    when(recallCampaign.messageType){
                        1 -> {
                            pushClickEvent("CATEGORY_CHECK_VIN", "CLICK_CHECK_BUTTON", "OPEN_CHECK_ELIGIBLE", "")

                            // `campaigns` must be non-null for type 1, or `!!` throws; if no
                            // listener is set, nothing happens after the event is pushed.
                            onChoiceCarListener?.onDisplayRecallCampaign(recallCampaign.campaigns!!)
                        }
                        2 -> {
                            pushClickEvent("CATEGORY_CHECK_VIN", "CLICK_CHECK_BUTTON", "OPEN_CHECK_ELIGIBLE", "")

                            recallCampaignSuccess(recallCampaign.messageContent)
                        }
                        3 -> recallCampaignError(recallCampaign.messageContent, 3)
                        4 -> recallCampaignError(recallCampaign.messageContent, 4)
                        5 -> recallCampaignError(recallCampaign.messageContent, 5)
                    }
                }

                override fun getRecallCampaignError(error: BOGetRecallCampaignErrorEvent) {
                    dismissLoader()

                    context?.let {
                        // Error code 217 selects the unknown-VIN text and any other code the
                        // generic not-ok text; both keep the Back button visible.
                        if(error.errorCode == 217){
                            recallCampaignError(it.getString(R.string.Recallcampaign_Stranger_VIN), 217)
                        }else{
                            recallCampaignError(it.getString(R.string.Recallcampaign_Vehicle_Notok), 0)
                        }
                    }
                }
            }

    /**
     * The host calls this from `onAttachFragment`.
     */
    fun setOnChoiceCarListener(onChoiceCarListener: OnChoiceCarListener){
        this.onChoiceCarListener = onChoiceCarListener
    }

    /**
     * Restores the initial check form, including a button that type 5 hid; it is public so the
     * host's back handling can call it, and it needs the view to exist.
     */
    fun displayFormCheck() {
        vDivider.visibility = View.VISIBLE
        spinnerCar.visibility = View.VISIBLE
        btnAction.visibility = View.VISIBLE
        btnAction.text = getString(R.string.Recallcampaign_Button_Check)
        tvMessage.text = getString(R.string.Recallcampaign_Pagedescription, getString(R.string.brand_name_display))
        ivCar.setImageResource(R.drawable.ic_rappel_vh_big_on)

        action = ACTION_CHECK
    }

}

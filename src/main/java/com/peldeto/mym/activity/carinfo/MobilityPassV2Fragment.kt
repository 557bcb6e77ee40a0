/*
 * Shows the Mobility Pass screen with the selected car's VIN. It lets the user copy that VIN to
 * the clipboard and opens the rent URL stored in SharedPreferencesHelper. initView, run from
 * onViewCreated, fetches the clipboard service and the URL once and fills in the VIN text. onStart
 * then builds a click listener for the copy icon and the rent button, and onStop drops the
 * fragment's reference to that listener. Because onViewCreated runs before onStart, the clipboard
 * and URL fields are set before any click can use them.
 */
package com.peldeto.mym.activity.carinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseFragment
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.peldeto.mym.view.CustomTextView

class MobilityPassV2Fragment : BaseFragment() {

    private var myClip: ClipData? = null
    private var myClipboard: ClipboardManager? = null
    private var onClickListener: View.OnClickListener? = null
    private var urlRentCar: String? = null


    companion object {
        @JvmStatic
        fun newInstance(): MobilityPassV2Fragment {
            return MobilityPassV2Fragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mobility_pass_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // This stays null if the fragment has no activity at this point. The copy branch then
        // skips setting the clip, because it uses a safe call.
        myClipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        urlRentCar = SharedPreferencesHelper.getInstance(activity).mobilityPassV2Url

        // Load VIN from the selected car if available
        val vinTextView: CustomTextView? =
            requireView().findViewById(R.id.txt_mobility_pass_v2_vin_value)
        // The lookup is nullable, so a layout without this view is tolerated. The text is whatever
        // getSelectedCar returns at this moment.
        vinTextView?.let { view ->
            view.text = getSelectedCar()?.vin
        }
    }

    override fun onStart() {
        super.onStart()

        onClickListener = View.OnClickListener { v ->
            when (v?.id) {
                com.peldeto.mym.myopel.R.id.img_vin_copy -> {
                    Snackbar.make(
                        v,
                        getString(R.string.MobilityPass_Free_VINcopy),
                        Snackbar.LENGTH_SHORT
                    ).show()

                    // The VIN is re-read from the view at click time, so the copied text is
                    // whatever initView placed there.
                    val txt: CustomTextView =
                        requireView().findViewById(R.id.txt_mobility_pass_v2_vin_value)
                    myClip = ClipData.newPlainText("vin", txt.text)
                    myClipboard?.setPrimaryClip(myClip ?: return@OnClickListener)
                }

                com.peldeto.mym.myopel.R.id.btn_rent -> {
                    pushClickEvent(
                        "MOBILITY_PASS_V2",
                        "CLICK_FLEXILEASE_RENT",
                        "OPEN_FLEXILEASE_RENT",
                        ""
                    )
                    val intent = Intent(Intent.ACTION_VIEW)
                    // urlRentCar was captured in initView, so a preference change made after that
                    // point is not seen until the view is created again.
                    intent.data = Uri.parse(urlRentCar)
                    startActivity(intent)
                }
            }

        }

        requireView().findViewById<ImageView>(R.id.img_vin_copy)
            .setOnClickListener(onClickListener)
        requireView().findViewById<CustomTextView>(R.id.btn_rent)
            .setOnClickListener(onClickListener)

    }

    override fun onStop() {
        super.onStop()
        onClickListener = null
    }

}

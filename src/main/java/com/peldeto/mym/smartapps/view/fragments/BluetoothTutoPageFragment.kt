/*
 * Shows one page of the Bluetooth connection tutorial, chosen by a position given when the
 * fragment is created. newInstance puts the position into the arguments, onCreate passes it to the
 * view model, and the observer registered in initObservers calls setContent whenever the view
 * model publishes it. setContent fills the two text views and the image for positions 0 to 2. For
 * position 0 the text depends on a CEA eligibility flag and carries a link to the Bluetooth
 * settings.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.base.utils.getScreenWidth
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.R.ViewId
import com.peldeto.mym.smartapps.framework.di.domainConnectionTutoModules
import com.peldeto.mym.smartapps.framework.di.vmConnectionTutoModules
import com.peldeto.mym.view.CustomTextView
import com.squareup.picasso.Picasso
import org.koin.core.module.Module

/**
 * This class used to show bluetooth connection tuto items
 */
class BluetoothTutoPageFragment() :
    BaseFragment<BluetoothTutoPageFragmentViewModel>(BluetoothTutoPageFragmentViewModel::class) {
    override fun getModulesList(): List<Module> = listOf(vmConnectionTutoModules, domainConnectionTutoModules)

    companion object {
        // The position goes into the arguments bundle, which Android restores when it re-creates
        // the fragment, rather than into a constructor parameter.
        fun newInstance(position: Int): BluetoothTutoPageFragment {
            val bluetoothTutoPageFragment = BluetoothTutoPageFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bluetoothTutoPageFragment.arguments = bundle
            return bluetoothTutoPageFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val position = it.getInt("position")
            baseFragmentViewModel.setPosition(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.peldeto.mym.smartapps.R.layout.fragment_bluetooth_tuto_page, container, false)

    override fun initViews(view: View) {
        // LinkMovementMethod makes the ClickableSpan set by initPage1 respond to taps; without it
        // the word would only be coloured.
        requireView().findViewById<CustomTextView>(ViewId.txt_content_1).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<CustomTextView>(ViewId.txt_content_2).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initObservers() {
        baseFragmentViewModel.position.observe(viewLifecycleOwner){
            setContent(it)
        }
    }


    private fun setContent(position: Int) {
        val mSelectedC = ContextCompat.getColor(requireContext(), R.color.colorTutoClickabke)
        // Positions 0, 1 and 2 map to tutorial pages; any other position leaves the texts
        // unchanged and selects resource id 0.
        val idImg = when (position) {
            0 -> {
                initPage1(mSelectedC)
                R.drawable.ic_smartapps_tuto_1
            }
            1 -> {
                initPage2()
                R.drawable.ic_smartapps_tuto_2
            }
            2 -> {
                initPage3()
                R.drawable.ic_smartapps_tuto_3
            }
            else -> 0
        }

        // for DS, the image is resized to the screen width
        if (baseFragmentViewModel.isDs) {
            // A target height of 0 lets Picasso keep the image's aspect ratio while matching the
            // screen width.
            Picasso.get().load(idImg).resize(getScreenWidth(requireActivity()), 0).into(requireView().findViewById<ImageView>(ViewId.image))
        } else {
            requireView().findViewById<ImageView>(ViewId.image).setImageResource(idImg)
        }
    }

    /**
     * method for page 3
     */
    private fun initPage3() {
        val txtRes = getString(R.string.VehicleDataLink_Tutorial3)
        val span = SpannableString(txtRes)
        requireView().findViewById<CustomTextView>(ViewId.txt_content_1).text = span

        // Cleared so no text from another page stays in the second view.
        requireView().findViewById<CustomTextView>(ViewId.txt_content_2).text = ""
    }

    /**
     * method for page2
     */
    private fun initPage2() {
        val txtRes = getString(R.string.VehicleDataLink_Tutorial2)
        val span = SpannableString(txtRes)
        requireView().findViewById<CustomTextView>(ViewId.txt_content_1).text = span

        requireView().findViewById<CustomTextView>(ViewId.txt_content_2).text = ""
    }

    /**
     * method for page1
     */
    private fun initPage1(clickColor : Int) {
        // When eligible, the brand name is passed as a format argument into the first text.
        if (baseFragmentViewModel.isCEAEligible) {
            requireView().findViewById<CustomTextView>(ViewId.txt_content_1).text =
                getString(R.string.VehicleDataLink_Tutorial1_CEA, getString(R.string.brand_name))
        } else {
            requireView().findViewById<CustomTextView>(ViewId.txt_content_1).text =
                getString(R.string.VehicleDataLink_Tutorial1)
        }

        // make the word "bluetooth" clickable, opening the Bluetooth settings
        val label = getString(R.string.VehicleDataLink_Tutorial1b)
        val span = SpannableString(label)
        val wordLowerCase = label.lowercase()
        // The search runs on the lowercased label, so any capitalisation matches; in "Open
        // Bluetooth" the index is 5 and the span covers 5 to 14.
        val labelIndex = wordLowerCase.indexOf("bluetooth")
        if (labelIndex >= 0) {
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                    // Request code 1100 identifies this launch of the system Bluetooth settings
                    // screen.
                    this@BluetoothTutoPageFragment.startActivityForResult(intent, 1100)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Drops the default link underline and tints the word with the colour passed
                    // in from setContent.
                    ds.isUnderlineText = false
                    ds.color = clickColor
                }
            }, labelIndex, labelIndex + "bluetooth".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        requireView().findViewById<CustomTextView>(ViewId.txt_content_2).text = span
    }

}

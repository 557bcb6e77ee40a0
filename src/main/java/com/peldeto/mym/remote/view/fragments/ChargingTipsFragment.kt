/*
 * Shows a list of charging tips for the car type given in the fragment arguments, fetched through
 * the view model, with an empty-state message when none arrive. The carType read in onCreateView
 * decides whether initViews shows the loader and requests tips. The chargingTips observer hides
 * the loader and hands the list to the adapter, and a tapped row flips its isClicked flag and
 * pushes a tagging event.
 */
package com.peldeto.mym.remote.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.peldeto.bouser.mym.bo.ChargingTipBO
import com.peldeto.mym.remote.R
import com.peldeto.mym.remote.view.adapter.ChargingTipAdapter
import com.peldeto.mym.remote.view.viewmodel.ChargingTipsFragmentViewModel

class ChargingTipsFragment :
    BaseFragment<ChargingTipsFragmentViewModel>(ChargingTipsFragmentViewModel::class) {

    private lateinit var adapter: ChargingTipAdapter
    /**
     * Becomes null when there are no arguments or no "carType" key, and then no request is made.
     */
    private var carType: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_charging_tips, container, false)
        carType = arguments?.getString("carType")
        return view
    }

    override fun initViews(view: View) {
        // The adapter starts empty, so rows only appear once the observer passes data in;
        // onFaqClicked receives the tapped row's position.
        adapter = ChargingTipAdapter(emptyList(), ::onFaqClicked)
        requireView().findViewById<RecyclerView>(R.id.list_faq_charging_tips).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.list_faq_charging_tips).adapter = adapter
        // Without a car type the loader is never shown and the list stays empty.
        carType?.let {
            showLoader()
            baseFragmentViewModel.getChargingTips(it)
        }
    }

    // Toggles the expanded state of the tapped tip and tags the click
    private fun onFaqClicked(item: Int) {
        // The cast assumes every adapter entry is a ChargingTipBO.
        val faq = adapter.listChargingTips[item] as ChargingTipBO
        faq.isClicked = !faq.isClicked
        // Only the tapped row is rebound, so it redraws with its new isClicked value.
        adapter.notifyItemChanged(item)
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                "CATEGORY_LEV",
                "CLICK_TIPS_DOWN",
                "OPEN_TIPS",
                ""
            )
        )
    }

    override fun initObservers() {
        baseFragmentViewModel.chargingTips.observe(viewLifecycleOwner) { chargingTips ->
            hideLoader()
            // An empty result keeps whatever the adapter already holds and only reveals the
            // empty-state text.
            if (chargingTips.isNotEmpty()) {
                adapter.notifyDataChanges(chargingTips)
            } else {
                requireView().findViewById<TextView>(R.id.empty_charging_tips).visibility =
                    View.VISIBLE
            }
        }
    }

    override fun hideLoader() {
        handleLoader(false)
    }

    override fun showLoader() {
        handleLoader(true)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden loader takes no layout space.
     */
    private fun handleLoader(status: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.loader_container).visibility =
            if (status) View.VISIBLE else View.GONE
    }
}

/*
 * Shows one page of the trips tutorial, choosing its two texts and its image from a zero-based
 * page index. The index goes from newInstance into the arguments bundle, is read back in onCreate
 * and handed to the view model, then comes back through the view model's position LiveData. The
 * observer of that LiveData fills the views through setContent. It is bound to viewLifecycleOwner,
 * so setContent runs only while the fragment's view lifecycle is active.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.smartapps.R
import com.peldeto.mym.smartapps.framework.di.dataTripsModules
import com.peldeto.mym.smartapps.framework.di.domainTripsModules
import com.peldeto.mym.smartapps.framework.di.vmTripsModules
import com.peldeto.mym.smartapps.view.viewmodel.TutoPageFragmentViewModel
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module
import com.peldeto.mym.R as MymR

class TripsTutoPageFragment : BaseFragment<TutoPageFragmentViewModel>(TutoPageFragmentViewModel::class) {

    /**
     * Returns the three trips Koin modules, for the view model, domain and data layers, in that
     * order.
     */
    override fun getModulesList(): List<Module> {
        return listOf(
            vmTripsModules,
            domainTripsModules,
            dataTripsModules
        )
    }

    companion object {

        /**
         * Bundle key used by both newInstance and onCreate, so the position written by one is the
         * one read by the other.
         */
        var POSITION_EXTRA = "POSITION_EXTRA"

        /**
         * Create pages through this factory so the position lives in the arguments bundle, which
         * the system restores when it recreates the fragment, rather than in a field that would be
         * lost.
         */
        fun newInstance(position: Int) = TripsTutoPageFragment().apply {
            arguments = Bundle().apply {
                putInt(POSITION_EXTRA, position)
            }
        }
    }

    /**
     * Called when the system is creating the fragment.
     * @param savedInstanceState: we can use the savedInstanceState to retrieve data, if this parameter is null it means that this is the first time that is called this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the view model is never given a position. If the bundle exists but
        // lacks the key, getInt returns 0 and the first page is shown.
        arguments?.let {
            val position: Int = it.getInt(POSITION_EXTRA)
            baseFragmentViewModel.setPosition(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the xml layout of this fragment.
        return inflater.inflate(R.layout.fragment_trips_tuto_page_refacto, container, false)
    }

    /**
     * Called when the Fragment and his 'View' are initialized so the View are shown.
     * @param view: This is the view of the Fragment it is initialized in the onCreateView so we can find all the view for init listeners or some logical.
     */
    override fun initViews(view: View) {
        // LinkMovementMethod makes links inside the tutorial texts respond to taps, and each of
        // the two text views gets it.
        this.view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_1)
            .movementMethod = LinkMovementMethod.getInstance()
        this.view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_2)
            .movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initObservers() {
        (baseFragmentViewModel as TutoPageFragmentViewModel).position.observe(viewLifecycleOwner) {
            setContent(it)
        }
    }

    /**
     * Maps a page index to a subtitle, a description and an image. For example, position 2 shows
     * the Page3 strings and image_trips_tuto_3, because indexes start at 0 while resource names
     * start at 1.
     */
    private fun setContent(position: Int) {
        val tuto: Int
        when (position) {
            0 -> {
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_1).setText(MymR.string.TripsTutorial_Page1_SubTitle)
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_2).setText(MymR.string.TripsTutorial_Page1_Description)
                tuto = MymR.drawable.image_trips_tuto_1
            }

            1 -> {
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_1).setText(MymR.string.TripsTutorial_Page2_SubTitle)
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_2).setText(MymR.string.TripsTutorial_Page2_Description)
                tuto = MymR.drawable.image_trips_tuto_2
            }

            2 -> {
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_1).setText(MymR.string.TripsTutorial_Page3_SubTitle)
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_2).setText(MymR.string.TripsTutorial_Page3_Description)
                tuto = MymR.drawable.image_trips_tuto_3
            }

            3 -> {
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_1).setText(MymR.string.TripsTutorial_Page4_SubTitle)
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_2).setText(MymR.string.TripsTutorial_Page4_Description)
                tuto = MymR.drawable.image_trips_tuto_4
            }

            4 -> {
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_1).setText(MymR.string.TripsTutorial_Page5_SubTitle)
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_2).setText(MymR.string.TripsTutorial_Page5_Description)
                tuto = MymR.drawable.image_trips_tuto_5
            }

            5 -> {
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_1).setText(MymR.string.TripsTutorial_Page6_SubTitle)
                view!!.findViewById<CustomTextView>(R.ViewId.txt_trips_tuto_content_2).setText(MymR.string.TripsTutorial_Page6_Description)
                tuto = MymR.drawable.image_trips_tuto_6
            }

            else -> {
                // Any index outside 0..5 leaves both texts as they were and passes resource id 0
                // to the image.
                tuto = 0
            }
        }
        // Set once after the when, so each branch only has to choose the drawable; tuto is
        // assigned in every branch, else included.
        view!!.findViewById<ImageView>(R.ViewId.img_trips_tuto).setImageResource(tuto)
    }
}

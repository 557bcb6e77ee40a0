/*
 * Shows an error screen made of one InfoFragment: its first action closes the activity, and its
 * second logs a contact click and opens a sliding call card. Back first collapses that card when
 * it is open, and otherwise leaves the screen.
 */
package com.base.view.activities

import com.base.domain.entities.TaggingData
import com.base.framework.callback.Action1ClickListener
import com.base.framework.callback.Action2ClickListener
import com.base.view.fragments.InfoFragment
import com.base.view.fragments.SlidingCardCallBrandFragment
import com.peldeto.mym.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class ErrorActivity : FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {


    /**
     * Called from the callbackBlock passed to setFragment in initViews.
     */
    private fun setActionClick(infoFragment: InfoFragment) {
        infoFragment.setAction1ClickListener(object : Action1ClickListener {
            override fun onClickAction1() {
                finish()
            }
        })

        infoFragment.setAction2ClickListener(object : Action2ClickListener {
            override fun onClickAction2() {
                baseViewModel.pushClickEvent(TaggingData(categoryName = "CATEGORY_LEV",
                        actionName = "CLICK_CONTACT_BUTTON",
                        fromScreenName = "OPEN_ASSISTANCE_DESCRIPTION_PAGE"))
                infoFragment.showSlidingCard(SlidingCardCallBrandFragment(), "SlidingCardCallBrandFragment")
            }
        })
    }
    override fun initViews() {
        super.initViews()
        initToolbar(R.string.Common_Error, false, false, true)
        setFragment(InfoFragment(), callbackBlock = { uic ->
            setActionClick(uic)
        })
    }

    override fun onBackPressed() {
        // The lookup uses the tag "InfoFragment"; if no fragment has that tag, default back
        // handling applies.
        val fragment = supportFragmentManager.findFragmentByTag("InfoFragment")
        if (fragment != null) {
            val infoFragment = fragment as InfoFragment
            // A null slidingUpPanelLayout also compares unequal to COLLAPSED, so in that case the
            // back press is consumed without effect.
            if (infoFragment.slidingUpPanelLayout?.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                infoFragment.slidingUpPanelLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            } else {
                super.onBackPressed()
            }
        }else {
            super.onBackPressed()
        }
    }
}

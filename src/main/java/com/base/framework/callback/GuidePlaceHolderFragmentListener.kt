package com.base.framework.callback

/** Click on the action of a guide placeholder. */
interface GuidePlaceHolderFragmentListener {
    fun onClickAction()
}

package com.base.framework.callback

/** Click on the second action of a dialog or banner. */
interface Action2ClickListener {
    fun onClickAction2()
}

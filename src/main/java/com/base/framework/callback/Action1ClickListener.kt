package com.base.framework.callback

/** Click on the first action of a dialog or banner. */
interface Action1ClickListener {
    fun onClickAction1()
}

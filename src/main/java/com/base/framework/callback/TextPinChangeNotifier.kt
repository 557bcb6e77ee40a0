package com.base.framework.callback

/** The PIN typed so far is complete and valid (pinCodeOk) or not (pinCodeNotOk). */
interface TextPinChangeNotifier {
    fun pinCodeOk()

    fun pinCodeNotOk()
}

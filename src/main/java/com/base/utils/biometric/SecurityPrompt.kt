package com.base.utils.biometric

import androidx.fragment.app.FragmentActivity
import com.base.utils.Result

/**
 * Asks the user to prove it is them before a sensitive command: with a fingerprint or face when
 * the user turned biometrics on, with the PIN code otherwise. validator gets the PIN (typed, or
 * recovered with the biometric key); the caller reports the outcome of its PIN check to onFinish.
 */
interface SecurityPrompt {

    fun authenticate(fragmentActivity: FragmentActivity, flagAuth: FlagAuth?, validator: (String) -> Unit)

    fun onFinish(result: Result<String>)

    /**
     * Forces one way of authenticating; null lets the prompt choose.
     */
    enum class FlagAuth {
        PIN,
        BIOMETRIC
    }
}

package com.lantera.amimobilemodule.feature_magicbutton.viewmodel

import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import org.koin.java.KoinJavaComponent.inject

/**
 * Unpair screen of the magic button: forgets the paired button.
 */
class MagicButtonUnpairViewModel : ViewModel() {
    private val magicButtonRepository: MagicButtonRepository by inject(MagicButtonRepository::class.java)

    fun forgetButton() {
        magicButtonRepository.forgetButton()
    }
}

/*
 * Picks the one onboarding tooltip the home connection bar should show, using the button's
 * connection and battery-low state, the stored "tutorial seen" flags and the visibility flags the
 * UI reports back. Each of the three private combine flows decides whether one tooltip is a
 * candidate. getTooltipToShowFlow then merges the candidates in a fixed priority order. A visible
 * battery-low tooltip holds back the connected and disconnected candidates, and either of those
 * being visible holds back battery-low. The setHome…Seen calls store the flags that end each
 * tutorial.
 */
package com.lantera.amimobilemodule.viewmodel.home

import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_magicbutton.persistence.MagicButtonPreferences
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.java.KoinJavaComponent.inject

class AmiHomeUiPartConnectionBarModuleViewModel : ViewModel() {

    private val magicButtonRepository by inject<MagicButtonRepository>(MagicButtonRepository::class.java)
    private val magicButtonPreferences by inject<MagicButtonPreferences>(MagicButtonPreferences::class.java)

    /**
     * These flags hold what the UI says it is showing. They start false, so nothing is held back
     * until the UI reports.
     */
    private val connectedTooltipVisible = MutableStateFlow(false)
    private val disconnectedTooltipVisible = MutableStateFlow(false)
    private val batteryLowTooltipVisible = MutableStateFlow(false)

    fun isBatteryLowFlow(): Flow<Boolean> =
        magicButtonRepository.isMagicButtonBatteryLowFlow
    fun isConnectedFlow(): Flow<Boolean> = magicButtonRepository.isMagicButtonConnectedFlow

    fun setConnectedTooltipVisible(isVisible: Boolean) {
        // tryEmit on a MutableStateFlow always succeeds. Setting the value it already holds sends
        // no new emission.
        connectedTooltipVisible.tryEmit(isVisible)
    }

    fun setDisconnectedTooltipVisible(isVisible: Boolean) {
        disconnectedTooltipVisible.tryEmit(isVisible)
    }

    fun setBatteryLowTooltipVisible(isVisible: Boolean) {
        batteryLowTooltipVisible.tryEmit(isVisible)
    }

    /**
     * combine emits nothing until all three sources have emitted once. Example: connected=true,
     * battery-low tooltip hidden, tutorial unseen gives true.
     */
    private fun shouldShowConnectedTooltipFlow() =
        combine(
            isConnectedFlow(),
            batteryLowTooltipVisible,
            magicButtonPreferences.isHomeConnectedTutorialSeenFlow(),
        ) { isConnectedTooltipVisible, isBatteryLowTooltipVisible, isConnectedTutorialAlreadySeen ->
            isConnectedTooltipVisible && !isBatteryLowTooltipVisible && !isConnectedTutorialAlreadySeen
        }.distinctUntilChanged()

    /**
     * This needs the button to be disconnected, so it is never true at the same time as the
     * connected candidate.
     */
    private fun shouldShowDisconnectedTooltipFlow() =
        combine(
            isConnectedFlow(),
            batteryLowTooltipVisible,
            magicButtonPreferences.isHomeDisconnectedTutorialSeenFlow(),
        ) { isConnectedTooltipVisible, isBatteryLowTooltipVisible, isDisconnectedTutorialAlreadySeen ->
            !isConnectedTooltipVisible && !isBatteryLowTooltipVisible && !isDisconnectedTutorialAlreadySeen
        }.distinctUntilChanged()

    /**
     * This waits on both connection tooltip flags. While the UI reports either one as visible, it
     * stays false even when the battery is low.
     */
    private fun shouldShowBatteryLowTooltipFlow() =
        combine(
            isBatteryLowFlow(),
            connectedTooltipVisible,
            disconnectedTooltipVisible,
            magicButtonPreferences.isHomeBatteryLowTutorialSeenFlow(),
        ) { isBatteryLow, isConnectedTooltipVisible, isDisconnectedTooltipVisible, isBatteryLowTutorialAlreadySeen ->
            isBatteryLow && !isConnectedTooltipVisible && !isDisconnectedTooltipVisible && !isBatteryLowTutorialAlreadySeen
        }.distinctUntilChanged()

    /**
     * Priority is connected, then disconnected, then battery low. For example, connected and
     * battery low with neither tutorial seen yields CONNECTED_TOOLTIP. The result is null when no
     * candidate holds.
     */
    fun getTooltipToShowFlow() =
        combine(
            shouldShowConnectedTooltipFlow(),
            shouldShowDisconnectedTooltipFlow(),
            shouldShowBatteryLowTooltipFlow(),
        ) { isConnectedTooltipVisible, isDisconnectedTooltipVisible, isBatteryLowTooltipVisible ->
            when {
                isConnectedTooltipVisible -> AmiHomeUiPartConnectionTooltip.CONNECTED_TOOLTIP
                isDisconnectedTooltipVisible -> AmiHomeUiPartConnectionTooltip.DISCONNECTED_TOOLTIP
                isBatteryLowTooltipVisible -> AmiHomeUiPartConnectionTooltip.BATTERY_LOW_TOOLTIP
                else -> null
            }
        }.distinctUntilChanged()

    fun setHomeConnectedTutorialSeen() {
        magicButtonPreferences.setHomeConnectedTutorialSeen()
    }

    fun setHomeDisconnectedTutorialSeen() {
        magicButtonPreferences.setHomeDisconnectedTutorialSeen()
    }

    fun setHomeBatteryLowTutorialSeen() {
        // Unlike the other two setters, this preference takes an explicit value, and true marks it
        // seen.
        magicButtonPreferences.setHomeBatteryLowTutorialSeen(true)
    }

    enum class AmiHomeUiPartConnectionTooltip {
        CONNECTED_TOOLTIP,
        DISCONNECTED_TOOLTIP,
        BATTERY_LOW_TOOLTIP,
    }
}

/*
 * Signs in and enrols, then sends unlock, lock, horn and lights through RemoteJobs.command. Each
 * command must change the car object's state: the locked flag, the horn count or the flash count.
 * Unlock and lock must also set the card's label to the matching confirmation text. The horn goes
 * through a confirmation dialog first, and the test ends with a contrast check on the car's name.
 */
package com.peldeto.mym.remote

import android.graphics.Color
import android.widget.TextView
import com.peldeto.mym.R
import com.peldeto.mym.remote.R as RemoteR
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Job 20: lock, unlock, horn and lights from the home page's remote commands card. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteCommandTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the car is unlocked, locked, honks and flashes from the phone`() {
        val jobs = RemoteJobs(standIns)
        jobs.signedIn()
        jobs.enrol()
        val device = jobs.device
        val simulated = standIns.connectedCar.cars.car(RemoteJobs.VIN)
        // The label is fetched once and read in the later waits, so it must stay the same view
        // across the commands.
        val label = jobs.shown<TextView>(RemoteR.id.lock_info_text)
        // the first command asks for the PIN (a remote-access token needs a one-time password); the user taps again
        jobs.command(RemoteR.id.command_unlock_btn)
        jobs.typePin()
        jobs.command(RemoteR.id.command_unlock_btn)
        // takeIf yields the text only when both the car and the label agree, so waitFor keeps
        // polling until they do.
        device.waitFor("the doors unlocked") { label.text.takeIf { !simulated.locked && it == main(R.string.RemoteAccess_Home_Unlock_Confirmation) } }
        jobs.command(RemoteR.id.command_lock_btn)
        device.waitFor("the doors locked") { label.text.takeIf { simulated.locked && it == main(R.string.RemoteAccess_Home_Lock_Confirmation) } }
        jobs.command(RemoteR.id.command_horn_btn)
        // Only the horn asks for confirmation; confirm taps the positive button of the shown
        // AlertDialog.
        jobs.confirm()
        device.waitFor("the horn") { simulated.horns.takeIf { it > 0 } }
        jobs.command(RemoteR.id.command_light_btn)
        device.waitFor("the lights") { simulated.flashes.takeIf { it > 0 } }
        device.screenshot("job20-remote-commands")
        // Color.luminance ranges from 0 (black) to 1 (white). White text gives 1.0 and passes;
        // black text gives 0 and fails.
        assertTrue("the car's name reads light on the home page's dark bar", Color.luminance(jobs.main.findViewById<TextView>(R.id.textCarName).currentTextColor) > 0.5f)
    }

    private fun main(id: Int) = RemoteJobs.app.getString(id)
}

// Stand-in for a Flic 2 button, the small Bluetooth LE push button the Smartphone Station module pairs as its
// "magic button". A device: it is not rebuilt. This plain stand-in is a button in the phone's radio range
// ([nearby]): held down it becomes pairable, and once a phone has connected to it, each click reaches that phone.
// The Flic SDK stand-in (io.flic.flic2libandroid) finds it, pairs and connects.
package com.peldeto.mym.start

import java.util.concurrent.CopyOnWriteArrayList

class FlicButton(val address: String = "80:E4:DA:70:00:01", val name: String = "F2-MAGIC") {

    /** Held down for a few seconds, the button waits for a phone to pair it. */
    @Volatile var pairable = false
        private set

    private val connections = CopyOnWriteArrayList<Runnable>()

    /** The button comes into the phone's range. */
    fun bringInRange() {
        nearby.addIfAbsent(this)
    }

    fun holdToPair() {
        pairable = true
    }

    /** A phone pairs with the button (it stops waiting) and connects: the phone hears each click from now on. */
    fun connect(onClick: Runnable, pairing: Boolean): Boolean {
        if (this !in nearby || (pairing && !pairable)) return false
        pairable = false
        connections.addIfAbsent(onClick)
        return true
    }

    fun disconnect(onClick: Runnable) {
        connections.remove(onClick)
    }

    /** A single press. */
    fun click() {
        connections.forEach { it.run() }
    }

    companion object {
        /** The buttons within the phone's radio range. */
        @JvmField val nearby = CopyOnWriteArrayList<FlicButton>()
    }
}

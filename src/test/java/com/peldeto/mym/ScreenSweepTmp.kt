package com.peldeto.mym

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.LocalBackOffice
import com.peldeto.mym.start.LocalKeyStore
import com.peldeto.mym.start.OutsideNetworkGuard
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** THROWAWAY (issue #8): opens every app screen of the manifest with an empty intent and records why it fails. */
@RunWith(AppStartRunner::class)
class ScreenSweepTmp {
    companion object {
        private lateinit var backOffice: LocalBackOffice
        private lateinit var outside: OutsideNetworkGuard

        @BeforeClass @JvmStatic fun startStandIns() {
            LocalKeyStore.install(); outside = OutsideNetworkGuard.start(); backOffice = LocalBackOffice.start()
        }

        @AfterClass @JvmStatic fun stopStandIns() { backOffice.stop(); outside.stop() }
    }

    private fun appFrame(t: Throwable) = t.stackTrace.firstOrNull {
        it.className.startsWith("com.base.") || it.className.startsWith("com.peldeto.mym.")
    }?.toString() ?: "-"

    private fun describe(e: Throwable): String {
        var root = e
        val chain = mutableListOf<Throwable>()
        while (true) { chain += root; root = root.cause ?: break; if (root in chain) break }
        val r = chain.last()
        val frame = chain.reversed().map { appFrame(it) }.firstOrNull { it != "-" } ?: "-"
        return "${r.javaClass.name}: ${(r.message ?: "").replace("\n", " ").take(400)}\n    top: ${r.stackTrace.firstOrNull()}\n    app: $frame"
    }

    @Test
    fun sweep() {
        val only = System.getProperty("sweep.only")
        val names = File("/tmp/sweep/activities.txt").readLines().filter { it.isNotBlank() }.distinct()
            .filter { only == null || only.split(",").any { o -> it.endsWith(o) } }
        val out = File(System.getProperty("sweep.out") ?: "/tmp/sweep/crashes.txt")
        out.parentFile.mkdirs()
        out.writeText("")
        var ok = 0
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        for (id in listOf(0x81020000.toInt(), 0x83020000.toInt(), 0x80030000.toInt())) {
            out.appendText("app res ${Integer.toHexString(id)}: " + try { app.resources.getResourceName(id) } catch (e: Throwable) { e.toString() } + "\n")
        }
        for (name in names) {
            out.appendText("== $name\n")
            val result = try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(name) as Class<Activity>
                val controller = Robolectric.buildActivity(cls, Intent()).setup()
                shadowOf(Looper.getMainLooper()).idle()
                try { controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idle() } catch (e: Throwable) {
                    out.appendText("  (teardown) ${describe(e)}\n")
                }
                ok++
                "OK"
            } catch (e: Throwable) {
                try { shadowOf(Looper.getMainLooper()).idle() } catch (_: Throwable) {}
                "FAIL ${describe(e)}"
            }
            out.appendText("  $result\n")
        }
        out.appendText("\n$ok/${names.size} open\n")
        println("[sweep] $ok/${names.size} open")
    }
}

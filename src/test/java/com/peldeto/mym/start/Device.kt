package com.peldeto.mym.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.graphics.Point
import android.graphics.Rect
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.widget.RatingBar
import android.widget.TimePicker
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import de.greenrobot.event.EventBus
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.mym.R
import com.peldeto.mym.receiver.BluetoothDeviceReceiver
import com.peldeto.mym.utilities.SharedPreferencesHelper
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.navigation.NavigationView
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The device, played by the run: it starts the app from the launcher, opens each screen the app starts as the
 * activity manager would (a back stack; NEW_TASK, CLEAR_TASK, CLEAR_TOP and SINGLE_TOP; the screen below comes back
 * when the top one finishes), hands web addresses to its browser (a browser package in the package manager, see
 * [Browser]) and lets time pass on the main looper while the app works. Its network (Wi-Fi) reaches the internet.
 */
class Device(val app: Application = RuntimeEnvironment.getApplication()) {

    private class Screen(val controller: ActivityController<out Activity>) {
        var state = RESUMED
    }

    private val stack = mutableListOf<Screen>()

    val browser = Browser(this)

    /** Intents the device found no screen for. */
    val unhandled = mutableListOf<Intent>()

    init {
        // the app's log, when the run is asked for it (environment variable DEVICE_LOG)
        if (System.getenv("DEVICE_LOG") != null) ShadowLog.stream = System.out
        // a crash on one of the app's threads ends the process (the app's crash reporter hands it on): say which
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("[device] the app crashed on thread ${thread.name}:")
            error.printStackTrace()
            crashHandler?.uncaughtException(thread, error)
        }
        // a view's animation (a spinner's) runs in the frames the display draws and ends in the frame that draws its
        // end, where the view hears of it (onAnimationEnd), not on a timer of its own apart from drawing
        ShadowView.setUseRealViewAnimations(true)
        // the app's process is named after its package, as on a device (WorkManager runs work only in that process)
        app.applicationInfo.processName = app.packageName
        // a network with internet
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = Browser.PACKAGE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0123456789abcdef"))
        })
        val component = ComponentName(Browser.PACKAGE, "${Browser.PACKAGE}.Browser")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The screen in front (the browser may be over it). */
    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** The screens from the bottom of the stack to the top. */
    val screens: List<Activity> get() = stack.map { it.controller.get() }

    /** Taps the launcher icon. */
    fun launch() {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        step()
    }

    /** The user closes every screen (recent apps, swipe away), then taps the launcher icon again. */
    fun restart() {
        browser.page = null
        stack.toList().reversed().forEach { it.controller.get().finish(); destroy(it) }
        launch()
    }

    /**
     * The app's process ends (at the end of a test): its screens close, the PIMS SDK is released, the application
     * leaves the event bus and Koin stops, so that the next test of the class starts anew (the SDK's and the event
     * bus's state is held in static fields, which a process end clears, as are the Bluetooth receiver's last work id
     * and the preferences helper, which keeps the preferences it first read).
     */
    fun shutDown() {
        browser.page = null
        stack.toList().reversed().forEach { it.controller.get().finish(); destroy(it) }
        KoinJavaComponent.get<PIMSInterface>(PIMSInterface::class.java).release()
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app)
        stopKoin()
        BluetoothDeviceReceiver.idWorker = null
        SharedPreferencesHelper::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        BOUserService::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Geocoding.places.clear()
        ShadowView.setUseRealViewAnimations(false)
    }

    /** Lets the app run for [millis]: the main looper runs what is due, started screens open, finished ones close. */
    fun step(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (millis > 0) looper.idleFor(Duration.ofMillis(millis)) else looper.idle()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) open(intent) else if (!closeFinished()) break
            looper.idle()
        }
        drawFrame()
    }

    private var frame: Bitmap? = null

    /**
     * Draws the windows in front that changed (the screen's and those over it), as the display does each frame, at the
     * frame's time: animations (a drawer's, a view's) move on, and end there.
     */
    private fun drawFrame() {
        val screen = top ?: return
        (listOf(screen.window.decorView) + windowsOver(screen)).filter { it.isDirty && it.isAttachedToWindow && it.width > 0 && it.height > 0 }.forEach { window ->
            val bitmap = frame?.takeIf { it.width >= window.width && it.height >= window.height }
                ?: Bitmap.createBitmap(maxOf(window.width, frame?.width ?: 0), maxOf(window.height, frame?.height ?: 0), Bitmap.Config.ARGB_8888).also { frame = it }
            // the time the window's views draw at (View.getDrawingTime), which the display sets for each frame
            ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis())
            window.draw(Canvas(bitmap))
        }
    }

    /** Waits for [what], the dialog that shows now (the last one opened), as a [T]. */
    inline fun <reified T : Dialog> dialog(what: String): T = waitFor(what) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? T }

    /** Lets time pass until [value] gives something (checked after each step), for at most [seconds]. */
    fun <T : Any> waitFor(what: String, seconds: Long = 60, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            step(50)
            value()?.let { return it }
            if (System.currentTimeMillis() > end) {
                throw AssertionError("waited ${seconds}s for $what; screens: ${screens.map { it.javaClass.simpleName }}, " +
                    "browser: ${browser.page?.url}, unhandled: $unhandled")
            }
            Thread.sleep(50)
        }
    }

    /** Waits until [value] gives the same thing for [millis] in a row (a list or card that the app makes anew as it loads), and gives it. */
    fun <T : Any> waitForSettled(what: String, millis: Long = 1000, value: () -> T?): T {
        var last: T? = null
        var since = 0L
        return waitFor(what) {
            value().let { if (it !== last) { last = it; since = System.currentTimeMillis() } }
            last.takeIf { System.currentTimeMillis() - since > millis }
        }
    }

    /** Waits until a screen of [type] is in front, and gives it. */
    fun <A : Activity> waitForScreen(type: Class<A>, seconds: Long = 60): A =
        waitFor(type.simpleName, seconds) { top?.takeIf { browser.page == null && type.isInstance(it) }?.let(type::cast) }

    /**
     * Taps a view as a finger does, once it shows (a drawer that opens, a page that loads), then lets the app answer:
     * its scrolling parents are scrolled to it first; a view of 0 width or height, outside the window, under
     * another view that takes the touch or in a window that is not the one in front (a dialog over its screen, a
     * screen over its own) is refused (the test fails, naming it). A row of a list (a dialog's, a spinner's
     * drop-down) is tapped as its list hands the tap on: as a click on its item.
     */
    fun tap(view: View) {
        val list = reach(view).parent as? AdapterView<*>
        if (list != null && !view.isClickable) list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
        else view.performClick()
        step()
    }

    /**
     * Types [text] into a field as a user does: a finger touches the field at its middle (it must be reachable as for
     * [tap]), which gives it the focus, then the keys type.
     */
    fun type(field: TextView, text: String) {
        press(field)
        field.text = text
        step()
    }

    /** Touches the icon at the end (right) of a field as a finger does: on the icon's middle. */
    fun tapIcon(field: TextView) {
        reach(field)
        val icon = checkNotNull(field.compoundDrawables[2]) { "the field has no icon at its end" }
        touch(field, field.width - field.paddingRight - icon.bounds.width() / 2f, (field.compoundPaddingTop + field.height - field.compoundPaddingBottom) / 2f,
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
    }

    private fun reach(view: View): View {
        val name = "${view.javaClass.simpleName} ${if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")}"
        runCatching { waitFor("$name to show", 10) { view.takeIf { it.isShown && it.isEnabled && it.rootView === frontWindow() } } }.onFailure {
            if (!view.isShown || !view.isEnabled) throw it
            throw AssertionError("$name can't be tapped: its window is not the one in front (${frontWindow()?.let(::describe) ?: "the browser"} is)")
        }
        check(view.width > 0 && view.height > 0) { "$name can't be tapped: it is ${view.width}x${view.height} px" }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        step()
        val root = view.rootView
        val seen = Rect()
        check(view.getGlobalVisibleRect(seen) && seen.intersect(0, 0, root.width, root.height)) {
            "$name can't be tapped: it lies outside the window (${root.width}x${root.height} px) once scrolled to"
        }
        val onScreen = IntArray(2).also(root::getLocationOnScreen).let { Point(it[0] + seen.centerX(), it[1] + seen.centerY()) }
        windowsOver(top!!).let { it.drop(it.indexOf(root) + 1) }.firstOrNull { window ->
            (window.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 &&
                IntArray(2).also(window::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + window.width, it[1] + window.height) }.contains(onScreen.x, onScreen.y)
        }?.let { throw AssertionError("$name can't be tapped: ${describe(it)} lies over it") }
        val target = hit(root, seen.centerX(), seen.centerY())
        check(target == null || target === view || isUnder(target, view) || isUnder(view, target)) {
            "$name can't be tapped: ${target!!.javaClass.simpleName} ${runCatching { target.resources.getResourceEntryName(target.id) }.getOrDefault("")} is drawn over it"
        }
        return view
    }

    /**
     * The window in front, which takes the touches of the whole display: on the screen in front, the last window of its
     * own that shows and holds every touch (a dialog, sheet, menu), over the screen's window whenever they were opened;
     * none while the browser is. A window that takes only the touches on it (a field's error popup) lies over it.
     */
    fun frontWindow(): View? {
        val screen = top?.takeIf { browser.page == null } ?: return null
        return windowsOver(screen).lastOrNull { window ->
            (window.layoutParams as WindowManager.LayoutParams).flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
        } ?: screen.window.decorView
    }

    /** The windows of [screen] that show over its own, in the order they were opened. */
    private fun windowsOver(screen: Activity) = WindowManagerGlobal.getInstance().let { windows -> windows.viewRootNames.map { windows.getRootView(it) } }
        .filter { it !== screen.window.decorView && it.isAttachedToWindow && it.visibility == View.VISIBLE && owner(it) === screen }

    /** The screen a window belongs to (a screen's own window has the application's context). */
    private fun owner(window: View): Activity? = stack.map { it.controller.get() }.firstOrNull { it.window.decorView === window }
        ?: generateSequence(window.context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

    private fun describe(window: View) = (if (screens.any { it.window.decorView === window }) "the screen " else "a window of ") +
        "${owner(window)?.javaClass?.simpleName}, showing ${all(window).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.take(3).map { it.text.toString() }}"

    /** The view that a touch at ([x], [y]) of the window reaches: the topmost clickable one there, as touches are handed. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (!view.isShown) return null
        val place = Rect().also { if (!view.getGlobalVisibleRect(it)) return null }
        if (!place.contains(x, y)) return null
        if (view is ViewGroup) (view.childCount - 1 downTo 0).forEach { i -> hit(view.getChildAt(i), x, y)?.let { return it } }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun isUnder(view: View, parent: View): Boolean =
        generateSequence(view.parent) { it.parent }.any { it === parent }

    /**
     * Writes what [view] shows (by default the screen in front; a dialog's window is its own) to
     * target/screens/[name].png; the test class needs @GraphicsMode(NATIVE) for the picture to hold the drawing.
     */
    fun screenshot(name: String, view: View = top!!.window.decorView): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File("target/screens/$name.png").also { file ->
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Taps the button of an item of the action bar of the screen in front. */
    fun tapMenu(itemId: Int) {
        tap(waitFor("the action bar's ${app.resources.getResourceEntryName(itemId)}") { all(top!!.window.decorView).firstOrNull { (it as? ActionMenuItemView)?.itemData?.itemId == itemId } })
    }

    /**
     * Opens the main screen's side menu as the user does (the action bar's menu button) and taps its entry [itemId],
     * swiping the menu up until the entry shows.
     */
    fun tapDrawerEntry(itemId: Int) {
        tapMenu(R.id.action_user_menu)
        val menu = top!!.findViewById<NavigationView>(R.id.nav_view)
        waitFor("the side menu to open") { (menu.parent as DrawerLayout).isDrawerOpen(menu).takeIf { it } }
        val entries = menu.getChildAt(0) as RecyclerView
        tap(waitFor("the side menu's entry ${app.resources.getResourceEntryName(itemId)}") {
            entries.children.firstOrNull { (it as? NavigationMenuItemView)?.itemData?.itemId == itemId }
                ?: null.also { entries.scrollBy(0, entries.height / 2) }
        })
    }

    /** Sets a clock to [hour]:[minute] as a user does: its keyboard button, then the hour and the minute typed. */
    fun typeTime(clock: TimePicker, hour: Int, minute: Int) {
        fun part(name: String) = clock.findViewById<View>(app.resources.getIdentifier(name, "id", "android"))
        tap(part("toggle_mode"))
        type(part("input_hour") as TextView, "$hour")
        type(part("input_minute") as TextView, "%02d".format(minute))
    }

    /** Gives [stars] on a rating bar as a finger does: a touch on that star. */
    fun rate(bar: RatingBar, stars: Int) {
        reach(bar)
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (stars - 0.25f) / bar.numStars
        touch(bar, x, bar.height / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
    }

    /** Taps the link [span] of a text as a finger does: a touch on the link's first letter. */
    fun tapLink(text: TextView, span: Any) {
        reach(text)
        val start = (text.text as Spanned).getSpanStart(span)
        val line = text.layout.getLineForOffset(start)
        val x = text.totalPaddingLeft + (text.layout.getPrimaryHorizontal(start) + text.layout.getPrimaryHorizontal(start + 1)) / 2
        touch(text, x, text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
    }

    /** Pulls a page down from its top as a finger does (a swipe-to-refresh layout refreshes). */
    fun pull(page: View) {
        reach(page)
        val x = page.width / 2f
        touch(page, x, 0f, MotionEvent.ACTION_DOWN)
        (1..10).forEach { touch(page, x, page.height * it / 20f, MotionEvent.ACTION_MOVE) }
        touch(page, x, page.height / 2f, MotionEvent.ACTION_UP)
    }

    /** Touches [view] at its middle as a finger does (down, then up), for a view that reads touches, not clicks. */
    fun press(view: View) {
        reach(view)
        touch(view, view.width / 2f, view.height / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
    }

    /**
     * Touches the display outside the window over the screen in front (a tooltip that closes on it), as a finger does:
     * the window takes that touch.
     */
    fun touchOutside() {
        val window = waitFor("a window over the screen") { top?.let(::windowsOver)?.lastOrNull() }
        val at = IntArray(2).also { window.getLocationOnScreen(it) }
        val display = top!!.window.decorView
        val y = if (at[1] > 1) 1 else display.height - 2
        touch(window, 1f - at[0], (y - at[1]).toFloat(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
    }

    /** Hands the touch events [actions] at ([x], [y]) of [view] to it, then lets the app answer. */
    private fun touch(view: View, x: Float, y: Float, vararg actions: Int) {
        val time = SystemClock.uptimeMillis()
        // as the display hands it on: its raw place is on the display, its place the view's own
        val at = IntArray(2).also(view::getLocationOnScreen)
        actions.forEach { action ->
            MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0).also { it.offsetLocation(-at[0].toFloat(), -at[1].toFloat()); view.dispatchTouchEvent(it) }.recycle()
        }
        step()
    }

    /** The back key on the screen in front. */
    fun back() {
        if (browser.page != null) browser.close() else top?.onBackPressed()
        step()
    }

    /**
     * Opens the screen an intent names, or the browser for a web address, as the activity manager would. A screen
     * that finished is closed at the next step, after what it sent (broadcasts, started screens) has arrived.
     */
    fun open(intent: Intent) {
        val resolved = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (resolved == null) {
            unhandled += intent
            return
        }
        // another app's screen (a camera, ...): the test plays it, from unhandled
        if (resolved.packageName != app.packageName && resolved.packageName != Browser.PACKAGE) {
            unhandled += intent
            return
        }
        if (resolved.packageName == Browser.PACKAGE) {
            stack.lastOrNull()?.let { pause(it) }
            browser.open(intent.data.toString())
            return
        }
        browser.page = null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved.className) as Class<out Activity>
        val flags = intent.flags
        if ((flags and Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            stack.toList().forEach { it.controller.get().finish() }
        }
        val launchMode = runCatching { app.packageManager.getActivityInfo(resolved, 0).launchMode }.getOrDefault(ActivityInfo.LAUNCH_MULTIPLE)
        val singleTop = (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        val single = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        val existing = stack.lastOrNull { type.isInstance(it.controller.get()) && !it.controller.get().isFinishing }
        if (existing != null && (single || (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            // the screens over it close; a standard one is made again, others get the intent
            stack.subList(stack.indexOf(existing) + 1, stack.size).toList().reversed().forEach { destroy(it) }
            if (!single && !singleTop) existing.controller.get().finish()
        }
        val top = stack.lastOrNull()?.takeIf { !it.controller.get().isFinishing }
        if (top != null && top === existing && (single || singleTop)) {
            pause(top)
            top.controller.newIntent(intent)
            resume(top)
        } else {
            val below = stack.lastOrNull()
            below?.let { pause(it) }
            stack += Screen(Robolectric.buildActivity(type, intent).setup())
            below?.let { stop(it) }
        }
    }

    /** Destroys the screens that finished; the one then in front comes back unless the browser is over it. */
    private fun closeFinished(): Boolean {
        val finished = stack.filter { it.controller.get().isFinishing }
        if (finished.isEmpty()) return false
        finished.forEach { screen ->
            // a screen started for a result hands it to the one below, as the activity manager does
            val activity = screen.controller.get()
            stack.getOrNull(stack.indexOf(screen) - 1)?.let { below ->
                runCatching { shadowOf(below.controller.get()).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
            }
            destroy(screen)
        }
        if (browser.page == null) stack.lastOrNull()?.let { resume(it) }
        return true
    }

    /** The browser left the front (closed, or handed the app an address). */
    internal fun browserClosed() {
        stack.lastOrNull()?.let { resume(it) }
    }

    private fun pause(screen: Screen) {
        if (screen.state == RESUMED) screen.controller.pause()
        if (screen.state == RESUMED) screen.state = PAUSED
    }

    private fun stop(screen: Screen) {
        pause(screen)
        if (screen.state == PAUSED) screen.controller.stop()
        screen.state = STOPPED
    }

    private fun resume(screen: Screen) {
        if (screen.state == STOPPED) screen.controller.restart()
        if (screen.state != RESUMED) screen.controller.resume()
        screen.state = RESUMED
    }

    private fun destroy(screen: Screen) {
        stop(screen)
        screen.controller.destroy()
        stack.remove(screen)
    }

    private companion object {
        const val RESUMED = 0
        const val PAUSED = 1
        const val STOPPED = 2
    }
}

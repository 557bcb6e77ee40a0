/*
 * Base for remote-command activities, whose subclasses supply the swipe layout, the overlay and
 * the notification view. Command status updates from the view model set the overlay's visibility
 * and the notifications, and progress percentages go to the notification view. A refresh starts
 * from pull-to-refresh or the toolbar refresh icon by setting isRefreshing. That rotates the icon
 * and requests vehicle info until stopRefreshing sets it back to false. The refresh listener is
 * attached in onStart and removed in onStop.
 */
package com.peldeto.mym.remote.view.activities

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.features.remote.model.CommandStatus
import com.base.utils.hasScheduleExactAlarmPermission
import com.base.view.dialogs.NotificationView
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R as mymR
import com.peldeto.mym.remote.R
import com.peldeto.mym.remote.view.viewmodel.RemoteViewModel
import kotlin.reflect.KClass

abstract class RemoteActivity<VM : RemoteViewModel>(vmClazz: KClass<VM>) : FragmentWrapperActivity<VM>(vmClazz),
    SwipeRefreshLayout.OnRefreshListener {
    abstract val swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Setting true starts the rotation and, only when exact-alarm scheduling is permitted,
     * requests vehicle info with true. Setting false stops the rotation. The setter does not block
     * repeated true values; onOptionsItemSelected checks that itself.
     */
    open var isRefreshing: Boolean = false
        set(value) {
            if (value) {
                refreshIcon?.startAnimation(rotation)
                if (hasScheduleExactAlarmPermission()) baseViewModel.getRemoteVehicleInfo(true)
            } else refreshIcon?.clearAnimation()
            field = value
        }
    abstract val overlayView: View
    abstract val notificationView: NotificationView
    /**
     * Stays null until the options menu is created, so earlier refresh calls skip the animation.
     */
    protected var refreshIcon: View? = null
    /**
     * Loaded on first use with infinite repeats, so the icon keeps spinning until clearAnimation
     * is called.
     */
    protected val rotation: Animation by lazy {
        AnimationUtils.loadAnimation(this, mymR.anim.counter_clockwise_rotation_anim).apply { repeatCount = Animation.INFINITE }
    }
    override fun hasNotificationView() = true

    protected var infoMenuItem: MenuItem? = null
    private var refreshMenuItem: MenuItem? = null
    private var infoIcon: View? = null

    private var isOverlayVisible = false

    fun initToolbar(toolBar: Toolbar, toolbarTitle: String) {
        setSupportActionBar(toolBar)
        toolBar.title = toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initObservers() {
        baseViewModel.run {
            commandStatus.observe(this@RemoteActivity) {
                if (it.getCommandStatus() == CommandStatus.SUCCESS) showAutoHideNotification()
                // The overlay and isOverlayVisible are true only while the status is SENDING or
                // ONGOING. In that case the in-progress notification with a progress bar is shown,
                // except for remote access commands.
                overlayView.isVisible = it.peek() == CommandStatus.SENDING || it.peek() == CommandStatus.ONGOING
                isOverlayVisible = it.peek() == CommandStatus.SENDING || it.peek() == CommandStatus.ONGOING
                if (isOverlayVisible && !it.remoteCommandType.isRemoteAccessCommand) showNotification(
                    ContextCompat.getDrawable(this@RemoteActivity, mymR.drawable.ic_icon_com_vh),
                    getString(mymR.string.LEV_Command_In_Progress),
                    animate = true,
                    withProgressBar = true
                )
            }

            remoteCommandProgressionsPercent.observe(this@RemoteActivity) { progressionPercent ->
                notificationView.setProgressionPercent(progressionPercent)
            }
            // Any emission ends the refresh and stops the icon's rotation.
            stopRefreshing.observe(this@RemoteActivity) { this@RemoteActivity.isRefreshing = false }
        }
        observeError()
    }

    private fun showAutoHideNotification() = showAutoHideNotification(
        ContextCompat.getDrawable(this@RemoteActivity, mymR.drawable.ic_icon_com_vh),
        getString(mymR.string.LEV_Command_ReturnCode_000)
    )

    override fun onRefresh() {
        MyMLogger.i(LogComponentName.REMOTE, "Lev - Performed Pull to Refresh")
        // The layout's own spinner is hidden at once; progress shows only through the rotating
        // refresh icon.
        swipeRefreshLayout.isRefreshing = false
        isRefreshing = true
    }

    var isMenuShouldShow = false
    override fun onStart() {
        super.onStart()
        // The listener is registered only while the activity is started and is removed again in
        // onStop.
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onStop() {
        super.onStop()
        swipeRefreshLayout.setOnRefreshListener(null)
        try {
            // Skipped while finishing. Any exception is logged, not rethrown, so onStop still
            // completes.
            if (isFinishing.not() && rotation.isInitialized) rotation.setAnimationListener(null)
        } catch (e: Exception) {
            MyMLogger.e(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When isMenuShouldShow is true, nothing is inflated and the icon and item fields keep
        // their earlier values.
        if (!isMenuShouldShow) {
            menuInflater.inflate(R.menu.menu_lev, menu)
            infoMenuItem = menu.findItem(R.id.action_info)
            infoIcon = infoMenuItem?.actionView
            refreshMenuItem = menu.findItem(R.id.action_refresh)
            refreshIcon = refreshMenuItem?.actionView
            // Clicks on the action view are routed to onOptionsItemSelected with the refresh item;
            // the !! relies on that item having been found in this menu.
            refreshIcon?.setOnClickListener { onOptionsItemSelected(refreshMenuItem!!) }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Taps are ignored while a refresh is already running, so only one vehicle-info
            // request is started per refresh.
            R.id.action_refresh -> if (isRefreshing.not()) {
                MyMLogger.i(LogComponentName.REMOTE, "Lev - Did click Refresh Button")
                isRefreshing = true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showNotification(icon: Drawable?, message: String?, textInfo: String, animate: Boolean, withProgressBar: Boolean) {
        notificationView.setNotification(icon, message, animate, textInfo, withProgressBar)
    }

    override fun hideNotification() {
        notificationView.hideNotification()
    }

    override fun showAutoHideNotification(icon: Drawable?, message: String?) {
        notificationView.setAutoHideNotification(icon, message, false, false)
    }
}

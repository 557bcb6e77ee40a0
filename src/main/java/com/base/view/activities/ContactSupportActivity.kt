/*
 * Hosts the support-form flow. The activity and its fragments share the view model's flags, so
 * their order matters: initViews first styles the toolbar, asks for write permission and copies
 * the connection-error extra into the view model. Only then does initFragment read that flag to
 * pick the error fragment or the form. After that, three view-model events drive the rest: they
 * swap the container to the upload screen or the success screen, or finish with
 * RESULT_EVENT_DISMISS_ACTIVITY.
 */
package com.base.view.activities

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.base.framework.di.getContactSupportModules
import com.base.framework.di.getUploadAttachmentDomainModules
import com.base.framework.di.getUploadAttachmentModules
import com.base.utils.RESULT_EVENT_DISMISS_ACTIVITY
import com.base.view.fragments.ContactConnectionErrorFragment
import com.base.view.fragments.ContactSupportFragment
import com.base.view.fragments.UploadAttachmentFragment
import com.base.view.fragments.UploadAttachmentSuccessFragment
import com.base.view.viewmodel.ContactSupportActivityViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import org.apache.commons.io.FileUtils
import org.koin.core.module.Module
import java.io.File
import java.io.IOException

class ContactSupportActivity : FragmentWrapperActivity<ContactSupportActivityViewModel>(ContactSupportActivityViewModel::class) {

    override fun initViews() {
        // Coming from the presentation gives a cross-icon toolbar. The flag is reset to false at
        // once, so a later initViews call falls back to the plain toolbar.
        if (!baseViewModel.comingFromOnlyYouPresentation()) {
            initToolbar(R.string.RLC_ContactForm_popin2_ContactSupport)
        } else {
            initToolbar(R.string.RLC_ContactForm_popin2_ContactSupport, isCrossIconDisplayed = true)
            baseViewModel.setComingFromOnlyYouPresentation(false)
        }
        verifyStoragePermissions()
        // With no extras the view model flag keeps its old value. With extras but no such key, the
        // flag is set to false.
        intent.extras?.let {
            baseViewModel.setIsConnectionErrorContactSupport(it.getBoolean("EXTRA_CONNECTION_ERROR_CONTACT_SUPPORT", false))
        }
        // This must run after the extras step, because initFragment branches on
        // isConnectionErrorContactSupport.
        initFragment()
    }

    private fun initFragment() {
        if (baseViewModel.isConnectionErrorContactSupport) {
            replaceFragment(ContactConnectionErrorFragment.newInstance(), com.peldeto.mym.myopel.R.id.fragment_container, false)
        } else {
            replaceFragment(ContactSupportFragment.newInstance(), com.peldeto.mym.myopel.R.id.fragment_container, false)
        }
    }

    override fun initObservers() {
        with(baseViewModel.sendFormSuccessEvent) {
            // Removing this activity's earlier observers first keeps a repeated initObservers call
            // from registering a second handler on the same LiveData.
            removeObservers(this@ContactSupportActivity)
            observe(this@ContactSupportActivity) { if (it) sendFormSuccess() }
        }

        with(baseViewModel.sendFormWithAttachmentsEvent) {
            removeObservers(this@ContactSupportActivity)
            observe(this@ContactSupportActivity) { if (it) sendFormWithAttachments() }
        }

        with(baseViewModel.incidentCreationSuccessEvent) {
            removeObservers(this@ContactSupportActivity)
            observe(this@ContactSupportActivity) {
                // Unlike the other two events, any emitted value, true or false, ends the activity
                // with the dismiss result.
                setResult(RESULT_EVENT_DISMISS_ACTIVITY)
                finish()
            }
        }
    }

    override fun getModulesList(): List<Module> = listOf(getContactSupportModules(), getUploadAttachmentModules(), getUploadAttachmentDomainModules())

    /**
     * Requests write access to external storage if it is not granted yet.
     */
    private fun verifyStoragePermissions() {
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The request uses code 1, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE. No request is
        // made when access is already granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun sendFormSuccess() {
        // The toolbar is hidden before the full-screen success fragment replaces the form, with no
        // back-stack entry.
        setToolBarVisibility(false)
        replaceFragment(UploadAttachmentSuccessFragment.newInstance(), com.peldeto.mym.myopel.R.id.fragment_container, false)

        try {
            // Deletes filesDir/logs and everything under it once the form is sent. An IOException
            // is only logged, and the success fragment has already been shown by then.
            FileUtils.deleteDirectory(File(applicationContext.filesDir.toString() + File.separator + "logs" + File.separator))
        } catch (e: IOException) {
            MyMLogger.e(e, "Unable to delete directory ${e.message}")
        }
    }

    private fun sendFormWithAttachments() {
        // Same pattern as sendFormSuccess: hide the toolbar, then replace the container with the
        // attachment-upload screen.
        setToolBarVisibility(false)
        replaceFragment(UploadAttachmentFragment.newInstance(), com.peldeto.mym.myopel.R.id.fragment_container, false)
    }

    override fun getLayoutId() = R.layout.activity_contact

    companion object {
        const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1

        const val MY_PERMISSIONS_REQUEST_READ_STORAGE = 69

        const val READ_REQUEST_CODE = 42
    }
}

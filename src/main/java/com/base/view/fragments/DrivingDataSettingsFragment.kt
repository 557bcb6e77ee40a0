/*
 * Lets the user export trips as CSV, export a trip backup, and import trips from a picked document
 * or from a URI passed in at creation. On view setup the import URI is stored and the view model
 * checks which features are enabled. Its answer wires each row's click handler or greys the row
 * out, and starts the storage permission request when an import URI is pending. A granted
 * permission starts importTrips, and an "IMPORT_DONE" result then chains into
 * importTripCategories. Exports come back as URIs handed to the share sheet. The activity-scoped
 * view model owns the loading indicator, the permission request and the error dialogs.
 */
package com.base.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.base.domain.entities.DrivingDataSettingEnableData
import com.base.domain.entities.TaggingData
import com.base.framework.di.getDomainDrivingDataSettingsModules
import com.base.framework.di.getVmDrivingDataSettingsFragmentModules
import com.base.utils.PhoneUtils
import com.base.view.viewmodel.DrivingDataSettingsActivityViewModel
import com.base.view.viewmodel.DrivingDataSettingsFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class DrivingDataSettingsFragment : BaseFragment<DrivingDataSettingsFragmentViewModel>(DrivingDataSettingsFragmentViewModel::class) {

    /**
     * Scoped to the host activity, which owns the permission request, the loading indicator and
     * the error dialog for this screen.
     */
    private val sharedViewModel: DrivingDataSettingsActivityViewModel by sharedViewModel()
    private val phoneUtils: PhoneUtils by inject()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_driving_data_settings_refacto, container, false)
    }

    /**
     * Supplies the view-model and domain Koin modules this screen depends on to BaseFragment.
     */
    override fun getModulesList(): List<Module> {
        return listOf(getVmDrivingDataSettingsFragmentModules(), getDomainDrivingDataSettingsModules())
    }

    override fun initViews(view: View) {
        // Null when newInstance was given a null URI or no arguments exist, in which case no
        // import starts by itself.
        baseFragmentViewModel.setImportUri(arguments?.getParcelable<Uri>(EXTERNAL_IMPORT_URI))
        baseFragmentViewModel.checkSettings()
    }

    override fun initObservers() {
        // Runs on each emission. While an import URI is stored, every emission asks for
        // read-storage permission again.
        baseFragmentViewModel.isSettingsEnabled.observe(viewLifecycleOwner, Observer { data: DrivingDataSettingEnableData ->
            setupExportExcel(data.isExportExcelEnabled)
            setupExportTrips(data.isExportTripsEnabled)
            setupImportTrips(data.isImportTripsEnabled)

            // An externally supplied URI starts the import without a tap, once the permission
            // observer sees a grant.
            if (baseFragmentViewModel.getImportUri() != null) {
                sharedViewModel.checkReadStoragePermissions()
            }
        })

        baseFragmentViewModel.exportExcelUri.observe(viewLifecycleOwner, Observer {
            // Loading is hidden before the null check, so a null export result still clears the
            // spinner but shares nothing.
            sharedViewModel.isLoadingDisplayed(false)
            if (it != null) {
                phoneUtils.shareFile(requireActivity(), getString(R.string.DrivingTab_TripsExport_EmailObject, getString(R.string.brand_name_display)), getString(R.string.DrivingTab_TripsExport_EmailText), it, "text/csv")
            }
        })

        baseFragmentViewModel.exportTripsUri.observe(viewLifecycleOwner, Observer {
            sharedViewModel.isLoadingDisplayed(false)
            if (it != null) {
                phoneUtils.shareFile(requireActivity(),
                        getString(R.string.TripsExport_MailSubject),
                        getString(R.string.TripsExport_EmailText),
                        it, "application/octet-stream")
            }
        })

        // A grant with no stored URI does nothing, so only a pending import turns a grant into an
        // import.
        sharedViewModel.readStoragePermissionGranted.observe(viewLifecycleOwner, Observer {
            if (it && baseFragmentViewModel.getImportUri() != null) {
                baseFragmentViewModel.pushClickEvent(TaggingData(clickChapter3 = "CLICK_IMPORT_BUTTON",
                        clickChapter2 = "CLICK_IMPORT_BUTTON",
                        clickChapter1 = "SETTINGS_DRINGINBACKUP"))
                sharedViewModel.isLoadingDisplayed(true)
                baseFragmentViewModel.importTrips()
            }
        })

        // The pair's first value doubles as a status. Empty means nothing to show, and
        // "IMPORT_DONE" means trips were imported, so loading is shown again for the category
        // import. Any other value opens the error dialog with the whole pair.
        baseFragmentViewModel.showError.observe(viewLifecycleOwner, Observer {
            sharedViewModel.isLoadingDisplayed(false)
            if (it.first.isNotEmpty()) {
                if (it.first == "IMPORT_DONE") {
                    sharedViewModel.isLoadingDisplayed(true)
                    baseFragmentViewModel.importTripCategories()
                } else {
                    sharedViewModel.showErrorDialog(it)
                }
            }
        })
        // Ends the import chain. True only hides the loading indicator, while false shows a
        // generic failure dialog.
        baseFragmentViewModel.isTripCategoryImported.observe(viewLifecycleOwner, Observer {
            sharedViewModel.isLoadingDisplayed(false)

            if (!it) {
                sharedViewModel.showErrorDialog(Pair(getString(R.string.Common_Error), getString(R.string.MigrationLink_Fail_Title)))
            }

        })

    }

    /**
     * When disabled, no click listener is set and the row is only restyled. The three setup
     * methods follow this same pattern.
     */
    private fun setupExportExcel(isExportExcelEnabled: Boolean) {
        if (isExportExcelEnabled) {
            view!!.findViewById<CustomTextView>(R.id.driving_settings_export_save_excel_tv)
                    .setOnClickListener {
                        baseFragmentViewModel.pushClickEvent(TaggingData(clickChapter3 = "CLICK_CVS_BUTTON",
                                clickChapter2 = "CLICK_CVS_BUTTON",
                                clickChapter1 = "SETTINGS_DRINGINBACKUP"))
                        baseFragmentViewModel.exportExcel()
                    }
        } else {
            setupDeactiveMode(view!!.findViewById(R.id.driving_settings_export_save_excel_tv))
        }
    }

    private fun setupExportTrips(isExportTripsEnabled: Boolean) {
        if (isExportTripsEnabled) {
            view!!.findViewById<CustomTextView>(R.id.driving_tech_trip_save_tv)
                    .setOnClickListener {
                        baseFragmentViewModel.pushClickEvent(TaggingData(clickChapter3 = "CLICK_BACKUP_BUTTON",
                                clickChapter2 = "CLICK_BACKUP_BUTTON",
                                clickChapter1 = "SETTINGS_DRINGINBACKUP"))
                        baseFragmentViewModel.exportTrips()
                    }
        } else {
            setupDeactiveMode(view!!.findViewById(R.id.driving_tech_trip_save_tv))
        }
    }

    private fun setupImportTrips(isImportTripsEnabled: Boolean) {
        if (isImportTripsEnabled) {
            view!!.findViewById<CustomTextView>(R.id.driving_settings_import_tv)
                    .setOnClickListener {
                        // The chosen document comes back in onActivityResult under
                        // REQUEST_CODE_IMPORT.
                        startActivityForResult(getIntentSearchImportDocuments(), REQUEST_CODE_IMPORT)
                    }
        } else {
            setupDeactiveMode(view!!.findViewById(R.id.driving_settings_import_tv))
        }
    }

    /**
     * SRC_IN replaces the colour of every non-null compound drawable (start, top, end, bottom)
     * with chevronColor, keeping only their shape.
     */
    private fun setupDeactiveMode(textView: CustomTextView) {
        textView.setTextAppearance(R.style.SettingsDeactivatedLabel)
        textView.compoundDrawables
                .filterNotNull()
                .forEach { drawable ->
                    drawable.colorFilter = PorterDuffColorFilter(requireActivity().resources.getColor(R.color.chevronColor), PorterDuff.Mode.SRC_IN)
                }
    }

    private fun getIntentSearchImportDocuments() = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "*/*"
        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/octet-stream",
                "application/json",
                "application/x-stream",
                "application/${getString(R.string.IMPORT_TRIPS_FILE_EXTENSION)}"
        ))
    }

    @Suppress("DEPRECATED_IDENTITY_EQUALS")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick with data for the import request replaces the import URI. The
        // permission request then leads to the import through the readStoragePermissionGranted
        // observer.
        if (requestCode === REQUEST_CODE_IMPORT && resultCode === Activity.RESULT_OK && data != null) {
            baseFragmentViewModel.setImportUri(data.data)
            sharedViewModel.checkReadStoragePermissions()
        }
    }

    companion object {
        /**
         * Must match the code checked in onActivityResult, or picked documents are ignored.
         */
        private const val REQUEST_CODE_IMPORT = 100

        private const val EXTERNAL_IMPORT_URI = "EXTERNAL_IMPORT_URI"

        /**
         * A null URI is stored as null, so initViews reads null and no automatic import happens.
         */
        @JvmStatic
        fun newInstance(externalImportUri: Uri?) = DrivingDataSettingsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTERNAL_IMPORT_URI, externalImportUri)
            }
        }
    }
}

/*
 * Shows the recorded analytics tagging log in a list filtered by SDK tab. The user can export the
 * visible entries to a file and share it, or delete the whole log. Loading, exporting and clearing
 * are requested from TaggingLogViewModel, and the results come back through initObservers:
 * taggingLogList fills the adapter, fileName triggers the share and listCleared triggers a reload.
 * Each request shows the loader first, and the matching observer hides it.
 */
package com.base.view.activities

import android.app.AlertDialog
import android.widget.ArrayAdapter
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.AnalyticsSDK
import com.base.framework.di.domainTaggingLogModules
import com.base.framework.di.vmTaggingLogModules
import com.base.utils.PhoneUtils
import com.base.view.adapter.TaggingLogAdapter
import com.base.view.viewmodel.TaggingLogViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import org.koin.android.ext.android.inject
import java.io.File

class TaggingLogActivity : BaseActivity<TaggingLogViewModel>(TaggingLogViewModel::class) {

    private val phoneUtils: PhoneUtils by inject()
    /**
     * Assigned at the end of initViews; the tab listener and the observers read it, so it must be
     * set before any of them runs.
     */
    private lateinit var adapter: TaggingLogAdapter

    override fun getLayoutId() = R.layout.activity_tagging_log

    override fun getModulesList() = listOf(vmTaggingLogModules,domainTaggingLogModules)

    override fun initViews() {
        initToolbar(R.string.Tagging_Logs)
        initTabs()
        findViewById<RecyclerView>(R.id.recycler_view_tagging_log).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        baseViewModel.getTaggingLogList()
        findViewById<FloatingActionButton>(R.id.button_share_logs).setOnClickListener {
            showShareOpions()
        }
        findViewById<FloatingActionButton>(R.id.button_delete_logs).setOnClickListener {
            // The loader stays up until listCleared leads to a reload and taggingLogList emits.
            showLoader()
            baseViewModel.clearList()
        }
        adapter = TaggingLogAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view_tagging_log).adapter = adapter
    }

    private fun initTabs() {
        // Tab titles are the enum names, and onTabSelected passes that same text to filterBy, so
        // the title doubles as the filter key.
        findViewById<TabLayout>(R.id.tab_sdk_filter).getTabAt(0)?.text = AnalyticsSDK.GTM.name
        findViewById<TabLayout>(R.id.tab_sdk_filter).getTabAt(1)?.text = AnalyticsSDK.FIREBASE.name
        findViewById<TabLayout>(R.id.tab_sdk_filter).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                adapter.filterBy(tab?.text.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, with the loader shown until taggingLogList emits.
        showLoader()
        baseViewModel.getTaggingLogList()
    }

    override fun initObservers() {
        baseViewModel.taggingLogList.observe(this, Observer {
            hideLoader()
            // Replaces the full list; the filtered list used for export is taken from the adapter.
            adapter.fullTaggingList = it
        })
        baseViewModel.fileName.observe(this, Observer {
            hideLoader()
            sendFile(it)
        })
        baseViewModel.listCleared.observe(this, Observer {
            baseViewModel.getTaggingLogList()
        })
    }

    private fun sendFile(filename: String) {
        // The exported file is looked up as filesDir/Tag/<filename>, and FileProvider turns it
        // into a content URI under the app's authority so the receiving app can read it.
        val folder = File(filesDir, "Tag")
        val filelocation = File(folder, filename)
        val path = FileProvider.getUriForFile(applicationContext,
                getString(R.string.file_provider_authority), filelocation)
        phoneUtils.shareFile(this, getString(R.string.app_name) + getString(R.string.Tagging_Logs),
                phoneUtils.buildEmailBody(this), path, "text/html")
    }

    private fun showShareOpions() {
        val builder = AlertDialog.Builder(this)
        val arrayAdapter = ArrayAdapter<String>(this, R.layout.item_tagging_share)
        arrayAdapter.add(getString(R.string.EXPORT_TAGGING_LOG_CSV))
        arrayAdapter.add(getString(R.string.EXPORT_TAGGING_LOG_TXT))
        // Choices are matched by their displayed string. Tapping the second row, for example,
        // equals EXPORT_TAGGING_LOG_TXT and exports the filtered entries as TXT, while a string
        // matching neither does nothing.
        builder.setAdapter(arrayAdapter) { dialog, which ->
            val strItem = arrayAdapter.getItem(which)
            when {
                strItem == getString(R.string.EXPORT_TAGGING_LOG_CSV) -> {
                    showLoader()
                    baseViewModel.exportToFile(adapter.filteredTaggingList, "CSV")
                }
                strItem == getString(R.string.EXPORT_TAGGING_LOG_TXT) -> {
                    showLoader()
                    baseViewModel.exportToFile(adapter.filteredTaggingList,"TXT")
                }
            }
        }
        builder.show()
    }

}

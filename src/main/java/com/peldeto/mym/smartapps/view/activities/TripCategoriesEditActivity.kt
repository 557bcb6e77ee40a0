/*
 * Lets the user check, add, rename and delete trip categories, while the view model holds the list
 * and the modification flag. initViews requests the categories, and the listTripCategories
 * observer builds the RecyclerView adapter on the first emission and updates it afterwards. After
 * each emission the observer refreshes the add button. Label taps open a popup with modify and
 * delete actions, and adding or renaming goes through AddCategoryDialogFragment plus a
 * duplicate-name check. Back and the toolbar home button both finish through save(), which returns
 * RESULT_OK only when the view model reports modifications.
 */
package com.peldeto.mym.smartapps.view.activities

import android.app.Activity
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TaggingData
import com.base.domain.entities.TripCategoryMyM
import com.base.utils.getScreenWidth
import com.base.view.activities.BaseActivity
import com.peldeto.mym.R
import com.peldeto.mym.adapter.PopupWindowAdapter
import com.peldeto.mym.dialog.AddCategoryDialogFragment
import com.peldeto.mym.smartapps.R as smartappsR
import com.peldeto.mym.smartapps.framework.di.getDataTripsModules
import com.peldeto.mym.smartapps.framework.di.getDomainTripsModules
import com.peldeto.mym.smartapps.framework.di.getVmTripsModules
import com.peldeto.mym.smartapps.view.adapters.TripCategoriesAdapter
import com.peldeto.mym.smartapps.view.viewmodel.TripCategoriesEditActivityViewModel
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module

/**
 * Passes itself to TripCategoriesAdapter as the callback, so row checkbox and label events come
 * back to this activity.
 */
class TripCategoriesEditActivity : BaseActivity<TripCategoriesEditActivityViewModel>(TripCategoriesEditActivityViewModel::class), TripCategoriesAdapter.CallBack {


    override fun getModulesList(): List<Module> =
        listOf(getVmTripsModules(), getDomainTripsModules(), getDataTripsModules())


    override fun getLayoutId(): Int = smartappsR.layout.activity_trip_categories_edit_refacto
    /**
     * Null until the first list emission; later emissions reuse it so the RecyclerView keeps the
     * same adapter.
     */
    private var adapter: TripCategoriesAdapter? = null

    override fun onStart() {
        super.onStart()
        baseViewModel.pushOpenScreenEvent(TaggingData(screenId = "DRIVING_DATA_CATEGORIES"))
    }


    override fun initViews() {
        initToolbar(R.string.TripsCategory_Title)
        // The loaded list is not returned here; it arrives through listTripCategories, which
        // initObservers observes.
        baseViewModel.getTripCategories(true)
    }

    override fun initObservers() {
        baseViewModel.listTripCategories.observe(this, Observer {
            runOnUiThread {
                val currentAdapter = adapter
                if (currentAdapter != null) {
                    // The update is posted to the RecyclerView, so the data change runs on a later
                    // pass of the main loop rather than inside this callback.
                    findViewById<RecyclerView>(smartappsR.ViewId.rv_categories).post {
                        currentAdapter.updateData(it)
                    }
                } else {
                    // First emission: create the adapter with this activity as the callback, then
                    // attach it with a vertical linear layout manager.
                    adapter = TripCategoriesAdapter(this, baseViewModel, it, this)
                    findViewById<RecyclerView>(smartappsR.ViewId.rv_categories).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(smartappsR.ViewId.rv_categories).adapter = adapter
                }
            }
            // Runs on every emission, so the add button always follows the current list size, for
            // example after an add or a delete.
            refreshAddCategoryButton()
        })
    }

    /**
     * super is not called; save() sets the result and finishes, so back and home behave the same.
     */
    override fun onBackPressed() {
        save()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClickAddCategory() {
        // -1 means no id is free, and in that case no dialog opens.
        val availableId = baseViewModel.getAvailableId()
        if (availableId == -1) return
        // The empty string opens the dialog without a prefilled name; modify passes the current
        // label instead.
        val dialog = AddCategoryDialogFragment.newInstance("")
        dialog.setListener {
            // Pushed on confirm; the button click in refreshAddCategoryButton sends the same event
            // data when the dialog opens.
            baseViewModel.pushClickEvent(
                TaggingData(
                    eventCategory = "DRIVING_CATEGORY",
                    eventAction = "INPUT_ADD_CATEGORY",
                    eventLabel = "ADD_CATEGORY"
                )
            )
            // The name is added only if it passes the duplicate check, using the id taken before
            // the dialog opened; otherwise an error dialog shows and nothing is added.
            if (baseViewModel.checkDuplicatesCategoryNames(it)) baseViewModel.addTripCategory(
                it,
                availableId
            ) else showErrorDialog(
                getString(R.string.Common_Error),
                getString(R.string.TripsCategory_SameName_Message)
            )
        }
        dialog.show(supportFragmentManager, "Add Category")
    }

    /**
     * Forwards the checkbox change to the view model, which owns the checked state.
     */
    override fun onCheckedChanged(category: TripCategoryMyM, isChecked: Boolean) {
        baseViewModel.toggleTripCategoryChecked(category, isChecked)
    }

    override fun onLabelClick(textLabel: TextView, category: TripCategoryMyM) {
        val popup = ListPopupWindow(this)
        val listItems = arrayListOf(
            PopupWindowAdapter.Item(
                MENU_ACTION_MODIFY,
                getString(R.string.Common_Modify),
                R.drawable.ic_modify
            ),
            PopupWindowAdapter.Item(
                MENU_ACTION_DELETE,
                getString(R.string.Common_Delete),
                R.drawable.ic_delete
            )
        )
        popup.setAdapter(PopupWindowAdapter(this, listItems))
        popup.anchorView = textLabel
        // Width is the screen width less 150 dp converted by uiUtils.dpToPx.
        popup.width = getScreenWidth(this) - uiUtils.dpToPx(150)
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isModal = true

        // The holo frame background is set only when isDS() is true; otherwise the popup keeps its
        // default background.
        if (baseViewModel.isDS()) {
            popup.setBackgroundDrawable(
                ContextCompat.getDrawable(this, android.R.drawable.dialog_holo_light_frame)
            )
        }

        // The clicked position indexes listItems, the same list given to the adapter, to find
        // which action constant was chosen.
        popup.setOnItemClickListener { _, _, position, _ ->
            when (listItems[position].action) {
                MENU_ACTION_MODIFY -> {
                    baseViewModel.pushClickEvent(
                        TaggingData(
                            eventCategory = "DRIVING_CATEGORY",
                            eventAction = "CLICK_MODIFY_BUTTON",
                            eventLabel = "MODE_MODIFICATION"
                        )
                    )
                    val dialog = AddCategoryDialogFragment.newInstance(category.label)
                    dialog.setListener {
                        // A rename uses the same duplicate check as an add; the popup is dismissed
                        // after confirm whether or not the rename happened.
                        if (baseViewModel.checkDuplicatesCategoryNames(it)) baseViewModel.updateTripCategory(
                            category,
                            it
                        ) else showErrorDialog(
                            getString(R.string.Common_Error),
                            getString(R.string.TripsCategory_SameName_Message)
                        )
                        popup.dismiss()
                    }
                    // The popup stays open while this dialog shows; it closes only in the dialog
                    // listener.
                    dialog.show(supportFragmentManager, "Modify Category")
                }
                MENU_ACTION_DELETE -> {
                    baseViewModel.pushClickEvent(
                        TaggingData(
                            eventCategory = "DRIVING_CATEGORY",
                            eventAction = "SELECT_DELETE",
                            eventLabel = "DELETE_CATEGORY"
                        )
                    )
                    // The delete runs at once with no confirmation; the list observer then
                    // refreshes the rows and the add button.
                    baseViewModel.deleteTripCategory(category)
                    popup.dismiss()
                }
            }
        }
        popup.show()
    }

    private fun refreshAddCategoryButton() {
        // A null list counts as zero. At five or more categories the button is faded to 0.3 alpha
        // and disabled; below five it is opaque and enabled.
        if ((baseViewModel.listTripCategories.value?.size ?: 0) >= 5) {
            findViewById<CustomTextView>(smartappsR.ViewId.txt_add_category).alpha =
                ALPHA_TRANSPARENT
            findViewById<CustomTextView>(smartappsR.ViewId.txt_add_category).isEnabled = false
        } else {
            findViewById<CustomTextView>(smartappsR.ViewId.txt_add_category).alpha =
                ALPHA_OPAQUE
            findViewById<CustomTextView>(smartappsR.ViewId.txt_add_category).isEnabled = true
            // The listener is set again on each refresh below the limit, replacing the previous
            // one.
            findViewById<CustomTextView>(smartappsR.ViewId.txt_add_category).setOnClickListener {
                baseViewModel.pushClickEvent(
                    TaggingData(
                        eventCategory = "DRIVING_CATEGORY",
                        eventAction = "INPUT_ADD_CATEGORY",
                        eventLabel = "ADD_CATEGORY"
                    )
                )
                onClickAddCategory()
            }
        }
    }

    private fun save() {
        // RESULT_OK makes StatsActivity reset its statistics and reload; RESULT_CANCELED leaves
        // them unchanged.
        if (baseViewModel.hasModification)
            setResult(Activity.RESULT_OK)
        else setResult(Activity.RESULT_CANCELED)

        finish()
    }

    companion object {
        /**
         * These two ids route popup clicks in the when block, so they must stay distinct.
         */
        const val MENU_ACTION_MODIFY = 1
        const val MENU_ACTION_DELETE = 2
        const val ALPHA_TRANSPARENT = 0.3f
        const val ALPHA_MORE_TRANSPARENT = 0.3f
        const val ALPHA_OPAQUE = 1f
        const val MAX_CATEGORIES = 5
    }
}

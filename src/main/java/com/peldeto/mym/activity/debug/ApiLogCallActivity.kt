/*
 * Shows the view model's list of recorded server calls in a RecyclerView built in code, with no
 * layout file. The view model publishes a flat list of ApiCallCellItem in which Section headers
 * and ApiResponse rows are mixed, and the adapter picks a view holder for each item type. The menu
 * reloads the list grouped by service (true) or by date (false), or clears it. Each new list the
 * view model emits replaces the adapter's whole content.
 */
package com.peldeto.mym.activity.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.view.adapter.ApiCallCellItem
import com.base.view.adapter.ApiCallViewHolder
import com.base.view.viewmodel.ApiLogCallViewModel
import com.peldeto.mym.databinding.ApiCallItemBinding
import com.peldeto.mym.databinding.SectionApiCallBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Debug screen listing the calls the app made to its servers, grouped by service or by date (menu);
 * a call opens DetailApiLogCallActivity.
 */
class ApiLogCallActivity : AppCompatActivity() {

    private val viewModel: ApiLogCallViewModel by viewModel()
    /**
     * Created with the activity, before onCreate, so the RecyclerView can be given it as soon as
     * it is built.
     */
    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ApiLogCallActivity)
            // Qualified because inside apply a bare adapter refers to the RecyclerView's own
            // property.
            adapter = this@ApiLogCallActivity.adapter
        }
        setContentView(list)
        title = "API calls"
        viewModel.apiCalls.observe(this) { adapter.submit(it) }
        // Starts grouped by service, the same grouping as the first menu entry.
        viewModel.loadApiCalls(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_BY_SERVICE, Menu.NONE, "By service")
        menu.add(Menu.NONE, MENU_BY_DATE, Menu.NONE, "By date")
        menu.add(Menu.NONE, MENU_CLEAR, Menu.NONE, "Clear")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_BY_SERVICE -> viewModel.loadApiCalls(true)
            MENU_BY_DATE -> viewModel.loadApiCalls(false)
            MENU_CLEAR -> viewModel.clearApiCalls()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private class SectionViewHolder(val binding: SectionApiCallBinding) : RecyclerView.ViewHolder(binding.root)

    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<ApiCallCellItem> = emptyList()

        fun submit(newItems: List<ApiCallCellItem>) {
            // The list is swapped whole and every row is rebound; no diff is computed.
            items = newItems
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int =
            if (items[position] is ApiCallCellItem.Section) TYPE_SECTION else TYPE_CALL

        /**
         * viewType comes from getItemViewType for the same item, so the casts in onBindViewHolder
         * always match the holder made here.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_SECTION) {
                SectionViewHolder(SectionApiCallBinding.inflate(inflater, parent, false))
            } else {
                ApiCallViewHolder(ApiCallItemBinding.inflate(inflater, parent, false).root)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is ApiCallCellItem.Section -> (holder as SectionViewHolder).binding.urlApiCall.text = item.title
                is ApiCallCellItem.ApiResponse -> (holder as ApiCallViewHolder).bind(item)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private companion object {
        const val TYPE_SECTION = 0
        const val TYPE_CALL = 1
        /**
         * Menu ids only need to differ from each other within this menu. Sharing values with the
         * view types causes no conflict, because the two sets are never compared.
         */
        const val MENU_BY_SERVICE = 1
        const val MENU_BY_DATE = 2
        const val MENU_CLEAR = 3
    }
}

/*
 * A compound view that inflates its layout into itself and shows one of three children, chosen by
 * a RefreshButtonState: a refresh button, a loader or a result indicator. Callers attach a click
 * handler to the button with setListener and switch the display with setRefreshState, which also
 * records the state in currentRefreshState. The OK and ERROR states share the result indicator and
 * differ only in its background drawable. The binding is created in init, so both methods work
 * right after construction.
 */
package com.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.base.view.model.RefreshButtonState
import com.peldeto.mym.R
import com.peldeto.mym.databinding.ViewRefreshButtonBinding

class RefreshButtonView(
    context: Context,
    val attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in init through initView, before any public method can run.
     */
    private lateinit var binding : ViewRefreshButtonBinding
    /**
     * Only setRefreshState changes this. Construction applies no visibility for DEFAULT, so the
     * first display comes from the inflated layout.
     */
    var currentRefreshState : RefreshButtonState = RefreshButtonState.DEFAULT

    init {
        initView()
    }

    private fun initView(){
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout.
        binding = ViewRefreshButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setListener(listener: OnClickListener) {
        binding.viewRefreshBtn.setOnClickListener(listener)
    }


    /**
     * Every branch sets all three children, so only one stays visible whatever the previous state
     * was. GONE rather than INVISIBLE means hidden children take no space.
     */
    fun setRefreshState(refreshState: RefreshButtonState) {
        currentRefreshState = refreshState
        when (refreshState) {
            RefreshButtonState.DEFAULT -> {
                binding.viewRefreshBtn.visibility = View.VISIBLE
                binding.viewRefreshLoader.visibility = View.GONE
                binding.viewRefreshResult.visibility = View.GONE
            }
            RefreshButtonState.REFRESHING -> {
                binding.viewRefreshBtn.visibility = View.GONE
                binding.viewRefreshLoader.visibility = View.VISIBLE
                binding.viewRefreshResult.visibility = View.GONE
            }
            RefreshButtonState.OK -> {
                binding.viewRefreshBtn.visibility = View.GONE
                binding.viewRefreshLoader.visibility = View.GONE
                binding.viewRefreshResult.visibility = View.VISIBLE
                binding.viewRefreshResult.background = ContextCompat.getDrawable(context, R.drawable.ic_refresh_ok)
            }
            RefreshButtonState.ERROR -> {
                binding.viewRefreshBtn.visibility = View.GONE
                binding.viewRefreshLoader.visibility = View.GONE
                binding.viewRefreshResult.visibility = View.VISIBLE
                binding.viewRefreshResult.background = ContextCompat.getDrawable(context, R.drawable.ic_refresh_error)
            }

        }

    }

}

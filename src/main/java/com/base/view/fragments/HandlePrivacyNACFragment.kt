package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.animation.ExpandAnimation
import com.peldeto.mym.databinding.FragmentHandlePrivacyNacBinding

/**
 * Bottom sheet telling how the navigation system (NAC) handles privacy: two sections, on the
 * main screen and in assistance, each opened or closed by tapping its title, and a button that
 * closes the sheet. Reached by class name through Fragments.HandlePrivacyNACFragment.
 */
class HandlePrivacyNACFragment : BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private var _binding: FragmentHandlePrivacyNacBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHandlePrivacyNacBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        binding.btnUnderstood.setOnClickListener { dismiss() }
        initSection(binding.linearlayoutMainScreen, binding.layoutMainScreen.root, binding.iconExpandMainScreen)
        initSection(binding.linearlayoutAssistance, binding.layoutAssistance.root, binding.iconExpandAssistance)
    }

    override fun initObservers() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * A section starts closed with its arrow turned down; each tap flips it.
         */
        internal fun initSection(header: View, content: View, arrow: ImageView) {
            content.visibility = View.GONE
            arrow.rotation = 180.0f
            header.setOnClickListener {
                val expand = content.visibility != View.VISIBLE
                arrow.animate().rotation(if (expand) 0.0f else 180.0f).setDuration(300L).start()
                content.startAnimation(ExpandAnimation(content, expand))
            }
        }
    }
}

package com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the module's fragments: the view is inflated from [layoutId].
 */
abstract class ABaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)

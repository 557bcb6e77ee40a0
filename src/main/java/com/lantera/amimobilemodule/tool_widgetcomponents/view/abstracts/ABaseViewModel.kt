package com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts

import androidx.lifecycle.ViewModel

/**
 * Base of the module's view models.
 */
abstract class ABaseViewModel : ViewModel()

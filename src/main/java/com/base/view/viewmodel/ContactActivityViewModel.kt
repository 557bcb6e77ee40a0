package com.base.view.viewmodel

import com.base.view.activities.BaseActivityViewModel

/**
 * View model of ContactActivity, shared with its ContactFragment for the loader and analytics.
 */
class ContactActivityViewModel : BaseActivityViewModel()

package com.peldeto.mym.remote.view.model

/**
 * How a preconditioning row (state, schedule, add footer) shows: as read, while editing, while an
 * edit waits for confirmation, greyed out while preconditioning runs, with no schedule yet, or not
 * at all.
 */
enum class ViewState {
    MODE_NORMAL,
    MODE_EDIT,
    MODE_CONFIRM,
    MODE_DISABLED,
    MODE_NO_SCHEDULE,
    MODE_HIDDEN
}

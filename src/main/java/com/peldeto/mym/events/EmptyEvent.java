package com.peldeto.mym.events;

/**
 * An event with no content. BaseActivity, BaseFragment and BaseDialogFragment each declare an
 * onEventMainThread handler for it so EventBus accepts them as subscribers.
 */
public class EmptyEvent {
}

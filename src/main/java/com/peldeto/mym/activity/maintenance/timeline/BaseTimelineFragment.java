/*
 * Abstract base for timeline fragments that adds nothing to BaseFragment.
 */
package com.peldeto.mym.activity.maintenance.timeline;

import com.peldeto.mym.activity.BaseFragment;

public abstract class BaseTimelineFragment extends BaseFragment {
}

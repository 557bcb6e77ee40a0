package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Listener which return a guidance criteria or error
 */

public interface GetGuidanceCriteriaCallback
{

    /**
     * Invoked when GuidanceCriteria is available
     * @param criteria guidance criteria
     */
    void result(GuidanceCriteria criteria);

    /**
     * Invoked when a GetGuidanceCriteria operation contains an error
     * @param error the error that occurred
     */
    void error(CeaNavigationError error);
}

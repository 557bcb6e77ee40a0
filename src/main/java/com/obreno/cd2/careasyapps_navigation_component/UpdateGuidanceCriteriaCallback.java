package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Listener which reports the success or error of a guidance criteria update
 */

public interface UpdateGuidanceCriteriaCallback
{

    /**
     * Invoked when the GuidanceCriteria update succeeded
     */
    void success();

    /**
     * Invoked when an UpdateGuidanceCriteria operation contains an error
     * @param error the error that occurred
     */
    void error(CeaNavigationError error);
}

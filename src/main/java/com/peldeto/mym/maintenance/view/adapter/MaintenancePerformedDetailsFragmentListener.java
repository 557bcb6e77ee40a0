package com.peldeto.mym.maintenance.view.adapter;

import com.peldeto.bouser.mym.bo.MaintenanceStepBO;
import com.peldeto.bouser.mym.bo.TechnicalCheckBO;

/**
 * Host of MaintenancePerformedDetailsFragment, told when the user cancels a performed step or
 * technical check. Declared in Java so hosts may take the item as nullable or not.
 */
public interface MaintenancePerformedDetailsFragmentListener {

    void onCanceledMaintenanceStep(MaintenanceStepBO stepBO);

    void onCanceledMaintenanceTechnical(TechnicalCheckBO stepBO);
}

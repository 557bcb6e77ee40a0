package com.base.domain.dao;

import android.content.Context;

/**
 * The app's type for the maintenance steps (its own Koin key); the steps are read and written by
 * com.peldeto.bouser.mym.dao.MaintenanceStepDAO, with the app's operation and package DAOs.
 */
public class MaintenanceStepDAO extends com.peldeto.bouser.mym.dao.MaintenanceStepDAO {

    public MaintenanceStepDAO(Context context, MaintenanceOperationDAO maintenanceOperationDAO, PackageDAO packageDAO) {
        super(context, maintenanceOperationDAO, packageDAO);
    }
}

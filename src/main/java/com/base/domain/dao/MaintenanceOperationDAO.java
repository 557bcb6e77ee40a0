package com.base.domain.dao;

import android.content.Context;

/**
 * The app's own type (its own Koin key) for com.peldeto.bouser.mym.dao.MaintenanceOperationDAO, where the code
 * stands: the back-office library needs it and can't see the app.
 */
public class MaintenanceOperationDAO extends com.peldeto.bouser.mym.dao.MaintenanceOperationDAO {

    public MaintenanceOperationDAO(Context context) {
        super(context);
    }
}

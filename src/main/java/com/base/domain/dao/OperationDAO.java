package com.base.domain.dao;

import android.content.Context;

/**
 * Stores operations per user email and vin. Maintenance steps are kept here as type-1 rows whose
 * id is derived from the step id, and their packages are handed to PackageDAO.
 * The code stands in com.peldeto.bouser.mym.dao.OperationDAO: the back-office library creates its table and
 * can't see the app. This is the app's own type, its own Koin key.
 */
public class OperationDAO extends com.peldeto.bouser.mym.dao.OperationDAO {

    public OperationDAO(Context c, PackageDAO packagesDAO) {
        super(c, packagesDAO);
    }
}

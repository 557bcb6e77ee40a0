package com.base.domain.dao;

import android.content.Context;

/**
 * Stores the packages of operations and maintenance steps per user email and vin, and their
 * subpackages through SubPackageDAO.
 * The code stands in com.peldeto.bouser.mym.dao.PackageDAO: the back-office library creates its table and
 * can't see the app. This is the app's own type, its own Koin key.
 */
public class PackageDAO extends com.peldeto.bouser.mym.dao.PackageDAO {

    public PackageDAO(Context c) {
        super(c);
    }
}

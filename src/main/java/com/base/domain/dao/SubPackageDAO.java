package com.base.domain.dao;

import android.content.Context;

/**
 * Stores subpackages per user email and vin, each linked to its parent package by a composite
 * parent id. Only one level is read back.
 * The code stands in com.peldeto.bouser.mym.dao.SubPackageDAO: the back-office library creates its table and
 * can't see the app. This is the app's own type, its own Koin key.
 */
public class SubPackageDAO extends com.peldeto.bouser.mym.dao.SubPackageDAO {

    public SubPackageDAO(Context c) {
        super(c);
    }
}

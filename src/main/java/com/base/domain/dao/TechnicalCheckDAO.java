package com.base.domain.dao;

import android.content.Context;

/**
 * The app's type for the technical inspections (its own Koin key); the inspections are read and
 * written by com.peldeto.bouser.mym.dao.TechnicalCheckDAO.
 */
public class TechnicalCheckDAO extends com.peldeto.bouser.mym.dao.TechnicalCheckDAO {

    public TechnicalCheckDAO(Context context) {
        super(context);
    }
}

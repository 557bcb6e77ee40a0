package com.peldeto.mym.activity.service;

/**
 * Told when the user confirms the priced offer in OfferPriceDialog.
 */
public interface ReservationListener {

    void onConfirmClicked();
}

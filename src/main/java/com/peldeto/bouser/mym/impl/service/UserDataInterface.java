package com.peldeto.bouser.mym.impl.service;

/**
 * User data the back office reloads on demand; the results are posted on EventBus.
 */
public interface UserDataInterface {

    void reloadOrder(String userEmail, String orderId);

    void reloadUserContractBTA(String userEmail, String vin, String secureCode);
}

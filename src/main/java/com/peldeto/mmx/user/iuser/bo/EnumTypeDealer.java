package com.peldeto.mmx.user.iuser.bo;

/**
 * Kind of dealer a review or a configuration is about: after-sales (APV) or new vehicles (VN).
 */
public enum EnumTypeDealer {
    APV, VN
}

package com.peldeto.mmx.user.iuser.bo;

/**
 * Status of a car row in the Car table; L marks a car linked to the user account.
 */
public enum EnumCarStatus {
    L
}

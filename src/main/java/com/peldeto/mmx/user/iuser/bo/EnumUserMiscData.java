package com.peldeto.mmx.user.iuser.bo;

/**
 * Keys of the user's miscellaneous data map (national identity numbers).
 */
public enum EnumUserMiscData {
    USR_CPF, USR_RUT
}

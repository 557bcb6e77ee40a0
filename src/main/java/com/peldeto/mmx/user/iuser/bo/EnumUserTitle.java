package com.peldeto.mmx.user.iuser.bo;

/**
 * Civility of a user, stored by name in the User table.
 */
public enum EnumUserTitle {
    MR, MRS, MISS, MS, OTHER, UNKNOWN
}

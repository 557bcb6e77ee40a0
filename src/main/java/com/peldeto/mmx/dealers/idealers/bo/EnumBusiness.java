package com.peldeto.mmx.dealers.idealers.bo;

/**
 * Activities of a dealer: APV after-sales, VN new vehicles, VO used vehicles, PR spare parts,
 * A agent.
 */
public enum EnumBusiness {
    A, APV, PR, VN, VO
}

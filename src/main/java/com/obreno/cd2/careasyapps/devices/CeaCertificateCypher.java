package com.obreno.cd2.careasyapps.devices;

/**
 * Cypher of the certificates a device expects: RSA for most head units, ECC for Harman and SPS.
 */
public enum CeaCertificateCypher {
    RSA,
    ECC
}

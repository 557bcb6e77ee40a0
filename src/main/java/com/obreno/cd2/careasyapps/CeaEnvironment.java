package com.obreno.cd2.careasyapps;

/**
 * Back-end environment the certificates are fetched for.
 */
public enum CeaEnvironment {
    PREPRODUCTION,
    PRODUCTION
}

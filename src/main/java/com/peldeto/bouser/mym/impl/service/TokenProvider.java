package com.peldeto.bouser.mym.impl.service;

/**
 * Gives the current back-office token of the signed-in user; it is read for every request.
 */
public interface TokenProvider {

    /**
     * The token, or null (or empty) when no user is signed in.
     */
    String getCatToken();
}

package com.obreno.cd2.careasyapps;

import java.util.Collections;
import java.util.List;

/**
 * Library configuration.
 */
public final class Config {

    private Config() {
    }

    public static final class Certificates {

        private Certificates() {
        }

        /**
         * Base64 SHA-256 pins of the public keys accepted for the PKI server when the system trust
         * store rejects its chain. No pin is shipped, so such a chain is refused.
         */
        public static final List<String> VALID_PINS = Collections.emptyList();
    }
}

package com.obreno.cd2.careasyapps.virtualExecutor.signals;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names of the signal a CeaApi handles: its CEA name and the name IVI head units (Harman, SPS)
 * use for it. CeaApiManager reads it at run time to pick the API for a request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NAME {
    String name();

    String iviName();
}

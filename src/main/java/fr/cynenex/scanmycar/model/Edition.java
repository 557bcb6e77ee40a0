package fr.cynenex.scanmycar.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An edition (generation or facelift) of a vehicle model in the manifest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Edition {

    public String id;
    public String name;
    public DataEdition dataEdition;
}

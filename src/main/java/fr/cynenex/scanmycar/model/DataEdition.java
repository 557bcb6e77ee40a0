package fr.cynenex.scanmycar.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The documentation packs of an edition: the default one, and those for left-hand (DAG) and
 * right-hand (DAD) drive vehicles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataEdition {

    public DataEditionDirection defaultData;
    public DataEditionDirection leftData;
    public DataEditionDirection rightData;
}

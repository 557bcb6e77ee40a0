package fr.cynenex.scanmycar.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A vehicle model of the manifest: its id, its id in the back office, and its editions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Vehicle {

    public String id;
    public String idModelBO;
    public String name;
    public List<Edition> editions;

    /**
     * The edition with this id (ignoring case), null when there is none.
     */
    public Edition getEditionByIdEdition(String idEdition) {
        if (editions == null || idEdition == null) {
            return null;
        }
        for (Edition edition : editions) {
            if (idEdition.equalsIgnoreCase(edition.id)) {
                return edition;
            }
        }
        return null;
    }
}

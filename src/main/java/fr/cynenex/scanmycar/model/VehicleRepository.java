package fr.cynenex.scanmycar.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Content of the manifest: the vehicle models that have documentation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleRepository {

    public List<Vehicle> vehicles;
}

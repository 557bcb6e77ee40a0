package com.obreno.cd2.careasyapps.kernel.endpoints;

import java.net.URI;
import java.util.UUID;

/**
 * A remote head unit found by a transport: its cea:// URI, the service UUID it was reached on and
 * the service name. The IP transport has no UUID and passes null.
 */
public class CeaEndpoint {

    private final URI endpointURI;
    private final UUID endpointUUID;
    private final String serviceName;
    private String carData;

    public CeaEndpoint(URI endpointURI, UUID endpointUUID, String serviceName) {
        this.endpointURI = endpointURI;
        this.endpointUUID = endpointUUID;
        this.serviceName = serviceName;
    }

    public URI getEndpointURI() {
        return endpointURI;
    }

    public UUID getEndpointUUID() {
        return endpointUUID;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Car data (UIN block) of the head unit behind this endpoint, once known.
     */
    public String getCarData() {
        return carData;
    }

    public void setCarData(String carData) {
        this.carData = carData;
    }

    @Override
    public String toString() {
        return "CeaEndpoint{uri=" + endpointURI + ", uuid=" + endpointUUID + ", serviceName='" + serviceName + "'}";
    }
}

/*
 * Immutable set of route preferences: five avoid flags plus a route type and a rerouting mode, all
 * fixed at construction and read through getters. asPayload turns them into a JSONObject whose
 * keys match the field names.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import org.json.JSONException;
import org.json.JSONObject;

public class GuidanceCriteria {

    private final boolean avoidTollRoads;
    private final boolean avoidFerries;
    private final boolean avoidHOVLanes;
    private final boolean avoidUnpavedRoads;
    private final boolean avoidMotorways;
    /**
     * Must be non-null when asPayload is called, since its ordinal is read there; the same holds
     * for reroutingMode.
     */
    private final RouteType routeType;
    private final ReroutingMode reroutingMode;

    public GuidanceCriteria(final boolean avoidTollRoads, 
                            final boolean avoidFerries, 
                            final boolean avoidHOVLanes, 
                            final boolean avoidUnpavedRoads, 
                            final boolean avoidMotorways, 
                            final RouteType routeType,  
                            final ReroutingMode reroutingMode)
    {
        this.avoidTollRoads = avoidTollRoads;
        this.avoidFerries = avoidFerries;
        this.avoidHOVLanes = avoidHOVLanes;
        this.avoidUnpavedRoads = avoidUnpavedRoads;
        this.avoidMotorways = avoidMotorways;
        this.routeType = routeType;
        this.reroutingMode = reroutingMode;
    }

    public boolean isAvoidTollRoads() {
        return avoidTollRoads;
    }

    public boolean isAvoidFerries() {
        return avoidFerries;
    }

    public boolean isAvoidHOVLanes(){
        return avoidHOVLanes;
    }

    public boolean isAvoidUnpavedRoads() {
        return avoidUnpavedRoads;
    }

    public boolean isAvoidMotorways() {
        return avoidMotorways;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public ReroutingMode getReroutingMode() {
        return reroutingMode;
    }

    /**
     * Enum values are sent as their ordinal, so the first declared constant becomes 0, and
     * reordering the RouteType or ReroutingMode constants changes the payload.
     */
    public JSONObject asPayload(){
        try {
            final JSONObject payload = new JSONObject();
            payload.put("avoidTollRoads",avoidTollRoads);
            payload.put("avoidFerries",avoidFerries);
            payload.put("avoidHOVLanes",avoidHOVLanes);
            payload.put("avoidUnpavedRoads",avoidUnpavedRoads);
            payload.put("avoidMotorways",avoidMotorways);
            payload.put("routeType", routeType.ordinal());
            payload.put("reroutingMode", reroutingMode.ordinal());
            return payload;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

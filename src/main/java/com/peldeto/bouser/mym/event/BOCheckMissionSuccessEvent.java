/*
 * Immutable success event that carries one MissionBO, set once in the constructor and read back
 * through the getter. The mission is stored as given, so a null passed in comes back as null.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.MissionBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted with the user's current valet mission.
 */
public class BOCheckMissionSuccessEvent extends BaseSuccessEvent {

    private final MissionBO missionBO;

    public BOCheckMissionSuccessEvent(MissionBO missionBO) {
        this.missionBO = missionBO;
    }

    public MissionBO getMissionBO() {
        return missionBO;
    }
}

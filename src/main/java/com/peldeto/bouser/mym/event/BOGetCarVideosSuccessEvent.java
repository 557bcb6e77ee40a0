/*
 * Immutable success event that pairs a car's VIN with its playlists. Both values are stored as
 * given and returned unchanged by their getters.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.PlaylistBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;
import java.util.List;

/**
 * Posted with the video playlists of a car.
 */
public class BOGetCarVideosSuccessEvent extends BaseSuccessEvent {

    private final String vin;
    /**
     * This is the same list object the constructor received, not a copy, so later changes to that
     * list show through this event.
     */
    private final List<PlaylistBO> playlistBOs;

    public BOGetCarVideosSuccessEvent(String vin, List<PlaylistBO> playlistBOs) {
        this.vin = vin;
        this.playlistBOs = playlistBOs;
    }

    public String getVin() {
        return vin;
    }

    public List<PlaylistBO> getPlaylistBOs() {
        return playlistBOs;
    }
}

/*
 * Immutable success event that holds two filter groups and the offer list. The constructor stores
 * all three by reference, and the getters hand them back unchanged.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.ClubFilterGroupBO;
import com.peldeto.bouser.mym.bo.ClubOfferBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;
import java.util.List;

/**
 * Posted with the club offers (events or benefits) and the two filter groups to sort them.
 */
public class BOGetClubOffersSuccessEvent extends BaseSuccessEvent {

    /**
     * filters1 and filters2 have the same type and are told apart only by constructor argument
     * order. Passing the first two arguments the other way round compiles, but swaps what
     * getFilters1 and getFilters2 return.
     */
    private final ClubFilterGroupBO filters1;
    private final ClubFilterGroupBO filters2;
    /**
     * Not copied, so edits the poster makes to the list after building the event are visible to
     * listeners.
     */
    private final List<ClubOfferBO> clubOfferBOs;

    public BOGetClubOffersSuccessEvent(ClubFilterGroupBO filters1, ClubFilterGroupBO filters2, List<ClubOfferBO> clubOfferBOs) {
        this.filters1 = filters1;
        this.filters2 = filters2;
        this.clubOfferBOs = clubOfferBOs;
    }

    public ClubFilterGroupBO getFilters1() {
        return filters1;
    }

    public ClubFilterGroupBO getFilters2() {
        return filters2;
    }

    public List<ClubOfferBO> getClubOfferBOs() {
        return clubOfferBOs;
    }
}

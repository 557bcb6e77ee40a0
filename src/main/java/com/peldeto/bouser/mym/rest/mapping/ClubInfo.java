package com.peldeto.bouser.mym.rest.mapping;

import com.peldeto.bouser.mym.bo.ClubFilterGroupBO;
import com.peldeto.bouser.mym.bo.ClubOfferBO;
import java.util.List;

/**
 * Club offers (events or benefits) of a car, with the two filter groups to sort them.
 */
public class ClubInfo {

    private ClubFilterGroupBO filters1;
    private ClubFilterGroupBO filters2;
    private List<ClubOfferBO> offers;

    public ClubFilterGroupBO getFilters1() { return filters1; }
    public void setFilters1(ClubFilterGroupBO filters1) { this.filters1 = filters1; }
    public ClubFilterGroupBO getFilters2() { return filters2; }
    public void setFilters2(ClubFilterGroupBO filters2) { this.filters2 = filters2; }
    public List<ClubOfferBO> getOffers() { return offers; }
    public void setOffers(List<ClubOfferBO> offers) { this.offers = offers; }
}

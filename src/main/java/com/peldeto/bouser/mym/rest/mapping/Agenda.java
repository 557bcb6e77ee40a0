package com.peldeto.bouser.mym.rest.mapping;

import java.util.List;

/**
 * Free appointment slots of a dealer, by day ("yyyy-MM-dd").
 */
public class Agenda {

    private String sitegeo;
    private List<AgendaDay> days;

    public String getSitegeo() { return sitegeo; }
    public void setSitegeo(String sitegeo) { this.sitegeo = sitegeo; }
    public List<AgendaDay> getDays() { return days; }
    public void setDays(List<AgendaDay> days) { this.days = days; }
}

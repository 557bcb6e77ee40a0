package com.peldeto.mmx.user.iuser.bo;

/**
 * A category the user can file trips under. id 0 is "none"; shortLabel is what the trip list
 * shows. A disabled category is hidden from the filters.
 */
public class TripCategory {

    private int id;
    private String userEmail;
    private String label;
    private String shortLabel;
    private boolean enabled;

    public TripCategory() {
    }

    public TripCategory(int id, String userEmail, String label, String shortLabel, boolean enabled) {
        this.id = id;
        this.userEmail = userEmail;
        this.label = label;
        this.shortLabel = shortLabel;
        this.enabled = enabled;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getShortLabel() { return shortLabel; }
    public void setShortLabel(String shortLabel) { this.shortLabel = shortLabel; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}

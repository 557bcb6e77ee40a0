package fr.cynenex.scanmycar.plugin;

/**
 * Settings of a ScanMyCar session: the server of the documentation packs, the consultation
 * language (ISO 639-1), the country whose manifest applies (ISO 3166 alpha-2), and the delay in
 * seconds between two checks for pack updates.
 */
public class ScanMyCarParameters {

    private String url;
    private String language;
    private String country;
    private int checkTimer;

    ScanMyCarParameters(String url, String language, String country, int checkTimer) {
        this.url = url;
        this.language = language;
        this.country = country;
        this.checkTimer = checkTimer;
    }

    public String getUrl() { return url; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public int getCheckTimer() { return checkTimer; }
}

package com.peldeto.bouser.mym.bo;

/**
 * A service promoted on the home screen: its title, text, call to action and the code of the
 * service it opens. type tells where it comes from.
 */
public class PromotedService {

    private final int type;
    private final String title;
    private final String text;
    private final String cta;
    private final String serviceCode;

    public PromotedService(int type, String title, String text, String cta, String serviceCode) {
        this.type = type;
        this.title = title;
        this.text = text;
        this.cta = cta;
        this.serviceCode = serviceCode;
    }

    public int getType() { return type; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getCta() { return cta; }
    public String getServiceCode() { return serviceCode; }
}

package com.peldeto.bouser.mym.rest.mapping.post;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Body of a club booking: the quantity (places), and for a benefit the chosen date (in seconds)
 * and the user's comment. Unset values are left out of the JSON.
 */
public class BookClubEventBodyPost extends BaseBodyPost {

    @SerializedName("quantity")
    private final int quantity;
    @SerializedName("date")
    private final Long date;
    @SerializedName("comment")
    private final String comment;

    public BookClubEventBodyPost(String token, String siteCode, int quantity) {
        this(token, siteCode, quantity, null, null);
    }

    public BookClubEventBodyPost(String token, String siteCode, int quantity, Date date, String comment) {
        super(token, siteCode);
        this.quantity = quantity;
        this.date = date == null ? null : date.getTime() / 1000;
        this.comment = comment;
    }

    public int getQuantity() {
        return quantity;
    }

    public Long getDate() {
        return date;
    }

    public String getComment() {
        return comment;
    }
}

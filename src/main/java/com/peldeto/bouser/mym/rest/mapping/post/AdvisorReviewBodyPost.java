package com.peldeto.bouser.mym.rest.mapping.post;

import com.google.gson.annotations.SerializedName;
import com.peldeto.mmx.user.iuser.bo.EnumTypeDealer;

import java.util.Date;

/**
 * Body of a review: who writes it, the comment and the rating, and for a dealer review the visit
 * date (in seconds) and the activity reviewed. Unset values are left out of the JSON.
 */
public class AdvisorReviewBodyPost extends BaseBodyPost {

    @SerializedName("name")
    private final String name;
    @SerializedName("email")
    private final String email;
    @SerializedName("comment")
    private final String comment;
    @SerializedName("rating")
    private final int rating;
    @SerializedName("date")
    private final Long date;
    @SerializedName("type")
    private final String type;

    public AdvisorReviewBodyPost(String token, String siteCode, String name, String email, String comment, int rating, Date date) {
        this(token, siteCode, name, email, comment, rating, date, null);
    }

    public AdvisorReviewBodyPost(String token, String siteCode, String name, String email, String comment, int rating, Date date, EnumTypeDealer type) {
        super(token, siteCode);
        this.name = name;
        this.email = email;
        this.comment = comment;
        this.rating = rating;
        this.date = date == null ? null : date.getTime() / 1000;
        this.type = type == null ? null : type.name();
    }

    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getComment() { return comment; }
    public int getRating() { return rating; }
    public Long getDate() { return date; }
    public String getType() { return type; }
}

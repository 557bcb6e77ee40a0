/*
 * Carries one dealer appointment between Android components by flattening it into a Parcel and
 * rebuilding it through CREATOR. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must always change together. Nullable dates travel as
 * their millisecond time, with -1 for null, and booleans travel as one byte. The time slot, the
 * dealer and the operation list are written and read by their own Parcelable code. The remaining
 * methods are plain getters and setters that do no checks and keep the given references.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import java.util.Date;
import java.util.List;

/**
 * An appointment the user booked at a dealer (or a quotation, when quotation is true), with the
 * chosen slot, the operations asked for and how the dealer should get back to the user.
 * modificationRdv is set while the user changes an existing appointment.
 */
public class DealerAppointmentBO implements Parcelable {

    private String userEmail;
    private String id;
    private String vin;
    private String comment;
    private String contactPhone;
    private int contactOption;
    private boolean withMobilitySolution;
    private String calendarId;
    private Date creationDate;
    private Date updateDate;
    private boolean quotation;
    private String valetService;
    private String selectedLoyaltyService;
    private DealerAgendaBO.TimeSlotBO timeSlotBO;
    private DealerBO dealerBO;
    private List<OperationBO> operations;
    private int basketId;
    private boolean modificationRdv;

    public DealerAppointmentBO() {
    }

    /**
     * Each read mirrors a write in writeToParcel, field by field. Inserting, removing or
     * reordering one read shifts every later value; for example, reading calendarId before the
     * mobility byte would consume the wrong bytes and corrupt everything after it.
     */
    protected DealerAppointmentBO(Parcel in) {
        userEmail = in.readString();
        id = in.readString();
        vin = in.readString();
        comment = in.readString();
        contactPhone = in.readString();
        contactOption = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 0 or 1.
        withMobilitySolution = in.readByte() != 0;
        calendarId = in.readString();
        long tmpcreationDate = in.readLong();
        // -1 is the null marker written by writeToParcel. Any other long is rebuilt as a Date with
        // that many milliseconds since the epoch; for example, 0 gives the epoch itself.
        creationDate = tmpcreationDate == -1 ? null : new Date(tmpcreationDate);
        long tmpupdateDate = in.readLong();
        updateDate = tmpupdateDate == -1 ? null : new Date(tmpupdateDate);
        quotation = in.readByte() != 0;
        valetService = in.readString();
        selectedLoyaltyService = in.readString();
        // The nested class's own loader is passed so that the class name stored by writeParcelable
        // can be resolved when the Parcel is unmarshalled.
        timeSlotBO = in.readParcelable(DealerAgendaBO.TimeSlotBO.class.getClassLoader());
        dealerBO = in.readParcelable(DealerBO.class.getClassLoader());
        // Rebuilds the list with OperationBO.CREATOR to match writeTypedList below. A null list
        // written there reads back as null, not as an empty list.
        operations = in.createTypedArrayList(OperationBO.CREATOR);
        basketId = in.readInt();
        modificationRdv = in.readByte() != 0;
    }

    /**
     * flags are passed on to the nested Parcelables so that they write under the same context as
     * this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userEmail);
        dest.writeString(id);
        dest.writeString(vin);
        dest.writeString(comment);
        dest.writeString(contactPhone);
        dest.writeInt(contactOption);
        dest.writeByte((byte) (withMobilitySolution ? 1 : 0));
        dest.writeString(calendarId);
        // null is written as -1 so that the reader can tell it apart from a real timestamp.
        dest.writeLong(creationDate != null ? creationDate.getTime() : -1);
        dest.writeLong(updateDate != null ? updateDate.getTime() : -1);
        dest.writeByte((byte) (quotation ? 1 : 0));
        dest.writeString(valetService);
        dest.writeString(selectedLoyaltyService);
        dest.writeParcelable(timeSlotBO, flags);
        dest.writeParcelable(dealerBO, flags);
        // writeTypedList does not store the element class, so the reading side must use
        // OperationBO.CREATOR, as the constructor does.
        dest.writeTypedList(operations);
        dest.writeInt(basketId);
        dest.writeByte((byte) (modificationRdv ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened content holds no file descriptors.
        return 0;
    }

    /**
     * The Android framework finds this field by its name and rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<DealerAppointmentBO> CREATOR = new Creator<DealerAppointmentBO>() {
        @Override
        public DealerAppointmentBO createFromParcel(Parcel in) {
            return new DealerAppointmentBO(in);
        }

        @Override
        public DealerAppointmentBO[] newArray(int size) {
            return new DealerAppointmentBO[size];
        }
    };

    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getContactPhone() { return contactPhone; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public int getContactOption() { return contactOption; }
    public void setContactOption(int contactOption) { this.contactOption = contactOption; }
    public boolean isWithMobilitySolution() { return withMobilitySolution; }
    /**
     * Returns the same value as isWithMobilitySolution; the two accessor styles exist side by
     * side.
     */
    public boolean getWithMobilitySolution() { return withMobilitySolution; }
    public void setWithMobilitySolution(boolean withMobilitySolution) { this.withMobilitySolution = withMobilitySolution; }
    public String getCalendarId() { return calendarId; }
    public void setCalendarId(String calendarId) { this.calendarId = calendarId; }
    public Date getCreationDate() { return creationDate; }
    public void setCreationDate(Date creationDate) { this.creationDate = creationDate; }
    public Date getUpdateDate() { return updateDate; }
    public void setUpdateDate(Date updateDate) { this.updateDate = updateDate; }
    public boolean isQuotation() { return quotation; }
    public void setQuotation(boolean quotation) { this.quotation = quotation; }
    public String getValetService() { return valetService; }
    public void setValetService(String valetService) { this.valetService = valetService; }
    public String getSelectedLoyaltyService() { return selectedLoyaltyService; }
    public void setSelectedLoyaltyService(String selectedLoyaltyService) { this.selectedLoyaltyService = selectedLoyaltyService; }
    public DealerAgendaBO.TimeSlotBO getTimeSlotBO() { return timeSlotBO; }
    public void setTimeSlotBO(DealerAgendaBO.TimeSlotBO timeSlotBO) { this.timeSlotBO = timeSlotBO; }
    public DealerBO getDealerBO() { return dealerBO; }
    public void setDealerBO(DealerBO dealerBO) { this.dealerBO = dealerBO; }
    public List<OperationBO> getOperations() { return operations; }
    public void setOperations(List<OperationBO> operations) { this.operations = operations; }
    public int getBasketId() { return basketId; }
    public void setBasketId(int basketId) { this.basketId = basketId; }
    public boolean isModificationRdv() { return modificationRdv; }
    public void setModificationRdv(boolean modificationRdv) { this.modificationRdv = modificationRdv; }
}

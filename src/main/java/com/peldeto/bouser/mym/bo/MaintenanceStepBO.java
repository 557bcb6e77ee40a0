/*
 * Describes one step of a maintenance plan and serializes it through a Parcel on top of
 * AbstractMaintenanceBO. The Parcel constructor and writeToParcel both handle the parent first, so
 * the parent's fields fill the front of the Parcel and this class's fields follow in one fixed
 * order. Dates travel as milliseconds with -1 for null. Nested operations go through
 * MaintenanceOperationBO.CREATOR, and the pricing OperationBO is written as a nested Parcelable.
 * MaintenanceBO rebuilds its steps list through this class's CREATOR.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;
import java.util.List;

/**
 * A maintenance step of the car's maintenance plan. It is due at an age (years) or a mileage
 * (mileageTheo), whichever comes first; dateComputed and mileageComputed are the estimates from
 * the car's use, dateDue and dateOverdue bound the tolerance. category tells the kind of step
 * (5 for the ones with a reminder). source is where the plan comes from ("dimbo" for a plan read
 * from the car). operations list the work of the step and operationBO prices it. theoricDate is
 * the date the plan sets, ageId and mileageId identify the step's age and mileage for the dealer's
 * operations; name, address, city and zip_code are the dealer that reported a "DIMBO" step.
 */
public class MaintenanceStepBO extends AbstractMaintenanceBO {

    private String code;
    private String title;
    private String reference;
    private int category;
    private int age;
    private long mileageTheo;
    private long mileageComputed;
    private Date dateComputed;
    private Date dateDue;
    private Date dateOverdue;
    private String source;
    private boolean authorized_dealer;
    private String comment;
    private List<MaintenanceOperationBO> operations;
    private OperationBO operationBO;
    private Date theoricDate;
    private int ageId;
    private int mileageId;
    private String name;
    private String address;
    private String city;
    private String zip_code;

    public MaintenanceStepBO() {
    }

    protected MaintenanceStepBO(Parcel in) {
        // This call must come first because writeToParcel writes the parent's fields before these
        // ones; reading this class's fields first would consume the parent's bytes.
        super(in);
        code = in.readString();
        title = in.readString();
        reference = in.readString();
        // category and age are ints, while mileageTheo and mileageComputed are longs. Each read
        // must use the same width as its write, or every later field shifts.
        category = in.readInt();
        age = in.readInt();
        mileageTheo = in.readLong();
        mileageComputed = in.readLong();
        long tmpdateComputed = in.readLong();
        // Each of the three dates pairs with a -1 null marker written below. They must stay in the
        // order dateComputed, dateDue, dateOverdue on both sides.
        dateComputed = tmpdateComputed == -1 ? null : new Date(tmpdateComputed);
        long tmpdateDue = in.readLong();
        dateDue = tmpdateDue == -1 ? null : new Date(tmpdateDue);
        long tmpdateOverdue = in.readLong();
        dateOverdue = tmpdateOverdue == -1 ? null : new Date(tmpdateOverdue);
        source = in.readString();
        // Any non-zero byte is true; writeToParcel writes only 0 or 1.
        authorized_dealer = in.readByte() != 0;
        comment = in.readString();
        // The list elements were written without their class, so MaintenanceOperationBO.CREATOR is
        // used to rebuild them; a null list stays null.
        operations = in.createTypedArrayList(MaintenanceOperationBO.CREATOR);
        // readParcelable uses OperationBO's class loader to resolve the class name stored by
        // writeParcelable. A null operationBO round-trips as null.
        operationBO = in.readParcelable(OperationBO.class.getClassLoader());
        long tmptheoricDate = in.readLong();
        // theoricDate comes after the nested objects rather than with the other dates. Moving it
        // on only one side breaks every field after it.
        theoricDate = tmptheoricDate == -1 ? null : new Date(tmptheoricDate);
        ageId = in.readInt();
        mileageId = in.readInt();
        // The four dealer strings close the Parcel; each one round-trips null as null.
        name = in.readString();
        address = in.readString();
        city = in.readString();
        zip_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent is written first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(reference);
        dest.writeInt(category);
        dest.writeInt(age);
        dest.writeLong(mileageTheo);
        dest.writeLong(mileageComputed);
        dest.writeLong(dateComputed != null ? dateComputed.getTime() : -1);
        dest.writeLong(dateDue != null ? dateDue.getTime() : -1);
        dest.writeLong(dateOverdue != null ? dateOverdue.getTime() : -1);
        dest.writeString(source);
        dest.writeByte((byte) (authorized_dealer ? 1 : 0));
        dest.writeString(comment);
        // The elements are written without their class name and read back with
        // MaintenanceOperationBO.CREATOR.
        dest.writeTypedList(operations);
        dest.writeParcelable(operationBO, flags);
        dest.writeLong(theoricDate != null ? theoricDate.getTime() : -1);
        dest.writeInt(ageId);
        dest.writeInt(mileageId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(zip_code);
    }

    /**
     * Rebuilding goes through the Parcel constructor, so the parent's fields are restored before
     * this class's fields.
     */
    public static final Creator<MaintenanceStepBO> CREATOR = new Creator<MaintenanceStepBO>() {
        @Override
        public MaintenanceStepBO createFromParcel(Parcel in) {
            return new MaintenanceStepBO(in);
        }

        @Override
        public MaintenanceStepBO[] newArray(int size) {
            return new MaintenanceStepBO[size];
        }
    };

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public long getMileageTheo() { return mileageTheo; }
    public void setMileageTheo(long mileageTheo) { this.mileageTheo = mileageTheo; }
    public long getMileageComputed() { return mileageComputed; }
    public void setMileageComputed(long mileageComputed) { this.mileageComputed = mileageComputed; }
    public Date getDateComputed() { return dateComputed; }
    public void setDateComputed(Date dateComputed) { this.dateComputed = dateComputed; }
    public Date getDateDue() { return dateDue; }
    public void setDateDue(Date dateDue) { this.dateDue = dateDue; }
    public Date getDateOverdue() { return dateOverdue; }
    public void setDateOverdue(Date dateOverdue) { this.dateOverdue = dateOverdue; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public boolean isAuthorized_dealer() { return authorized_dealer; }
    public void setAuthorized_dealer(boolean authorized_dealer) { this.authorized_dealer = authorized_dealer; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public List<MaintenanceOperationBO> getOperations() { return operations; }
    public void setOperations(List<MaintenanceOperationBO> operations) { this.operations = operations; }
    public OperationBO getOperationBO() { return operationBO; }
    public void setOperationBO(OperationBO operationBO) { this.operationBO = operationBO; }
    public Date getTheoricDate() { return theoricDate; }
    public void setTheoricDate(Date theoricDate) { this.theoricDate = theoricDate; }
    public int getAgeId() { return ageId; }
    public void setAgeId(int ageId) { this.ageId = ageId; }
    public int getMileageId() { return mileageId; }
    public void setMileageId(int mileageId) { this.mileageId = mileageId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getZip_code() { return zip_code; }
    public void setZip_code(String zip_code) { this.zip_code = zip_code; }
}

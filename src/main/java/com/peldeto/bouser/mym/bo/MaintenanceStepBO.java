package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;
import java.util.List;

/**
 * A maintenance step of the car's maintenance plan. It is due at an age (months) or a mileage
 * (mileageTheo), whichever comes first; dateComputed and mileageComputed are the estimates from
 * the car's use, dateDue and dateOverdue bound the tolerance. category tells the kind of step
 * (5 for the ones with a reminder). source is where the plan comes from ("dimbo" for a plan read
 * from the car). operations list the work of the step and operationBO prices it.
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

    public MaintenanceStepBO() {
    }

    protected MaintenanceStepBO(Parcel in) {
        super(in);
        code = in.readString();
        title = in.readString();
        reference = in.readString();
        category = in.readInt();
        age = in.readInt();
        mileageTheo = in.readLong();
        mileageComputed = in.readLong();
        long tmpdateComputed = in.readLong();
        dateComputed = tmpdateComputed == -1 ? null : new Date(tmpdateComputed);
        long tmpdateDue = in.readLong();
        dateDue = tmpdateDue == -1 ? null : new Date(tmpdateDue);
        long tmpdateOverdue = in.readLong();
        dateOverdue = tmpdateOverdue == -1 ? null : new Date(tmpdateOverdue);
        source = in.readString();
        authorized_dealer = in.readByte() != 0;
        comment = in.readString();
        operations = in.createTypedArrayList(MaintenanceOperationBO.CREATOR);
        operationBO = in.readParcelable(OperationBO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeTypedList(operations);
        dest.writeParcelable(operationBO, flags);
    }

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
}

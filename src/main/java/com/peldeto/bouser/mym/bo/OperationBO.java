/*
 * Holds one operation a dealer can carry out and passes it between Android components as a Parcel.
 * The protected constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor. Equality and hashing use only id and code. Two operations with
 * different titles, alerts or packages therefore still match in sets and as map keys.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation a dealer can carry out on the car, with the packages (forfaits) that price it.
 * alerts holds the alert codes the operation answers. maintenance and security are 1 when the
 * operation belongs to the maintenance or the security category.
 */
public class OperationBO implements Parcelable {

    private int id;
    private String code;
    private String icon;
    private String title;
    private int type;
    private List<String> alerts;
    private List<PackageBO> packages;
    private int maintenance;
    private int security;

    public OperationBO() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the object.
     */
    protected OperationBO(Parcel in) {
        id = in.readInt();
        code = in.readString();
        icon = in.readString();
        title = in.readString();
        type = in.readInt();
        // A null alerts list was written as a null list and comes back as null, not as an empty
        // list. The same holds for packages.
        alerts = in.createStringArrayList();
        // Each package is rebuilt through PackageBO.CREATOR, so PackageBO must read back exactly
        // what writeTypedList wrote for it.
        packages = in.createTypedArrayList(PackageBO.CREATOR);
        maintenance = in.readInt();
        security = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeStringList(alerts);
        dest.writeTypedList(packages);
        dest.writeInt(maintenance);
        dest.writeInt(security);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OperationBO> CREATOR = new Creator<OperationBO>() {
        @Override
        public OperationBO createFromParcel(Parcel in) {
            return new OperationBO(in);
        }

        @Override
        public OperationBO[] newArray(int size) {
            return new OperationBO[size];
        }
    };

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<String> getAlerts() { return alerts; }
    public void setAlerts(List<String> alerts) { this.alerts = alerts; }
    public List<PackageBO> getPackages() { return packages; }
    public void setPackages(List<PackageBO> packages) { this.packages = packages; }
    public int getMaintenance() { return maintenance; }
    public void setMaintenance(int maintenance) { this.maintenance = maintenance; }
    public int getSecurity() { return security; }
    public void setSecurity(int security) { this.security = security; }

    /**
     * Operations are the same when their ids and codes are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OperationBO)) return false;
        OperationBO that = (OperationBO) o;
        // A null code equals only another null code. Packages, alerts, title and the other fields
        // play no part.
        return id == that.id && (code == null ? that.code == null : code.equals(that.code));
    }

    @Override
    public int hashCode() {
        // Mixes only id and code, the same fields equals compares, so equal operations share a
        // hash. For example, id 2 with a null code gives 31 * 2 + 0 = 62.
        return 31 * id + (code != null ? code.hashCode() : 0);
    }
}

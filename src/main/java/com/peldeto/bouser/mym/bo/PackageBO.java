/*
 * Holds one package's descriptive fields, price and ids, plus an optional list of child packages
 * of the same type, so packages can form a tree. Instances travel between Android components as
 * Parcelables. writeToParcel flattens every field, including subpackages recursively through
 * CREATOR, and the Parcel constructor reads them back in the same order. Equality and hashing look
 * at only a few fields, so two packages with different titles or descriptions can still be equal.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Business object to hold a Package definition
 *
 */
public class PackageBO implements Parcelable {

    private String reference;

    private String referenceTp;

    private String title;

    private List<String> descriptions;

    private String nature;

    private String operation;

    private String niveauZt;

    private String typeOperation;

    private String typeBtob;

    private int price;

    private int maintenanceStepId;

    private int operationId;

    private List<PackageBO> subpackages;

    /**
     * Starts as the empty string so equals and hashCode can call methods on it for objects built
     * with the no-arg constructor; a null set through setParentReference or read from a Parcel
     * removes that guarantee.
     */
    private String parentReference = "";

    public PackageBO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel data carries no field
     * names, so changing the order or the field set in one method but not the other shifts every
     * later value into the wrong field.
     */
    protected PackageBO(Parcel in) {
        reference = in.readString();
        referenceTp = in.readString();
        title = in.readString();
        descriptions = in.createStringArrayList();
        nature = in.readString();
        operation = in.readString();
        niveauZt = in.readString();
        typeOperation = in.readString();
        typeBtob = in.readString();
        price = in.readInt();
        maintenanceStepId = in.readInt();
        operationId = in.readInt();
        // Rebuilds each child through CREATOR and hence through this same constructor; a list
        // written as null comes back as null rather than empty.
        subpackages = in.createTypedArrayList(CREATOR);
        parentReference = in.readString();
    }

    /**
     * Leaves out maintenanceStepId, operationId and subpackages, and prints an empty value instead
     * of "null" when descriptions is null.
     */
    @Override
    public String toString() {
        return "PackageBO{" +
                "reference='" + reference + '\'' +
                ", referenceTp='" + referenceTp + '\'' +
                ", title='" + title + '\'' +
                ", descriptions=" + (descriptions != null ? descriptions.toString() : "") +
                ", nature='" + nature + '\'' +
                ", operation='" + operation + '\'' +
                ", niveauZt='" + niveauZt + '\'' +
                ", typeOperation='" + typeOperation + '\'' +
                ", typeBtob='" + typeBtob + '\'' +
                ", price=" + price +
                ", parentReference=" + parentReference +
                '}';

    }

    public String getParentReference() {
        return parentReference;
    }

    public void setParentReference(String parentReference) {
        this.parentReference = parentReference;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReferenceTp() {
        return referenceTp;
    }

    public void setReferenceTp(String referenceTp) {
        this.referenceTp = referenceTp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getNiveauZt() {
        return niveauZt;
    }

    public void setNiveauZt(String niveauZt) {
        this.niveauZt = niveauZt;
    }

    public String getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(String typeOperation) {
        this.typeOperation = typeOperation;
    }

    public String getTypeBtob() {
        return typeBtob;
    }

    public void setTypeBtob(String typeBtob) {
        this.typeBtob = typeBtob;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMaintenanceStepId() {
        return maintenanceStepId;
    }

    public void setMaintenanceStepId(int maintenanceStepId) {
        this.maintenanceStepId = maintenanceStepId;
    }

    public int getOperationId() {
        return operationId;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public List<PackageBO> getSubpackages() {
        return subpackages;
    }

    public void setSubpackages(List<PackageBO> subpackages) {
        this.subpackages = subpackages;
    }


    /**
     * Two packages are equal when price, maintenanceStepId, operationId, reference and
     * parentReference all match; title, descriptions, the type fields and subpackages are ignored.
     * A null reference or parentReference on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PackageBO packageBO = (PackageBO) o;

        if (price != packageBO.price) return false;
        if (maintenanceStepId != packageBO.maintenanceStepId) return false;
        if (operationId != packageBO.operationId) return false;
        if (!reference.equals(packageBO.reference)) return false;
        return parentReference.equals(packageBO.parentReference);

    }

    /**
     * The hash depends only on parentReference, which equals also compares, so equal objects hash
     * alike; for example every package whose parentReference is "" gets 31 * 0 = 0. reference must
     * still be non-null, since reference.hashCode() is called.
     */
    @Override
    public int hashCode() {
        reference.hashCode();
        return 31 * parentReference.hashCode();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the format shared with the Parcel constructor; strings and lists may be
     * null, ints are written as-is.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(reference);
        parcel.writeString(referenceTp);
        parcel.writeString(title);
        parcel.writeStringList(descriptions);
        parcel.writeString(nature);
        parcel.writeString(operation);
        parcel.writeString(niveauZt);
        parcel.writeString(typeOperation);
        parcel.writeString(typeBtob);
        parcel.writeInt(price);
        parcel.writeInt(maintenanceStepId);
        parcel.writeInt(operationId);
        // Each child goes through its own writeToParcel, so a nested tree is flattened recursively
        // into the same Parcel.
        parcel.writeTypedList(subpackages);
        parcel.writeString(parentReference);
    }

    /**
     * Needed by the parceler to regenerate the Object
     */
    public static final Creator<PackageBO> CREATOR = new Creator<PackageBO>() {
        @Override
        public PackageBO createFromParcel(Parcel in) {
            return new PackageBO(in);
        }

        @Override
        public PackageBO[] newArray(int size) {
            // Lets the framework allocate arrays for typed lists; the elements start out null.
            return new PackageBO[size];
        }
    };
}

/*
 * Models the maintenance answer for one car in two alternative shapes: a list of interventions
 * reusing MaintenanceInterventionsInfo.Intervention, or a plan of Step and TechnicalCheck entries.
 * Steps price their work through Forfait trees, where each forfait may hold sub-packages of the
 * same type, and both steps and checks may point to a Performed record once the user declared
 * them. Nothing here selects a shape; the lists whose keys were not sent simply stay null. Forfait
 * is also used by OperationForfait, so a change to it affects both answers.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Maintenance information of a car. The back office answers either interventions (counted from
 * the registration date) or a maintenance plan (steps and technical checks, each priced by
 * forfaits). performedMaintenances tells whether the user may declare performed maintenances.
 */
public class GetMaintenanceInfo {

    /**
     * Annotated keys use snake case while the Java names are camel case; the annotation, not the
     * field name, decides the key.
     */
    @SerializedName("registration_date")
    private Date registrationDate;
    /**
     * The element type is the nested class of MaintenanceInterventionsInfo, so its fields and JSON
     * keys are shared with that answer.
     */
    private List<MaintenanceInterventionsInfo.Intervention> interventions;
    /**
     * Primitive, so a missing key reads as false; the getter is named getPerformedMaintenances
     * rather than isPerformedMaintenances.
     */
    @SerializedName("performed_maintenances")
    private boolean performedMaintenances;
    /**
     * Null, not empty, when the answer carries no steps key; the same holds for technicalChecks.
     */
    private List<Step> steps;
    @SerializedName("technical_checks")
    private List<TechnicalCheck> technicalChecks;

    public Date getRegistrationDate() { return registrationDate; }
    public void setRegistrationDate(Date registrationDate) { this.registrationDate = registrationDate; }
    public List<MaintenanceInterventionsInfo.Intervention> getInterventions() { return interventions; }
    public void setInterventions(List<MaintenanceInterventionsInfo.Intervention> interventions) { this.interventions = interventions; }
    public boolean getPerformedMaintenances() { return performedMaintenances; }
    public void setPerformedMaintenances(boolean performedMaintenances) { this.performedMaintenances = performedMaintenances; }
    public List<Step> getSteps() { return steps; }
    public void setSteps(List<Step> steps) { this.steps = steps; }
    public List<TechnicalCheck> getTechnicalChecks() { return technicalChecks; }
    public void setTechnicalChecks(List<TechnicalCheck> technicalChecks) { this.technicalChecks = technicalChecks; }

    /**
     * A step of the maintenance plan: due at an age in years or a mileage, with its operations
     * and the forfaits that price it.
     */
    public static class Step {
        /**
         * id is an int and code and reference are strings; a step missing any of them keeps 0 or
         * null.
         */
        private int id;
        private String code;
        private String title;
        private String reference;
        /**
         * category and age are ints defaulting to 0 when absent; age counts years as the class
         * comment says, so a step due at 4 years and 60000 km holds age 4 and mileage 60000.
         */
        private int category;
        private int age;
        private long mileage;
        /**
         * The computed date and mileage are separate fields from the sent age and mileage; this
         * class keeps both as given and derives neither from the other.
         */
        @SerializedName("date_computed")
        private Date dateComputed;
        @SerializedName("mileage_computed")
        private long mileageComputed;
        /**
         * dateDue and dateOverdue are independent Date objects returned as stored; nothing here
         * checks that one precedes the other.
         */
        @SerializedName("date_due")
        private Date dateDue;
        @SerializedName("date_overdue")
        private Date dateOverdue;
        private String source;
        /**
         * alert and authorizedDealer read false when absent.
         */
        private boolean alert;
        @SerializedName("authorized_dealer")
        private boolean authorizedDealer;
        /**
         * operations holds plain strings and forfaits the priced packages; either list stays null
         * when its key is absent.
         */
        private List<String> operations;
        private List<Forfait> forfaits;
        /**
         * The same Performed type serves steps and technical checks, so its fields mean the same
         * in both.
         */
        private Performed performed;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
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
        public long getMileage() { return mileage; }
        public void setMileage(long mileage) { this.mileage = mileage; }
        public Date getDateComputed() { return dateComputed; }
        public void setDateComputed(Date dateComputed) { this.dateComputed = dateComputed; }
        public long getMileageComputed() { return mileageComputed; }
        public void setMileageComputed(long mileageComputed) { this.mileageComputed = mileageComputed; }
        public Date getDateDue() { return dateDue; }
        public void setDateDue(Date dateDue) { this.dateDue = dateDue; }
        public Date getDateOverdue() { return dateOverdue; }
        public void setDateOverdue(Date dateOverdue) { this.dateOverdue = dateOverdue; }
        public String getSource() { return source; }
        public void setSource(String source) { this.source = source; }
        public boolean isAlert() { return alert; }
        public void setAlert(boolean alert) { this.alert = alert; }
        public boolean isAuthorizedDealer() { return authorizedDealer; }
        public void setAuthorizedDealer(boolean authorizedDealer) { this.authorizedDealer = authorizedDealer; }
        public List<String> getOperations() { return operations; }
        public void setOperations(List<String> operations) { this.operations = operations; }
        public List<Forfait> getForfaits() { return forfaits; }
        public void setForfaits(List<Forfait> forfaits) { this.forfaits = forfaits; }
        /** The user's declaration of this step, null while it is not declared performed. */
        public Performed getPerformed() { return performed; }
        public void setPerformed(Performed performed) { this.performed = performed; }
    }

    /**
     * A technical inspection, due on a date.
     */
    public static class TechnicalCheck {
        private int id;
        private String title;
        private String description;
        /**
         * Read from the key theoric_date; this is the only date a check carries, unlike a step's
         * due and overdue pair.
         */
        @SerializedName("theoric_date")
        private Date theoricDate;
        private boolean alert;
        private Performed performed;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public Date getTheoricDate() { return theoricDate; }
        public void setTheoricDate(Date theoricDate) { this.theoricDate = theoricDate; }
        public boolean isAlert() { return alert; }
        public void setAlert(boolean alert) { this.alert = alert; }
        /** The user's declaration of this check, null while it is not declared performed. */
        public Performed getPerformed() { return performed; }
        public void setPerformed(Performed performed) { this.performed = performed; }
    }

    /**
     * A dealer package (forfait) pricing an operation, with its sub-packages. price is in the
     * currency's smallest unit as the dealer sends it.
     */
    public static class Forfait {
        /**
         * reference_tp feeds referenceTp; the Forfait fields without annotations are read under
         * their own names.
         */
        private String reference;
        @SerializedName("reference_tp")
        private String referenceTp;
        private String title;
        /**
         * description is a list of strings rather than one text, null when absent.
         */
        private List<String> description;
        private String nature;
        @SerializedName("niveau_zt")
        private String niveauZt;
        private String operation;
        @SerializedName("type_operation")
        private String typeOperation;
        @SerializedName("type_btob")
        private String typeBtob;
        /**
         * Example: a price of 12990 in a currency with two decimals is 129.90; being an int, it
         * tops out at 2147483647 smallest units.
         */
        private int price;
        /**
         * Sub-packages use this same class, so a forfait forms a tree that may nest to any depth
         * and must be walked recursively; a leaf has null or empty subPackages.
         */
        @SerializedName("sub_packages")
        private List<Forfait> subPackages;

        public String getReference() { return reference; }
        public void setReference(String reference) { this.reference = reference; }
        public String getReferenceTp() { return referenceTp; }
        public void setReferenceTp(String referenceTp) { this.referenceTp = referenceTp; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<String> getDescription() { return description; }
        public void setDescription(List<String> description) { this.description = description; }
        public String getNature() { return nature; }
        public void setNature(String nature) { this.nature = nature; }
        public String getNiveauZt() { return niveauZt; }
        public void setNiveauZt(String niveauZt) { this.niveauZt = niveauZt; }
        public String getOperation() { return operation; }
        public void setOperation(String operation) { this.operation = operation; }
        public String getTypeOperation() { return typeOperation; }
        public void setTypeOperation(String typeOperation) { this.typeOperation = typeOperation; }
        public String getTypeBtob() { return typeBtob; }
        public void setTypeBtob(String typeBtob) { this.typeBtob = typeBtob; }
        public int getPrice() { return price; }
        public void setPrice(int price) { this.price = price; }
        public List<Forfait> getSubPackages() { return subPackages; }
        public void setSubPackages(List<Forfait> subPackages) { this.subPackages = subPackages; }
    }

    /**
     * The back office's record of a maintenance the user declared performed: its id, the comment
     * and the cost the user gave, and (in the maintenance plan) the date and mileage declared.
     */
    public static class Performed {
        /**
         * Keeps the back office's id of the declaration; an absent id reads as 0.
         */
        private int id;
        private String comments;
        /**
         * cost is a float, so a value such as 129.9 is held as about 129.899994; round it when
         * showing or summing.
         */
        private float cost;
        private Date date;
        private long mileage;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getComments() { return comments; }
        public void setComments(String comments) { this.comments = comments; }
        public float getCost() { return cost; }
        public void setCost(float cost) { this.cost = cost; }
        public Date getDate() { return date; }
        public void setDate(Date date) { this.date = date; }
        public long getMileage() { return mileage; }
        public void setMileage(long mileage) { this.mileage = mileage; }
    }
}

/*
 * Holds one vehicle record read from or written to JSON with Gson: each field maps to the key in
 * its @SerializedName annotation, or to its own name when it has none. The nested VehicleMileage
 * carries a reading, its source and a timestamp. Plain getters and setters expose every field
 * except attributes, which has only a getter. A set of public string constants sits beside the
 * data fields.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserVehicle {
	/**
	 * Public string keys; the class reads none of them itself, so changing a value affects only
	 * code that compares against it.
	 */
	public static final String TMTS = "tmts";
	public static final String KUANTIC = "kuantic";
	public static final String CEA = "cea";
	public static final String MAPCARE = "mapcare";
	public static final String DIMBO = "dimbo";
	public static final String SCAN_VEHICLE = "scan";
	public static final String SCAN_VEHICLE_V2 = "scanv2";
	public static final String START_VEHICLE = "start";
	public static final String RACCESS = "raccess";
	public static final String CONNECTED_CAM = "connectedcam";
	public static final String DEVICE_NAC = "device_nac";
	public static final String DEVICE_RCC = "device_rcc";
	public static final String REMOTE_DEMO = "remote_demo";
	public static final String NAVCOZAR = "navcozar";
	public static final String O2X = "o2x";

	public static final String NAC = "nac";
	public static final String BSRF = "bsrf";
	public static final String DSCP = "dscp";
	public static final String MOBILITY_PASS_V2 = "mobility_pass";
	public static final String PROTOCOL_BTA_V2 = "bta";
	public static final String PROTOCOL_SMARTAPPS_V1 = "smartappsv1";
	public static final String REMOTELEV = "remotelev";
	public static final String ZAR = "zar";

	/**
	 * The JSON key is oid_en_command, so renaming this field or its accessors leaves the wire
	 * format unchanged, while editing the annotation stops existing payloads from filling it.
	 */
	@SerializedName("oid_en_command")
	private String OIDInCommand;

	private String label;
	@SerializedName("visual")
	private String visualUrl;
	@SerializedName("short_label")
	private String shortLabel;
	private String vin;
	private String lcdv;
	/**
	 * No setter exists for this list, so it is filled only through Gson's reflective field access,
	 * and it stays null when the key is missing.
	 */
	@SerializedName("attributes")
	private List<String> attributes;
	private List<String> eligibility;
	private VehicleMileage mileage;

	private String command;
	@SerializedName("command_step")
	private int commandStep;
	private Order order;

	/**
	 * Kept as the raw long that was received; an absent key leaves 0, and this class does no unit
	 * conversion.
	 */
	@SerializedName("warranty_start_date")
	private long warrantyStartDate;

	@SerializedName("review_max_date")
	private long reviewMaxDate;

	@SerializedName("services_connected")
	private List<ServicesConnected> servicesConnected;

	@SerializedName("type_vehicle")
	private int typeVehicle;

	/**
	 * Kept as a String rather than a number, so any numeric parsing is left to callers.
	 */
	@SerializedName("soc_mini_for_precond")
	private String socMiniForPrecond;

	/**
	 * No-argument constructor that Gson uses to create an instance; fields keep Java defaults
	 * until JSON or setters fill them.
	 */
	public UserVehicle() {
		super();
	}

	public List<String> getAttributes() {
		return attributes;
	}

	public String getLcdv() {
		return lcdv;
	}

	public void setLcdv(String lcdv) {
		this.lcdv = lcdv;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getVisualUrl() {
		return visualUrl;
	}

	public void setVisualUrl(String visualUrl) {
		this.visualUrl = visualUrl;
	}

	public String getShortLabel() {
		return shortLabel;
	}

	public void setShortLabel(String shortLabel) {
		this.shortLabel = shortLabel;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public List<String> getEligibility() {
		return eligibility;
	}

	public void setEligibility(List<String> eligibility) {
		this.eligibility = eligibility;
	}

	public VehicleMileage getMileage() {
		return mileage;
	}

	public void setMileage(VehicleMileage mileage) {
		this.mileage = mileage;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public int getCommandStep() {
		return commandStep;
	}

	public void setCommandStep(int commandStep) {
		this.commandStep = commandStep;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public long getWarrantyStartDate() {
		return warrantyStartDate;
	}

	public void setWarrantyStartDate(long warrantyStartDate) {
		this.warrantyStartDate = warrantyStartDate;
	}

	public long getReviewMaxDate() {
		return reviewMaxDate;
	}

	public void setReviewMaxDate(long reviewMaxDate) {
		this.reviewMaxDate = reviewMaxDate;
	}

	public List<ServicesConnected> getServicesConnected() {
		return servicesConnected;
	}

	public void setServicesConnected(List<ServicesConnected> servicesConnected) {
		this.servicesConnected = servicesConnected;
	}

	public int getTypeVehicle() {
		return typeVehicle;
	}

	public void setTypeVehicle(int typeVehicle) {
		this.typeVehicle = typeVehicle;
	}

	public String getOIDInCommand() {
		return OIDInCommand;
	}

	public void setOIDInCommand(String oidInCommand) {
		OIDInCommand = oidInCommand;
	}

	public String getSocMiniForPrecond() {
		return socMiniForPrecond;
	}

	public void setSocMiniForPrecond(String socMiniForPrecond) {
		this.socMiniForPrecond = socMiniForPrecond;
	}

	/**
	 * Mileage reading nested under the mileage key. Its JSON key value maps to the mileage field,
	 * while source and timestamp use their field names. The only constructor takes all three
	 * values.
	 */
	public static class VehicleMileage {
		@SerializedName("value")
		private double mileage;
		private int source;
		private long timestamp;

		public VehicleMileage(double mileage, int source, long timestamp) {
			super();
			this.mileage = mileage;
			this.source = source;
			this.timestamp = timestamp;
		}

		public double getMileage() {
			return mileage;
		}

		public void setMileage(double mileage) {
			this.mileage = mileage;
		}

		public int getSource() {
			return source;
		}

		public void setSource(int source) {
			this.source = source;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}
	}
}

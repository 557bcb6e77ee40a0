/*
 * Builds the JSON body of an appointment request. The constructor fills a single rdv object from a
 * dealer site, a time slot, the chosen operations and contact details, and getData hands that
 * object back. Operations with packages are flattened by toJsonObject into one entry per package
 * and one per subpackage, and their prices are summed into total. Operations without packages give
 * a single unpriced entry.
 */
package com.peldeto.bouser.mym.rest.mapping.post;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.peldeto.bouser.mym.bo.DealerAgendaBO;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.bo.PackageBO;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;

import java.util.ArrayList;
import java.util.List;

public class RequestAppointmentBodyPost extends BaseBodyPost {

	@SerializedName("rdv")
	private JsonObject data;

	/***
	 * @return getting the JsonObject data
	 */
	public JsonObject getData() {
		return data;
	}

	public RequestAppointmentBodyPost(String leadId, String contactId, DealerBO site,
			List<OperationBO> operations, DealerAgendaBO.TimeSlotBO timeSlotBO,
			String comment, String phone, int modeContact, boolean typeMobility, int
			handlingFee, boolean fromReservation, String idRdvLead, String
			valetService, String plpPremiumService) {
		super(leadId, contactId);

		// The whole payload is built here once; getData returns this same JsonObject, so later
		// changes made through it alter the body.
		data = new JsonObject();
		data.addProperty("sitegeo", site.getId());
		data.addProperty("day", timeSlotBO.getDay());
		data.addProperty("hour", timeSlotBO.getStartTime());
		data.addProperty("discount", Integer.valueOf(timeSlotBO.getDiscount()));
		data.addProperty("valet_service", valetService);
		data.addProperty("plp_premium_service", plpPremiumService);

		// Building the Json array for the operations
		final List<JsonObject> operationsList = new ArrayList<>();
		int total = 0;
		for (OperationBO operationBO : operations) {

			// A null or empty package list falls to the else branch. Example: one operation whose
			// package costs 100 and holds subpackages of 20 and 30 yields the entries sub 20, sub
			// 30 and main 100, with a total of 150.
			if (operationBO.getPackages() != null &&
					!operationBO.getPackages().isEmpty()) {

				for (PackageBO packageBO : operationBO.getPackages()) {
					JsonObject mainPackage = toJsonObject(operationBO, packageBO);

					if (packageBO.getSubpackages() != null) {
						for (PackageBO subPackageBO :
								packageBO.getSubpackages()) {
							operationsList.add(toJsonObject(operationBO, subPackageBO));
							total += subPackageBO.getPrice();
						}
					}

					// The main package is appended after its subpackages, so each group lists its
					// subpackages first.
					operationsList.add(mainPackage);
					total += packageBO.getPrice();
				}
			} else {
				// Entries without packages carry no price and add nothing to total.
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("title", operationBO.getTitle());
				jsonObject.addProperty("reference", operationBO.getCode());
				jsonObject.addProperty("period", Integer.valueOf(0));
				jsonObject.addProperty("type", Integer.valueOf(operationBO.getType()));
				jsonObject.addProperty("isPackage", Integer.valueOf(0));
				operationsList.add(jsonObject);
			}
		}

		data.add("operations", new Gson().toJsonTree(operationsList).getAsJsonArray());
		data.addProperty("total", Integer.valueOf(total));
		// The phones array is added only for a non-null, non-empty phone; otherwise the key is
		// absent rather than an empty array.
		if (!TextUtils.isEmpty(phone)) {
			final List<JsonObject> phoneList = new ArrayList<>(1);
			final JsonObject phoneJsonObject = new JsonObject();
			phoneJsonObject.addProperty("phone", phone);
			phoneList.add(phoneJsonObject);

			data.add("phones", new Gson().toJsonTree(phoneList).getAsJsonArray());
		}
		data.addProperty("comment", comment);
		data.addProperty("contact", Integer.valueOf(modeContact));
		data.addProperty("mobility", Integer.valueOf(typeMobility ? 1 : 0));
		data.addProperty("basketId", Integer.valueOf(handlingFee));
		data.addProperty("modificationRdv", Boolean.valueOf(fromReservation));
		data.addProperty("id_rdv_leads", idRdvLead);
	}

	/**
	 * Price, reference, title and operation come from the package, while type and
	 * interventionLabel come from the parent operation. A subpackage therefore reports its parent
	 * operation's title, not its main package's title.
	 */
	private JsonObject toJsonObject(OperationBO operationBO, PackageBO packageBO) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("reference", packageBO.getReference());
		jsonObject.addProperty("title", packageBO.getTitle());
		jsonObject.addProperty("price", Integer.valueOf(packageBO.getPrice()));
		jsonObject.addProperty("operation", packageBO.getOperation());
		jsonObject.addProperty("period", Integer.valueOf(0));
		jsonObject.addProperty("type", Integer.valueOf(operationBO.getType()));
		jsonObject.addProperty("isPackage", Integer.valueOf(1));
		jsonObject.addProperty("interventionLabel", operationBO.getTitle());
		return jsonObject;
	}
}

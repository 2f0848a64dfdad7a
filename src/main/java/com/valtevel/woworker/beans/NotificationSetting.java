/*
 * Holds one area's notification settings read from JSON: the list of per-type options plus date
 * ranges and organization values. getGeneralOption searches that list for the entry with type 0.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class NotificationSetting {

	@SerializedName("area_id")
	private String areaId = StringDecoder.decode(1689545619013553470L);
	@SerializedName("area_name")
	private String areaName = StringDecoder.decode(1689545614718586174L);
	@SerializedName("types")
	private ArrayList<NotificationType> types = new ArrayList<>();
	@SerializedName("from")
	private String dateFrom = StringDecoder.decode(1689545610423618878L);
	@SerializedName("to")
	private String dateTo = StringDecoder.decode(1689545606128651582L);
	@SerializedName("organization_from")
	private String organizationDateFrom = StringDecoder.decode(1689545601833684286L);
	@SerializedName("organization_to")
	private String organizationDateTo = StringDecoder.decode(1689545597538716990L);
	@SerializedName("organization_type")
	private int organizationType = 0;
	@SerializedName("organization_msg")
	private String organizationMsg = StringDecoder.decode(1689545593243749694L);

	/**
	 * Linear scan over getTypes; the loop condition stops at the first entry whose type is 0, so a
	 * list holding several such entries returns the earliest. Returns null when the list is empty
	 * or has no type 0 entry.
	 */
	public NotificationType getGeneralOption() {
		NotificationType generalOption = null;
		for (int i = 0; i < getTypes().size() && generalOption == null; i++) {
			NotificationType curr = this.getTypes().get(i);
			if (curr.getType() == 0) {
				generalOption = curr;
			}
		}
		return generalOption;
	}

	/**
	 * Replaces a null list with an empty one and stores it, since JSON can set the field to null;
	 * callers such as getGeneralOption can then iterate without a null check.
	 */
	public ArrayList<NotificationType> getTypes() {
		if (this.types == null) {
			this.types = new ArrayList<>();
		}
		return types;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public String getOrganizationDateFrom() {
		return organizationDateFrom;
	}

	public String getOrganizationDateTo() {
		return organizationDateTo;
	}

	public int getOrganizationType() {
		return organizationType;
	}

	public String getOrganizationMsg() {
		return organizationMsg;
	}
}

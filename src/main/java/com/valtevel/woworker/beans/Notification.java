/*
 * Holds one platform notification bound to JSON keys through SerializedName. equals and hashCode
 * use only area id, action and destination id, so two notifications with different ids, texts or
 * dates count as equal when those three match. compareTo orders by dateUtc through
 * DateUtils.isBefore. getDestinationId stores a default string in place of a null destination id,
 * and equals reads it through that getter.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import app.util.DateUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Clase para almacenar los datos relacionados con una notificación de la plataforma.
 *
 */
public class Notification implements Serializable, Comparable<Notification> {

	/* Variables */
	@SerializedName("id")
	private String id = StringDecoder.decode(1689536298934521150L);
	@SerializedName("destination_id")
	private String destinationId = StringDecoder.decode(1689536294639553854L);
	@SerializedName("date_utc")
	private String dateUtc = StringDecoder.decode(1689536290344586558L);
	@SerializedName("read")
	private int read = 0;
	@SerializedName("action")
	private int action = 0;
	@SerializedName("area_id")
	private String areaId = StringDecoder.decode(1689536286049619262L);
	@SerializedName("area_name")
	private String areaName = StringDecoder.decode(1689536281754651966L);
	@SerializedName("area_image")
	private String areaImage = StringDecoder.decode(1689536277459684670L);
	@SerializedName("text")
	private String text = StringDecoder.decode(1689536273164717374L);
	@SerializedName("image")
	private String image = StringDecoder.decode(1689536268869750078L);
	@SerializedName("icon")
	private String icon = StringDecoder.decode(1689536264574782782L);
	@SerializedName("category")
	private String category = StringDecoder.decode(1689536260279815486L);
	@SerializedName("option")
	private String option = StringDecoder.decode(1689536255984848190L);

	/**
	 * Null-aware comparison of area ids: two null ids match, and a null id never matches a
	 * non-null one.
	 */
	private boolean checkAreaId(Notification other) {
		return areaId != null ? areaId.equals(other.areaId) : other.areaId == null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Notification other = (Notification) obj;
		// The destination id is read through getDestinationId on both sides, so a null field is
		// replaced by the default before equals is called on it.
		return checkAreaId(other) && action == other.action && getDestinationId().equals(other.getDestinationId());
	}

	public int getAction() {
		return action;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaImage() {
		return areaImage;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCategory() {
		return category;
	}

	public String getDateUtc() {
		return dateUtc;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getOption() {
		return option;
	}

	public String getText() {
		return text;
	}

	/**
	 * Combines only destinationId and action, which equals also compares, so equal notifications
	 * get equal hashes while they share a destination id. Example: a destination id with hash h
	 * and action 2 gives 31 + h + 2.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Reads the field directly, so a destination id still null gives 0 here; after any
		// getDestinationId call the field holds the default string and hashes by that instead.
		result = prime * result + ((destinationId == null) ? 0 : destinationId.hashCode());
		result = result + action;
		return result;
	}

	public boolean isRead() {
		// read is an int flag whose meaning is decided by AppUtils.isTypeOne.
		return AppUtils.isTypeOne(read);
	}

	@Override
	public int compareTo(Notification other) {
		// Sorts newest first: a notification dated before the other sorts after it. Equal dates
		// return 0.
		if(DateUtils.isBefore(this.dateUtc, other.dateUtc)) {
			return 1;
		}else if(DateUtils.isBefore(other.dateUtc, this.dateUtc)) {
			return -1;
		}else {
			return 0;
		}
	}

	public String getDestinationId() {
		// Lazily replaces a null destination id, for example one left null by JSON with an
		// explicit null, and keeps the replacement in the field for later calls.
		if(destinationId==null) {
			destinationId = StringDecoder.decode(1689536251689880894L);
		}
		return destinationId;
	}

	@Override
	public String toString() {
		// Joins id, destinationId, dateUtc, text, image and areaId with fixed separators; action,
		// read and the other fields are left out. destinationId is read from the field, so it can
		// appear as null.
		return StringDecoder.decode(1689536247394913598L) + id + StringDecoder.decode(1689536221625109822L)
				+ destinationId + StringDecoder.decode(1689536135725763902L) + dateUtc + StringDecoder.decode(1689536092776090942L) + text
				+ StringDecoder.decode(1689536049826417982L) + image + StringDecoder.decode(1689536002581777726L) + areaId;
	}
}

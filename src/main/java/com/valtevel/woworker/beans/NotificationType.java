/*
 * Holds one notification type's options read from JSON: its numeric type, name, disabled and muted
 * flags kept as ints, and an expiration date string.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class NotificationType {

	@SerializedName("type")
	private int type = 0;
	@SerializedName("disabled")
	private int disabled = 0;
	@SerializedName("name")
	private String name = StringDecoder.decode(1689538403468496190L);
	@SerializedName("muted")
	private int muted = 0;
	@SerializedName("expiration_date")
	private String expirationDate = StringDecoder.decode(1689538399173528894L);

	public int getDisabled() {
		return disabled;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public int getMuted() {
		return muted;
	}

	public String getName() {
		return name;
	}

	/**
	 * Type 0 marks the entry NotificationSetting.getGeneralOption returns as the general option.
	 */
	public int getType() {
		return type;
	}

	public void setDisabled(int disabled) {
		this.disabled = disabled;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setMuted(int muted) {
		this.muted = muted;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}
}

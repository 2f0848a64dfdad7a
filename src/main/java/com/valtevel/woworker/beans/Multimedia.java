/*
 * Holds one media item read from or written to JSON, with most fields bound to keys through
 * SerializedName and a header flag kept beside them. Each field starts from a default value, so a
 * key absent from the JSON leaves that default in place.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable bean for a media item, with fields mapped to JSON keys through SerializedName.
 */
public class Multimedia implements Serializable {
	public static final String KEY = StringDecoder.decode(1689537213762555198L);

	@SerializedName("id")
	private String id = StringDecoder.decode(1689537235237391678L);
	@SerializedName("date")
	private String date = StringDecoder.decode(1689537230942424382L);
	@SerializedName("destination_id")
	private int destinationId = 0;
	@SerializedName("destination_type")
	private int destinationType = 0;
	@SerializedName("url")
	private String url = StringDecoder.decode(1689537226647457086L);
	@SerializedName("area_id")
	private int areaId = 0;
	@SerializedName("document_title")
	private String documentTitle = StringDecoder.decode(1689537222352489790L);
	/**
	 * documentTitle and fileIcon have no setter in this class, so their values come only from the
	 * field default or from the JSON keys.
	 */
	@SerializedName("file_icon_url")
	private String fileIcon = StringDecoder.decode(1689537218057522494L);
	
	/**
	 * Has no SerializedName annotation, so Gson uses the field name itself as the key; it is set
	 * through setHeader.
	 */
	private boolean isHeader = false;
	
	public int getAreaId() {
		return areaId;
	}
	
	public String getDate() {
		return date;
	}
	
	public int getDestinationId() {
		return destinationId;
	}
	
	public int getDestinationType() {
		return destinationType;
	}
	
	public String getDocumentTitle() {
		return documentTitle;
	}
	
	public String getFileIcon() {
		return fileIcon;
	}
	
	public String getId() {
		return id;
	}
	
	public String getUrl() {
		return url;
	}
	
	public boolean isHeader() {
		return isHeader;
	}
	
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDestinationId(int destinationId) {
		this.destinationId = destinationId;
	}
	
	public void setDestinationType(int destinationType) {
		this.destinationType = destinationType;
	}
	
	public void setHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
}

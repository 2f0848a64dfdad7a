package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import s9.c_2;

/**
 * Serializable bean for a media item, with fields mapped to JSON keys through c_2.
 */
public class Multimedia implements Serializable {
	public static final String KEY = StringDecoder.decode(1689537213762555198L);

	@c_2("id")
	private String id = StringDecoder.decode(1689537235237391678L);
	@c_2("date")
	private String date = StringDecoder.decode(1689537230942424382L);
	@c_2("destination_id")
	private int destinationId = 0;
	@c_2("destination_type")
	private int destinationType = 0;
	@c_2("url")
	private String url = StringDecoder.decode(1689537226647457086L);
	@c_2("area_id")
	private int areaId = 0;
	@c_2("document_title")
	private String documentTitle = StringDecoder.decode(1689537222352489790L);
	@c_2("file_icon_url")
	private String fileIcon = StringDecoder.decode(1689537218057522494L);
	
	/**
	 * Not annotated, so it carries no JSON key; it is set only through setHeader.
	 */
	private boolean isHeader = false;
	
	/**
	 * areaId is an int here, while the chat beans hold areaId as a String.
	 */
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

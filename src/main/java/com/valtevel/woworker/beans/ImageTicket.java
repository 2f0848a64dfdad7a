/*
 * Serializable bean mapped with Gson for an image entry: an integer id and a URL string.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImageTicket implements Serializable {

	@SerializedName(value = "id_ticketimage")
	private int idTicketImage; // Id de la imagen
	@SerializedName(value = "image_url")
	private String url; // URL de la imagen

	/**
	 * The class has no setters, so after this empty constructor the id stays 0 and url stays null
	 * until deserialization fills them.
	 */
	public ImageTicket() {

	}

	public int getIdTicketImage() {

		return idTicketImage;
	}

	public String getUrl() {

		return url;
	}

}

package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;

import strings.StringDecoder;

/**
 * Holds a media URL with its type and download flag; equality depends on the URL only.
 */
public class MultimediaFile implements Serializable{

	 
		public static final String KEY = StringDecoder.decode(1689537626079415614L);
		private final String url;
	    /**
	     * Not final, because the two-argument constructor leaves it null.
	     */
	    private String type;
		private final boolean downloadable;
		private Document document = null;


	/**
	 * Constructs a MultimediaFile instance with the specified url, type, and downloadable status.
	 *
	 * @param url          the url of the multimedia file
	 * @param type         the type of the multimedia file
	 * @param downloadable {@code true} if the multimedia file is downloadable, {@code false} otherwise
	 */
	public MultimediaFile(String url, String type, boolean downloadable) {
		this.url = url;
		this.type = type;
		this.downloadable = downloadable;
    }
    
    /**
     * Constructs a multimedia file object with the given URL and downloadable flag.
     *
     * @param url the URL of the multimedia file.
     * @param downloadable a boolean indicating whether the file is downloadable.
     */
    public MultimediaFile(String url, boolean downloadable) {
		// type stays null here, so getType returns the default type.
		this.url = url;
		this.downloadable = downloadable;
    }

	/**
	 * Constructor for creating a MultimediaFile object with the given parameters.
	 * @param url          The URL of the multimedia file.
	 * @param type         The type of the multimedia file.
	 * @param document     The Document associated with the multimedia file.
	 * @param downloadable A boolean value indicating whether the file can be downloaded.
	 */
	public MultimediaFile(String url, String type, Document document, boolean downloadable) {
		this.url = url;
		this.type = type;
		this.downloadable = downloadable;
		this.document = document;
    }
    
    /**
     * Retrieves the type of the multimedia file.
     * 
     * @return a String representing the type of the multimedia file.
     */
    public String getType() {
		// A null or empty type yields the default; any other type is lowercased, so "PDF" becomes
		// "pdf".
		String defaultType = StringDecoder.decode(1689537630374382910L);
		
		return !TextUtils.isEmpty(type)?
				type.toLowerCase():
				defaultType;
    }

	public Document getDocument() {
		return document;
	}
    
    /**
	 * Checks if this object is equal to another object based on their URL.
	 *
	 * @param object the object to be compared with
	 * @return true if the URL of both objects are equal, false otherwise
	 */
    @Override
    public boolean equals(Object object) {
		boolean equalTo = false;
		// Compares against any MultimediaFile, subclasses included; two null URLs count as equal.
		if (object != null && object instanceof MultimediaFile){
			final String otherUrl = ((MultimediaFile) object).getUrl();
			
			if (url == null) {
				equalTo = otherUrl == null;
			} else {
				equalTo = url.equals(otherUrl);
			}
		}
		
		return equalTo;
    }
    
    @Override
    public int hashCode() {
		// Hash of the URL, consistent with equals; a null URL hashes to zero.
		return url == null ? 0 : url.hashCode();
    }
    
	public String getUrl() {
		return url;
    }
    
    public boolean isDownloadable() {
		return this.downloadable;
	}
	
	public boolean isCanEmail(){
		// Without an attached Document the answer is always false.
		return document != null ? document.isCanEmail() : false;
	}
	
}

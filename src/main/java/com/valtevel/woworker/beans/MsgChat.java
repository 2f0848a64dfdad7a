package com.valtevel.woworker.beans;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable chat message bean; fields map to JSON keys through the SerializedName annotations, and
 * equality and hashing rest on guid alone.
 */
public class MsgChat implements Serializable {

	/**
	 * Llaves para el paso de parametros del bean
	 */
	public static final String KEY = StringDecoder.decode(1689534340429434174L);

    /**
     * Values compared against readStatus by isRead; any other value counts as not read.
     */
    public static final int READ = 1;
    public static final int NO_READ = 0;

	/**
	 * Identificadores de los mensajes
	 */
	@SerializedName("guid")
	private String guid = StringDecoder.decode(1689534525113027902L);
	/**
	 * Fields left at their initialisers stay non-null unless deserialization or a setter writes
	 * null over them.
	 */
	@SerializedName("area_id")
	private String areaId = StringDecoder.decode(1689534520818060606L);

	/**
	 * Usuario que envio el mensaje
	 */
	@SerializedName("user")
	private UserChat user;

    /**
     * Mensaje respondido
     */
    @SerializedName("reply_to")
    private MsgChat replyMsg;
    /**
	 * Mensaje de tipo texto
	 */
	@SerializedName("message")
	private String message = StringDecoder.decode(1689534516523093310L);
	/**
	 * Lista de formato de imagenes diferentes del mismo mensaje
	 */
	@SerializedName("images_sizes")
	private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
	/**
	 * Lista de las url de las imagenes
	 */
	@SerializedName("images")
	private ArrayList<String> images = new ArrayList<>();
	/**
	 * Tipo de mensaje
	 */
	@SerializedName("type")
	private int type = 0;
	/**
	 * Anuncio enviado en el mensaje
	 */
	@SerializedName("announcement")
	private Announcement announcement;
	@SerializedName("deleted")
	private int deleted = 0;
	@SerializedName("writing_status")
	private int writingStatus = 0;
	@SerializedName("date")
	private String date = StringDecoder.decode(1689534512228126014L);
	@SerializedName("hasError")
	private boolean hasError = false;
	@SerializedName("sended")
	private boolean sended = true;
	@SerializedName("isHeader")
	private boolean isHeader = false;
	@SerializedName("audio_url")
	private String audioUrl = StringDecoder.decode(1689534507933158718L);
	@SerializedName("video_url")
	private String videoUrl = StringDecoder.decode(1689534503638191422L);
	@SerializedName("videos_sizes")
	private ArrayList<ImageSize> videosSizes = new ArrayList<>();
	@SerializedName("audio_duration")
	private String audioDuration = StringDecoder.decode(1689534499343224126L);
	@SerializedName("location")
	private LocationEvent locationEvent = null;
	@SerializedName("contact")
	private Contact contact = null;
	@SerializedName("file_name")
	private String fileName = StringDecoder.decode(1689534495048256830L);
	@SerializedName("file_url")
	private String fileUrl = StringDecoder.decode(1689534490753289534L);
	@SerializedName("file_icon_url")
	private String fileIconUrl = StringDecoder.decode(1689534486458322238L);
	@SerializedName("deleted_date")
	private String deletedDate = StringDecoder.decode(1689534482163354942L);
	@SerializedName("deleted_user")
	private String deletedUser = StringDecoder.decode(1689534477868387646L);
	@SerializedName("mentions")
	private ArrayList<Mention> mentions = new ArrayList<>();
	@SerializedName("pending_remove")
	private boolean pendingRemove = false;
	@SerializedName("read_status")
    private int readStatus = 0;
	@SerializedName("blocked")
	private int blocked = 0;
	@SerializedName("forwarded")
	private int forwarded = 0;
	@SerializedName("meeting_room_name")
	private String meetingRoomName = StringDecoder.decode(1689534473573420350L);
	@SerializedName("meeting_room_id")
	private String meetingRoomId = StringDecoder.decode(1689534469278453054L);
	@SerializedName("favourite")
	private int favourite = 0;
	/**
	 * Has no SerializedName annotation, so it carries no JSON key and is set only through setLiveMsg.
	 */
	private boolean isLiveMsg = false;

	/**
	 * Constructor de clase msg chat
	 */
	public MsgChat() {
	}

	/**
	 * Constructor de clase msg chat
	 *
	 * @param guid  - Identificador del mensaje.
	 * @param areaId - Identificador del chat.
	 * @param user    - Usuario que envio el mensaje.
	 * @param message - Mensaje de texto.
	 */
	public MsgChat(String guid , String areaId, UserChat user,
				   String message, int type, String date, boolean sended, int writingStatus) {
		// Leaves media, mentions and reply fields at their initialisers; hasError is forced to
		// false.
		this.guid = guid;
		this.areaId = areaId;
		this.user = user;
		this.message = message;
		this.type = type;
		this.date = date;
		this.sended = sended;
		this.hasError = false;
		this.writingStatus = writingStatus;
	}

	/**
	 * Constructor de Clase.
	 *
	 * @param guid - Identificador del mensaje.
	 * @param areaId - Identificador del chat.
	 * @param user    - Usuario que envio el mensaje.
	 * @param message - Mensaje de texto.
	 * @param imagesSizes  - Lista de imagenes.
	 */
	public MsgChat(String guid , String areaId, UserChat user,
				   String message, ArrayList<ImageSize> imagesSizes, ArrayList<String> images, ImageSize videoSize, String audioUrl,
				   int audioDuration, LocationEvent locationEvent, Contact contact, String fileName, String fileUrl, int type,
				   String date, boolean sended, int deleted, ArrayList<Mention> mentions) {
		// The list arguments are stored by reference, not copied, so later changes by the caller
		// show through here. A null list is tolerated, because the list getters replace null with
		// an empty list.
		this.guid = guid;
		this.areaId = areaId;
		this.user = user;
		this.message = message;
		this.imagesSizes = imagesSizes;
		this.images = images;
		// Without a videoSize, videoUrl and videosSizes keep their initial values; with one, its
		// url becomes videoUrl and the list holds only that size.
		if (videoSize != null) {
			this.videoUrl = videoSize.getUrl();
			this.videosSizes = new ArrayList<>();
			this.videosSizes.add(videoSize);
		}
		this.audioUrl = audioUrl;
		// The duration is kept as text, so 12 becomes "12".
		this.audioDuration = String.valueOf(audioDuration);
		this.locationEvent = locationEvent;
		this.contact = contact;
		this.fileName = fileName;
		this.fileUrl = fileUrl;
		this.type = type;
		this.date = date;
		this.sended = sended;
		this.hasError = false;
		this.deleted = deleted;
		this.mentions = mentions;
	}

	/**
	 * Obtiene el anuncio enviado en el mensaje
	 *
	 * @return Anuncio enviado en el mensaje
	 */
	public Announcement getAnnouncement() {
		return announcement;
	}

	/**
	 * Obtiene el identificador del chat.
	 *
	 * @return - Identificador del chat
	 */
	public String getAreaId() {
		return areaId;
	}

	public String getAudioDuration() {
		return audioDuration;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	/**
	 * Devuelve la clase de tipo Contacto
	 *
	 * @return Contacto
	 */
	public Contact getContact() {
		return contact;
	}

	/**
	 * Obtiene la fecha del mensaje.
	 *
	 * @return - Fecha del mensaje.
	 */
	public String getDate() {
		return date;
	}

	public String getDeletedDate() {
		return deletedDate;
	}

	public String getDeletedUser() {
		return deletedUser;
	}

	public String getFileIconUrl() {
		return fileIconUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	/**
	 * Obtiene el identificador del mensaje.
	 *
	 * @return - Identificador del mensaje
	 */
	public String getGuid() {
		return guid;
	}

	public ArrayList<String> getImages() {
		// Lazily replaces a null list, for example after deserialization, so callers never get
		// null.
		if (images == null) {
			images = new ArrayList<>();
		}
		return images;
	}

	/**
	 * Devuelve la lista de formatos de imagenes diferentes del mismo mensaje
	 *
	 * @return Lista de formato de imagenes diferentes del mismo mensaje
	 */
	public ArrayList<ImageSize> getImagesSizes() {
		if (imagesSizes == null) {
			imagesSizes = new ArrayList<>();
		}
		return imagesSizes;
	}

	/**
	 * Devuelve la clase de tipo evento localización.
	 *
	 * @return LocationEvent
	 */
	public LocationEvent getLocationEvent() {
		return locationEvent;
	}

	public String getMeetingRoomId() {
		return meetingRoomId;
	}

	public String getMeetingRoomName() {
		return meetingRoomName;
	}

	/**
	 * Obtiene el mensaje de texto.
	 *
	 * @return - Mensaje de texto.
	 */
	public String getMessage() {
		return message;
	}

	public ArrayList<Mention> getMentions() {
		if (mentions == null) {
			mentions = new ArrayList<>();
		}
		return mentions;
	}

	public String getNameFile() {
		Uri uri = Uri.parse(this.getAudioUrl());
		return uri.getLastPathSegment();
	}

	public boolean getPendingRemove() {
		return pendingRemove;
	}

	/**
	 * Obtiene el tipo de mensaje.
	 *
	 * @return - Tipo de mensaje.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Obtiene el Usuario que envio el mensaje.
	 *
	 * @return - Usuario que envio el mensaje.
	 */
	public UserChat getUser() {
		return user;
	}

	/**
	 * Devuelve el video del mensaje con las dimensiones del primer formato, si lo hay.
	 *
	 * @return Video del mensaje
	 */
	public wall.WallItemInfo getVideo() {
		// Falls back to the default url with 0x0 when videoUrl is empty.
		String url = StringDecoder.decode(1689534344724401470L);
		int width = 0;
		int height = 0;
		if (!TextUtils.isEmpty(videoUrl)) {
			url = videoUrl;
			// The getter call replaces a null list, so the get(0) calls that follow read a
			// non-null field.
			if (!getVideosSizes().isEmpty()) {
				width = videosSizes.get(0).getWidth();
				height = videosSizes.get(0).getHeight();
			}
		}
		return new wall.WallItemInfo(url, width, height);
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public ArrayList<ImageSize> getVideosSizes() {
		if (videosSizes == null) {
			videosSizes = new ArrayList<>();
		}
		return videosSizes;
	}

	public int getWritingStatus() {
		return writingStatus;
	}

	public boolean hasError() {
		return hasError;
	}

	@Override
	public int hashCode() {
		// Throws NullPointerException when guid is null, even though equals tolerates a null guid.
		return guid.hashCode();
	}

	public boolean isBlocked() {
		return AppUtils.isTypeOne(blocked);
	}

	public boolean isDeleted() {
		// Unlike blocked, favourite and forwarded, this compares with 1 directly instead of going
		// through AppUtils.isTypeOne.
		return deleted == 1;
	}

	public boolean isFavourite() {
		return AppUtils.isTypeOne(favourite);
	}

	public boolean isForwarded() {
		return AppUtils.isTypeOne(forwarded);
	}

	public boolean isHasError() {
		return hasError;
	}

	public boolean isHeader() {
		return isHeader;
	}

	public boolean isLiveMsg() {
		return isLiveMsg;
	}

	public boolean isRead() {
		return this.readStatus == READ;
	}

	/**
	 * Devuelve si se pudo enviar el mensaje.
	 *
	 * @return - Si se pudo enviar el mensaje.
	 */
	public boolean isSended() {
		return sended;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MsgChat msgChat = (MsgChat) o;

		// Two distinct objects with null guids are never equal; only matching non-null guids count
		// as equal.
		if (guid != null && guid.equals(msgChat.guid)) {
			return true;
		}
		return false;
	}

	/**
	 * Marks the message as failed; only setHasError clears the flag again.
	 */
	public void error() {
		this.hasError = true;
	}

	/**
	 * Cambia el identificador del chat.
	 *
	 * @param areaId - Identificador del chat.
	 */
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAudioDuration(String audioDuration) {
		this.audioDuration = audioDuration;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	/**
	 * Agrega la clase de tipo Contacto
	 *
	 * @param contact Contacto a agregar
	 */
	public void setContact(Contact contact) {
		this.contact = contact;
	}

	/**
	 * Cambia la fecha del mensaje.
	 *
	 * @param date - Fecha del mensaje.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setDeletedDate(String deletedDate) {
		this.deletedDate = deletedDate;
	}

	public void setDeletedUser(String deletedUser) {
		this.deletedUser = deletedUser;
	}

	public void setFileIconUrl(String fileIconUrl) {
		this.fileIconUrl = fileIconUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/**
	 * Cambia el identificador del mensaje
	 *
	 * @param guid Identificador del mensaje
	 */
	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}

	public void setHeader(boolean header) {
		isHeader = header;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	/**
	 * Cambia la lista de formatos de imagenes diferentes del mismo mensaje
	 *
	 * @param imagesSizes Lista de formatos
	 */
	public void setImagesSizes(ArrayList<ImageSize> imagesSizes) {
		this.imagesSizes = imagesSizes;
	}

	public void setIsFavourite(boolean isFavourite) {
		// Stored as 1 or 0 so it matches the integer form read by isFavourite.
		this.favourite = isFavourite ? 1 : 0;
	}

	public void setLiveMsg(boolean liveMsg) {
		isLiveMsg = liveMsg;
	}

	/**
	 * Cambia el mensaje de tipo evento localización
	 *
	 * @param locationEvent Evento de localización
	 */
	public void setLocationEvent(LocationEvent locationEvent) {
		this.locationEvent = locationEvent;
	}

	public void setMeetingRoomId(String meetingRoomId) {
		this.meetingRoomId = meetingRoomId;
	}

	public void setMeetingRoomName(String meetingRoomName) {
		this.meetingRoomName = meetingRoomName;
	}

	/**
	 * Cambia el mensaje de texto
	 *
	 * @param message Mensaje de texto
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public void setPendingRemove(boolean pendingRemove) {
		this.pendingRemove = pendingRemove;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public MsgChat getReplyMsg() {
		return replyMsg;
	}

	public void setReplyMsg(MsgChat replyMsg) {
		this.replyMsg = replyMsg;
	}

	public void setForwarded(boolean forwarded) {
        // Same 1/0 encoding as favourite.
        this.forwarded = (forwarded) ? 1 : 0;
	}

	/**
	 * Cambia si se pudo enviar el mensaje.
	 *
	 * @param sended - Si se pudo enviar el mensaje.
	 */
	public void setSended(boolean sended) {
		this.sended = sended;
	}

	/**
	 * Cambia el tipo de mensaje.
	 *
	 * @param type - Tipo del mensaje
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Cambia el usuario que envio el mensaje.
	 *
	 * @param user - Usuario que envio el mensaje.
	 */
	public void setUser(UserChat user) {
		this.user = user;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setWritingStatus(int writingStatus) {
		this.writingStatus = writingStatus;
	}
}

package app.questions;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.Survey;

import java.util.ArrayList;

public interface AttachmentsView {
	/**
	 * Tells whether the picker holds no files.
	 */
	boolean isEmpty2();
	boolean isEditable();
	ArrayList<MultimediaFile> getFiles();
	void showPicker();
	void hidePicker();
	Survey getUploader();
	void clearFiles();
	void errorService(HappyException exception);
	/**
	 * The boolean argument's meaning is left to the implementation.
	 */
	void startLoading(String message, boolean b);
	void finishLoading();
	void refreshList();
	/**
	 * Signals that the file list changed without rebuilding it, unlike refreshList.
	 */
	void notifyChanged();
}

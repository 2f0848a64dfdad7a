/*
 * Applies optional compression settings to a CropImageView and then saves a bitmap asynchronously
 * to a given Uri through it.
 */
package crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import com.isseiaoki.simplecropview.callback.SaveCallback;

public class SaveRequest {
	private CropImageView cropView;
	private Bitmap bitmap;
	private Bitmap.CompressFormat compressFormat;
	/**
	 * -1 marks quality as unset, since applySettings passes on only values of zero or more.
	 */
	private int compressQuality = -1;
	
	public SaveRequest(CropImageView cropView, Bitmap bitmap) {
		this.cropView = cropView;
		this.bitmap = bitmap;
	}
	
	private void applySettings() {
		if(compressFormat != null) cropView.setCompressFormat(compressFormat);
		if(compressQuality >= 0) cropView.setCompressQuality(compressQuality);
	}
	
	public void save(Uri uri, SaveCallback callback) {
		applySettings();
		cropView.saveAsync(uri, bitmap, callback);
	}
}

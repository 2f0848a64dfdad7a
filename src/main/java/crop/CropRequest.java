/*
 * Applies output size settings to a CropImageView and then starts its asynchronous crop of the
 * given image.
 */
package crop;

import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 *
 * fluent-API wrapper for {@link CropImageView#cropAsync(Uri, CropCallback)}
 */
public class CropRequest {
    private CropImageView cropView;
    private Uri uri;

    private int outputWidth;
    private int outputHeight;
    
    private int outputX;
    private int outputY;
    
    public CropRequest(CropImageView cropView, Uri uri) {
        this.cropView = cropView;
        this.uri = uri;
    }

    private void applyOutputSize(){
    	// A width or height of zero or less is skipped so the view keeps its own setting, while
    	// the max size pair is always passed on.
    	if(outputWidth > 0) cropView.setOutputWidth(outputWidth);
    	if(outputHeight > 0) cropView.setOutputHeight(outputHeight);
    	cropView.setOutputMaxSize(outputX, outputY);
    }

    public void crop(CropCallback callback) {
    	// Sizes must be set before cropAsync starts so the crop uses them.
    	applyOutputSize();
        cropView.cropAsync(uri, callback);
    }
}

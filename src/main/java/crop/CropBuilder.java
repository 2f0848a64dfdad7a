/*
 * Collects crop options for a CropImageView and starts its asynchronous image load with them, with
 * setters returning the builder so calls chain before load.
 */
package crop;

import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

/**
 *
 * fluent-API wrapper for {@link CropImageView#loadAsync(Uri, boolean, RectF, LoadCallback)}
 */
public class CropBuilder {
    private CropImageView cropView;
    private Uri uri;

	public CropBuilder(CropImageView cropView, Uri uri) {
		this.cropView = cropView;
		this.uri = uri;
	}
    /**
     * Initial scale of the crop frame. Also see {@link CropImageView#setInitialFrameScale(float)}
     */
	private float initialScale;

	/**
	 * Explicit crop frame for loadAsync; while null, the view's initial frame scale is used
	 * instead.
	 */
	private RectF frame;
	private boolean circleCrop;

    public void load(LoadCallback callback) {
        // The initial scale is applied only when no frame was set, so an explicit frame takes
        // precedence.
        if(frame == null) cropView.setInitialFrameScale(initialScale);
    	cropView.loadAsync(uri, circleCrop, frame, callback);
    }

    public CropBuilder setFrame(RectF frame) {
        this.frame = frame;
        return this;
    }
    
    public CropBuilder setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }
}

/*
 * Screen contract for the frame picker: shows the list, accepts item views, exposes the preview
 * image, and receives the initial URI and size.
 */
package app.frames;

import android.net.Uri;
import android.widget.ImageView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.widget.FrameItemView;
import app.mvp.FormMessageView;

public interface FrameSelectorView extends FormMessageView {

    void showFrames();

    void addFrameView(FrameItemView frame);

    ImageView getFrameImage();

    void setFrameUri(Uri frameUri);

    void setFrameSize(int width, int height);

    void errorService(HappyException ex);
}

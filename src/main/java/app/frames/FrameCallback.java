/*
 * Receives the outcome of loading the user's frames: the frame list, or a service error.
 */
package app.frames;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface FrameCallback {

    void onFramesLoaded(ArrayList<ProfileFrame> frames);

    void errorService(HappyException ex);
}

/*
 * Starts loading the user's frames and sets who receives the results.
 */
package app.frames;

import app.mvp.FormDataSource;

public interface FrameLoader extends FormDataSource {

    void loadUserFrames();

    void attachView(FrameCallback view);
}

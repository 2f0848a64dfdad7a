package app.whatsup;

import android.content.Intent;

/**
 * Callback that receives the result delivered when the WhatsupActivity flow closes.
 */
public interface ResultListener {

    /**
     * resultCode and data are taken from the launched activity's result.
     */
    void deliverResult(int resultCode, Intent data);
}

package app.model2;

import app.prefs.BaseResponse;

/**
 * Envelope read by ResponseParser.parseDetailModel; it carries only the status and message.
 */
public class DetailModel extends BaseResponse {
}

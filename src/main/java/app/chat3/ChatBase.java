/*
 * Declares no members of its own; everything it has comes from Constants.
 */
package app.chat3;

import app.constants.Constants;

public class ChatBase extends Constants {
}

/*
 * Sends chat actions for the presenter and reports the results to an attached view.
 */
package chatoptions;

import options.ChatOptionType;

public interface ChatActionSource {

    void sendAction(String id, int action, ChatOptionType type);

    void attachView(ChatActionView view);
}

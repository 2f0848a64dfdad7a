package drafts;

import app.chat2.ChatDraft;

/**
 * Callbacks of a chat screen for its own state: the chat becoming ready, a network error, the
 * screen closing, and a shared draft handed over to be sent.
 */
public interface ChatListener {
    void onChatReady();
    void onNetworkError();
    void onClosed();
    /**
     * Receives a draft shared from another screen, to be sent in this chat.
     */
    void sendDraft(ChatDraft chatDraft);
}

package app.chat3;

/**
 * Clicks inside a chat message's text: a mention (the user id) or a link (its url).
 */
public interface TypingListener {

        void openProfile(String userId);
        void onLinkClick(String url);

}

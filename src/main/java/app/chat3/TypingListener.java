package app.chat3;

/**
 * Start and stop notices of someone typing, carrying the text to show.
 */
public interface TypingListener {

        void openProfile(String showText);
        void onLinkClick(String showText);

}

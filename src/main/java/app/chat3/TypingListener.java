package app.chat3;

/**
 * Start and stop notices of someone typing, carrying the text to show.
 */
public interface TypingListener {

        void onTypingStarted(String showText);
        void onTypingStopped(String showText);

}

/*
 * Callback that receives a ChatDraft once it is ready.
 */
package app.chat2;

public interface ChatListener {
  void onDraftReady(ChatDraft draft);
}

/*
 * Host hooks that AttachmentView fires: close before resolving media, open before opening a
 * document.
 */
package app.feed3;

public interface AttachmentCallbacks {
    void onCloseRequested();

    void onOpenRequested();
}

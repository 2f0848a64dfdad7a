/*
 * Holds a chat message being composed: a destination, an optional message being replied to, a
 * subject, a body, four flags and a list of attachments. Attachments are kept as strings, which
 * are Serializable where android.net.Uri is not. Uris passed in are stored as their string form
 * and parsed back on each read. isImages, isVideos and isContact derive the attachment kind from
 * each stored path's file extension through the platform MimeTypeMap.
 */
package app.chat2;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;
import app.util.Logger2;

public class ChatDraft implements Serializable {
  private static final String logTag = StringDecoder.decode(1689750106701483326L);
  /**
   * setAttachmentUris and addAttachment both append to this list and never replace it, so call
   * clearAttachments first when you mean to replace the attachments.
   */
  private ArrayList<String> attachmentPaths = new ArrayList<>();
  private boolean locked = false;
  private boolean anonymous = false;
  private boolean urgent = false;
  private boolean draft = false;
  private Destination destination;
  private MsgChat replyMessage;
  private String subject;
  private String body;

  /**
   * Builds a new list on every call by parsing each stored path. If parsing throws, the error is
   * logged and the Uris parsed up to that point are returned, so the result can be partial.
   */
  public ArrayList<Uri> getAttachmentUris() {
    ArrayList<Uri> uris = new ArrayList<>();
    try {
      for (String path : attachmentPaths) {
        uris.add(Uri.parse(path));
      }
    } catch (Exception e) {
      Logger2.error(StringDecoder.decode(1689750205485731134L), StringDecoder.decode(1689750149651156286L), e);
    }
    return uris;
  }

  /**
   * Appends each Uri's string form to the existing list without clearing it, so calling this twice
   * with the same list stores every entry twice.
   */
  public void setAttachmentUris(ArrayList<Uri> uris) {
    for (Uri uri : uris) {
      addAttachment(uri.toString());
    }
  }

  public void addAttachment(String path) {
    attachmentPaths.add(path);
  }


  public Destination getDestination() {
    return destination;
  }

  public MsgChat getReplyMessage() {
    return replyMessage;
  }

  public String getSubject() {
    return subject;
  }

  public String getBody() {
    return body;
  }

  public boolean isDraft() {
    return draft;
  }

  public boolean isUrgent() {
    return urgent;
  }


  public boolean isLocked() {
    return locked;
  }

  public boolean isAnonymous() {
    return anonymous;
  }

  /**
   * Returns true only when every attachment's extension maps to an image type. For example,
   * "a.jpg" and "b.png" give true, but adding "c.pdf" makes it false.
   */
  public boolean isImages() {
    return allAttachmentsOfType("image/");
  }

  public boolean isVideos() {
    return allAttachmentsOfType("video/");
  }

  /**
   * The full vCard type is used as the prefix, so every attachment's extension must map to exactly
   * that type.
   */
  public boolean isContact() {
    return allAttachmentsOfType("text/x-vcard");
  }

  /**
   * The type is read from each path's extension, so a content Uri without one never matches.
   */
  private boolean allAttachmentsOfType(String mimePrefix) {
    // A draft with no attachments is never reported as images, videos or contact.
    if (attachmentPaths.isEmpty()) {
      return false;
    }
    for (String path : attachmentPaths) {
      // An extension that MimeTypeMap does not know yields a null type, which counts as a
      // mismatch.
      String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
      if (type == null || !type.startsWith(mimePrefix)) {
        return false;
      }
    }
    return true;
  }

  public void clearAttachments() {
    attachmentPaths.clear();
  }

  public void setReplyMessage(MsgChat replyMessage) {
    this.replyMessage = replyMessage;
  }

  public void setDraft(boolean draft) {
    this.draft = draft;
  }

  public void setUrgent(boolean urgent) {
    this.urgent = urgent;
  }


  public void setDestination(Destination destination) {
    this.destination = destination;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setAnonymous(boolean anonymous) {
    this.anonymous = anonymous;
  }
}

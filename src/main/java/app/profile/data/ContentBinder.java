package app.profile.data;

import android.widget.RelativeLayout;

import com.valtevel.woworker.beans.ExternalContent;

/**
 * Binds each kind of post body into the given layout; each bind method handles one content kind,
 * and the rest clear, hide or show the empty state.
 */
public interface ContentBinder {

  void bindText(RelativeLayout postReference);

  void bindImage(RelativeLayout postReference);

  void bindVideo(RelativeLayout postReference);

  void clearContent();

  void hideContent();

  void bindEvaluations(RelativeLayout postReference);

  void bindAudio(RelativeLayout postReference);

  void bindPreview(RelativeLayout postReference);

  void bindLink(RelativeLayout postReference);

  void bindFile(RelativeLayout postReference);

  void bindPoll(RelativeLayout postReference);

  void bindMap(RelativeLayout postReference);

  void bindEvent(RelativeLayout postReference);

  void bindWebsite(RelativeLayout postReference);

  void bindSurvey(RelativeLayout postReference);

  void bindGallery(RelativeLayout postReference);

  void bindDocument(RelativeLayout postReference);

  void showEmpty();

  void bindExternal(RelativeLayout postReference, ExternalContent external);

  void hideHeader();
}

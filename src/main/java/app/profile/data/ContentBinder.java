package app.profile.data;

import android.widget.RelativeLayout;

import com.valtevel.woworker.beans.ExternalContent;

/**
 * Opens what the profile's option cards and follow counters lead to; the card passed in is the
 * tapped one, used for the shared-element transition.
 */
public interface ContentBinder {

  void openContactInfo(RelativeLayout card);

  void openVacations(RelativeLayout card);

  void openIncidences(RelativeLayout card);

  void openSkills();

  void showFollowers();

  void openEvaluationsList(RelativeLayout card);

  void openEvaluationsReview(RelativeLayout card);

  void openDocuments(RelativeLayout card);

  void openHours(RelativeLayout card);

  void openScore(RelativeLayout card);

  void openProcesses(RelativeLayout card);

  void openDigitalSign(RelativeLayout card);

  void openEvaluationsGroup(RelativeLayout card);

  void openExpenses(RelativeLayout card);

  void openCard(RelativeLayout card);

  void openSettings(RelativeLayout card);

  void openAwards(RelativeLayout card);

  void openGroups();

  void showExternalContent(RelativeLayout card, ExternalContent external);

  void showFollowing();
}

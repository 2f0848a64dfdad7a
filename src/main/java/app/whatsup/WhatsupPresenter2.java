/*
 * Builds a card list for a home screen from one WhatsupHomeResponse and routes taps on those
 * cards. The constructor creates the interactor and registers this object as its view.
 * showProgress asks the interactor for data, and showSurveys or showLegal store it and call
 * hideProgress. hideProgress clears the view and adds sections in a fixed order: legal, password,
 * stories, surveys, working hours, processes and disconnection. The shared fields whatsupData,
 * hasMandatory and passwordRequired are recomputed on each render. They decide card opacity, and
 * they decide whether sendResult opens a tapped card or shows a blocking message instead.
 */
package app.whatsup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import status.StatusChecker;

import app.util.DateUtils;
import app.util.TranslationManager;

import progress.LegalUtils;

import strings.StringDecoder;

/**
 * Implements the WhatsupView callbacks, so the interactor drives rendering by calling these
 * methods on this instance.
 */
public class WhatsupPresenter2
  implements WhatsupView
{
  /**
   * Screen target for every render, dialog and navigation call; it also supplies the Context for
   * helpers, resources and the interactor.
   */
  private final LegalView view;
  
  /**
   * Created in the constructor; loads surveys and the user session, and stores postpone times and
   * survey postpone records.
   */
  private final WhatsupPresenter interactor;
  
  /**
   * Latest response; null until showSurveys or restoreState sets it. Only hideProgress checks it
   * for null, and the text builders and sendResult dereference it directly.
   */
  private WhatsupHomeResponse whatsupData;
  
  /**
   * Set by updateFallbackTitle: the response's legal final message when legal texts exist,
   * otherwise a decoded default.
   */
  private String fallbackTitle;
  
  /**
   * True when at least one legal text is mandatory; recomputed on every hideProgress. It dims
   * later cards and, in sendResult, blocks most keys.
   */
  private boolean hasMandatory = false;
  
  /**
   * True when the response reports getPasswordExpired() == 1; it dims cards and switches
   * getBlockedMessage to the password text.
   */
  private boolean passwordRequired = false;
  
  public WhatsupPresenter2(LegalView view)
  {
    this.view = view;
    
    this.interactor = new WhatsupPresenterImpl(view.getContext());
    // Registers this instance before anything else runs on the interactor, so any callback it
    // makes reaches this presenter.
    this.interactor.setView(this);
    this.interactor.saveLastShownTime(System.currentTimeMillis());
  }
  
  @Override
  public void showProgress()
  {
    // Only starts the request; nothing is drawn until a callback such as showSurveys supplies
    // data.
    interactor.requestSurveys();
  }
  
  @Override
  public void showEmpty()
  {
    // Refreshes the view when the helper finds nothing worth showing for the current data, which
    // may still be null.
    if (!new WhatsupHelper(view.getContext()).shouldShow(whatsupData)) {
      view.refresh();
    }
  }
  
  @Override
  public void showLegal(WorkingDayStatus response)
  {
    // Assumes showSurveys or restoreState has already set whatsupData; arriving first throws
    // a NullPointerException here.
    whatsupData.setWorkingHoursStatus(response);
    // Re-renders the whole list with the new working-hours status when the helper allows it,
    // otherwise refreshes.
    if (new WhatsupHelper(view.getContext()).shouldShow(whatsupData)) {
      hideProgress();
    } else {
      view.refresh();
    }
  }
  
  @Override
  public void restartSession()
  {
    interactor.startSurveyFlow();
  }
  
  @Override
  public void showSurveys(WhatsupHomeResponse data)
  {
    // Stored before the helper check so that hideProgress and later sendResult calls see this
    // response.
    whatsupData = data;
    if (new WhatsupHelper(view.getContext()).shouldShow(data)) {
      // The title shown here is the value left from the previous render (null on the first call),
      // and it is recomputed straight after; hideProgress recomputes it again.
      if (whatsupData.getLegalTexts().isEmpty()) {
        view.showTitle(fallbackTitle);
        updateFallbackTitle();
      }
      // A full rebuild: hideProgress also recomputes the flags from this data.
      hideProgress();
    } else {
      view.refresh();
    }
  }
  
  @Override
  public void hideProgress()
  {
    if (whatsupData != null) {
      // Clears first, so a re-render after showLegal or showSurveys does not duplicate cards.
      view.clearList();
      // The flags must be set before any add method runs, because getCardOpacity reads them while
      // each section is added.
      updateFallbackTitle();
      updateLegalFlags(whatsupData.getLegalTexts());
      
      addLegalCards(whatsupData.getLegalTexts());
      addPasswordCard(whatsupData);
      
      addStoryCards(whatsupData.getWhatsupStories());
      addSurveyCards(whatsupData.getSurveys());
      
      addWorkingHoursCard(whatsupData.getWorkingHoursStatus());
      addProcessCards(whatsupData.getProcesses());
      
      addDisconnectionCard(whatsupData.isOrganizationDisconnected(), whatsupData.getOrganizationDisconnectionMsg());
    }
  }
  
  /**
   * Returns the decoded default unless a password change is required, in which case it returns the
   * translated text with the app name substituted. sendResult treats an empty result as not
   * blocked.
   */
  private String getBlockedMessage() {
    String message = StringDecoder.decode(1689725968985279806L);
    if (passwordRequired) {
      message = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689725964690312510L)), view.getContext().getResources()
              .getString(R.string.app_name));
    }
    return message;
  }
  
  private void updateLegalFlags(ArrayList<Legal> legals) {
    // Reset first so that flags from an earlier response do not carry over.
    hasMandatory = false;
    passwordRequired = false;
    for (Legal legal : legals) {
      if (legal.isMandatory()) {
        hasMandatory = true;
        // One mandatory legal is enough, so the scan stops at the first one.
        break;
      }
    }
    if (whatsupData.getPasswordExpired() == 1) {
      passwordRequired = true;
    }
  }
  
  private void addLegalCards(ArrayList<Legal> legals)
  {
    // The header appears only for a non-empty list and always at opacity 1.0; legal cards are
    // never dimmed.
    if (!legals.isEmpty()) {
      view.showProgressValue(R.drawable.whatsup_icon_legal, TranslationManager.getTranslation(StringDecoder.decode(1689728348397161790L)), 1.0F);
      
      for (Legal legal : legals) {
        // Each card gets the translated pending label only when its legal text is mandatory.
        String pending = StringDecoder.decode(1689728296857554238L);
        if (legal.isMandatory()) {
          pending = TranslationManager.getTranslation(StringDecoder.decode(1689728292562586942L));
        }
        // -1.0 marks "no progress value", as for every card type except processes. The Legal
        // object is the card payload that sendResult casts back.
        LegalUtils.Item card = new LegalUtils.Item(StringDecoder.decode(1689728249612913982L), legal.getTitle(), StringDecoder.decode(1689728245317946686L), StringDecoder.decode(1689728241022979390L), pending, 
        
          -1.0D, StringDecoder.decode(1689728236728012094L), legal);
        


        view.showTypeProgress(card, StringDecoder.decode(1689728232433044798L), 1.0F);
      }
      // Each section calls hideLoading after adding its cards, so whichever section comes first
      // ends the loading state.
      view.hideLoading();
    }
  }
  
  private void updateFallbackTitle() {
    fallbackTitle = StringDecoder.decode(1689729190210751806L);
    // For example, with two legal texts the title becomes getLegalTextsFinalMsg(), and with none
    // it stays the decoded default.
    if (!whatsupData.getLegalTexts().isEmpty()) {
      fallbackTitle = whatsupData.getLegalTextsFinalMsg();
    }
  }
  
  private void addPasswordCard(WhatsupHomeResponse response) {
    // Shown only for the exact value 1.
    if (response.getPasswordExpired() == 1) {
      float passwordOpacity = 1.0F;
      // Dimmed only by hasMandatory. passwordRequired is true here, so using getCardOpacity would
      // always dim the password card itself.
      if (hasMandatory) {
        passwordOpacity = getCardOpacity();
      }
      view.showProgressValue(R.drawable.whatsup_icon_password, TranslationManager.getTranslation(StringDecoder.decode(1689728172303502654L)), passwordOpacity);
      
      // The payload is null, unlike the story, survey, legal and process cards.
      LegalUtils.Item card = new LegalUtils.Item(StringDecoder.decode(1689728099289058622L), AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689728094994091326L)), view.getContext().getResources().getString(R.string.app_name)), StringDecoder.decode(1689727991914876222L), StringDecoder.decode(1689727987619908926L), StringDecoder.decode(1689727983324941630L), 
      
        -1.0D, StringDecoder.decode(1689727979029974334L), null);
      


      view.showTypeProgress(card, StringDecoder.decode(1689727974735007038L), passwordOpacity);
      view.hideLoading();
    }
  }
  

  private void addDisconnectionCard(boolean isDissconnect, String msg)
  {
    if (isDissconnect) {
      // Dimmed whenever a mandatory legal text or a password change is pending.
      float disconnectOpacity = getCardOpacity();
      view.showProgressValue(R.drawable.whatsup_icon_disconnection, TranslationManager.getTranslation(StringDecoder.decode(1689728696289512766L)), disconnectOpacity);
      LegalUtils.Item card = new LegalUtils.Item(StringDecoder.decode(1689728601800232254L), msg, StringDecoder.decode(1689728597505264958L), StringDecoder.decode(1689728593210297662L), StringDecoder.decode(1689728588915330366L), 
        
        -1.0D, StringDecoder.decode(1689728584620363070L), null);
      


      view.showTypeProgress(card, StringDecoder.decode(1689728580325395774L), disconnectOpacity);
      view.hideLoading();
    }
  }
  
  /**
   * The header is added once, and then there is one card per story with the story as payload;
   * every card shares the header's opacity.
   */
  private void addStoryCards(ArrayList<WhatsupStory> stories) {
    if (!stories.isEmpty()) {
      float normalStoryOpacity = getCardOpacity();
      view.showProgressValue(R.drawable.whatsup_icon_posts, TranslationManager.getTranslation(StringDecoder.decode(1689727738511805758L)), normalStoryOpacity);
      for (WhatsupStory story : stories) {
        LegalUtils.Item normalStoryCard = new LegalUtils.Item(story.getImage(), story.getTitle(), story.getGroupImage(), story.getGroupName(), TranslationManager.getTranslation(StringDecoder.decode(1689727669792329022L)), 
        
          -1.0D, StringDecoder.decode(1689727592482917694L), story);
        


        view.showTypeProgress(normalStoryCard, StringDecoder.decode(1689727588187950398L), normalStoryOpacity);
      }

      view.hideLoading();
    }
  }
  
  /**
   * Process cards are the only ones that pass a real progress value, getPercent(), and a finish
   * date where the others pass -1.0 and a constant.
   */
  private void addProcessCards(ArrayList<com.valtevel.woworker.beans.Process> processes) {
    if (!processes.isEmpty()) {
      float normalProcessOpacity = getCardOpacity();
      view.showProgressValue(R.drawable.whatsup_icon_process, TranslationManager.getTranslation(StringDecoder.decode(1689728464361278782L)), normalProcessOpacity);
      for (com.valtevel.woworker.beans.Process process : processes) {
        LegalUtils.Item normalProcessCard = new LegalUtils.Item(process.getImage(), process.getName(), process.getGroupImage(), process.getGroupName(), StringDecoder.decode(1689728421411605822L), 
        
          process.getPercent(), process.getFinishDate(), process);
        


        view.showTypeProgress(normalProcessCard, StringDecoder.decode(1689728417116638526L), normalProcessOpacity);
      }
      
      view.hideLoading();
    }
  }

  /**
   * The same header-plus-cards pattern as stories, with a mandatory label chosen per survey as for
   * legal cards.
   */
  private void addSurveyCards(ArrayList<WhatsupSurvey> surveys) {
    if (!surveys.isEmpty()) {
      float normalSurveyOpacity = getCardOpacity();
      view.showProgressValue(R.drawable.grouppickercell_icon_surveys, TranslationManager.getTranslation(StringDecoder.decode(1689727888835661118L)), normalSurveyOpacity);
      for (WhatsupSurvey whatsupSurvey : surveys) {
        String pending = StringDecoder.decode(1689727854475922750L);
        if (whatsupSurvey.isMandatory()) {
          pending = TranslationManager.getTranslation(StringDecoder.decode(1689727850180955454L));
        }
        LegalUtils.Item normalSurveyCard = new LegalUtils.Item(whatsupSurvey.getImage(), whatsupSurvey.getTitle(), whatsupSurvey.getGroupImage(), whatsupSurvey.getGroupName(), pending, 
        
          -1.0D, StringDecoder.decode(1689727807231282494L), whatsupSurvey);
        


        view.showTypeProgress(normalSurveyCard, StringDecoder.decode(1689727802936315198L), normalSurveyOpacity);
      }

      view.hideLoading();
    }
  }




  private void addWorkingHoursCard(WorkingDayStatus whDayStatus)
  {
    // The card needs the status, a session with working hours enabled, working available, and the
    // current day not already planned; each failed guard silently adds nothing.
    if (whDayStatus != null)
    {
      float mandatoryOpacity = getCardOpacity();
      UserSession userSession = interactor.getUserData();
      
      if ((userSession != null) && (userSession.getConfig().isWorkingHoursEnabled()) && (whDayStatus.isWorkingAvailable()) && (!whDayStatus.isCurrentDayPlanned())) {
        String currentWorkinDay;
        // Picks the day string: with no interval, today formatted with one pattern; with an open
        // interval, that interval's day; with a closed interval, today with another pattern.
        if (whDayStatus.getInterval() == null) {
          Calendar calendar = Calendar.getInstance();
          currentWorkinDay = DateUtils.formatDate(calendar.getTime(), StringDecoder.decode(1689727532353375550L));
        } else if (whDayStatus.isIntervalOpen()) {
          currentWorkinDay = whDayStatus.getInterval().getDay();
        } else {
          Calendar calendar = Calendar.getInstance();
          currentWorkinDay = DateUtils.formatDate(calendar.getTime(), StringDecoder.decode(1689727485108735294L));
        }
        
        if (new StatusChecker(view.getContext()).check(0, 0))
        {
          String value = interactor.getPostponeTime();
          // Defaults to 0 when the stored value cannot be parsed or is null, so the five-minute
          // check passes; for example "abc" gives 0 and now - 0 > 300000.
          long postponedTime = 0L;
          try {
            postponedTime = Long.parseLong(value);
          } catch (Exception localException) {}
          // show the reminder at most once every five minutes
          if (System.currentTimeMillis() - postponedTime > 300000L)
          {
            // No reminder at all while the interactor's flag is set.
            if (!interactor.isFlagSet()) {
              Date currentDate = DateUtils.parseDate(currentWorkinDay, StringDecoder.decode(1689727437864095038L));
              int day = DateUtils.getDayOfWeek(currentDate);
              
              // The timeslots come from the config for the level that AppUtils.getPreviousLevel
              // returns for the parsed day of the week.
              for (Timeslot slot : whDayStatus.getConfig().getTimeslotsByDay(AppUtils.getPreviousLevel(day))) {
                Date date;
                // While clocked in, the slot's end time is checked; otherwise, below, its start
                // time.
                if (whDayStatus.isIntervalOpen()) {
                  date = slot.hourOutToCurrentDate();
                  boolean isCurrentTime = false;
                  // Worked time is the stored day total plus the open interval's elapsed seconds.
                  // For example, 28000 + 900 = 28900 exceeds a configured 28800 and forces the
                  // card even outside the time window.
                  long workingHoursDayTotal = whDayStatus.getDayTotal();
                  long elapsedOpenInterval = whDayStatus.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());
                  workingHoursDayTotal += elapsedOpenInterval;
                  

                  long dayTotalDuration = whDayStatus.getConfig().getTotalDayDuration(AppUtils.getPreviousLevel(day));
                  if (workingHoursDayTotal > dayTotalDuration) {
                    isCurrentTime = true;
                  }
                  // Also shown when now lies within five minutes either side of the slot's end
                  // time.
                  if ((DateUtils.isNowWithinMinutesBefore(5, date)) || (DateUtils.isNowWithinMinutesAfter(5, date))) {
                    isCurrentTime = true;
                  }
                  
                  if (isCurrentTime) {
                    view.showProgressValue(R.drawable.menu_icon_wh, TranslationManager.getTranslation(StringDecoder.decode(1689727390619454782L)), mandatoryOpacity);
                    LegalUtils.Item card = new LegalUtils.Item(StringDecoder.decode(1689727313310043454L), 
                    
                      TranslationManager.getTranslation(StringDecoder.decode(1689727309015076158L)), StringDecoder.decode(1689727197345926462L), StringDecoder.decode(1689727193050959166L), StringDecoder.decode(1689727188755991870L), 
                      
                      -1.0D, StringDecoder.decode(1689727184461024574L), null);
                    


                    view.showTypeProgress(card, StringDecoder.decode(1689727180166057278L), mandatoryOpacity);
                    view.hideLoading();
                    // break keeps this to at most one working-hours card per render, even if
                    // several slots match.
                    break;
                  }
                } else {
                  date = slot.hourInToCurrentDate();
                  if ((DateUtils.isNowWithinMinutesBefore(5, date)) || (DateUtils.isNowWithinMinutesAfter(5, date))) {
                    view.showProgressValue(R.drawable.menu_icon_wh, TranslationManager.getTranslation(StringDecoder.decode(1689727085676776766L)), mandatoryOpacity);
                    LegalUtils.Item card = new LegalUtils.Item(StringDecoder.decode(1689727008367365438L), 
                    
                              TranslationManager.getTranslation(StringDecoder.decode(1689727004072398142L)), StringDecoder.decode(1689726896698215742L), StringDecoder.decode(1689726892403248446L), StringDecoder.decode(1689726888108281150L), 
                              
                      -1.0D, StringDecoder.decode(1689726883813313854L), null);
                    


                    view.showTypeProgress(card, StringDecoder.decode(1689726879518346558L), mandatoryOpacity);
                    view.hideLoading();
                    break;
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns 0.3 when a mandatory legal text or a password change is pending, otherwise 1.0.
   */
  private float getCardOpacity()
  {
    float mandatoryOpacity = 1.0F;
    if ((hasMandatory) || (passwordRequired)) {
      mandatoryOpacity = 0.3F;
    }
    return mandatoryOpacity;
  }

  @Override
  public void hideEmpty()
  {
    // A non-empty primary text wins and is shown as HTML. Only when it is empty does the optional
    // summary snackbar appear, followed by showSuccess.
    String primaryText = buildPrimaryText();
    if (primaryText.isEmpty()) {
      String summaryText = buildSummaryText();
      if (!summaryText.isEmpty()) {
        view.showSnackbar(summaryText);
      }
      view.showSuccess();
    } else {
      view.showHtml(primaryText);
    }
  }

  private String buildPrimaryText()
  {
    String primaryText;
    // Only the first legal text is considered, and its mandatory flag picks which translated
    // template gets the title and app name.
    if (!whatsupData.getLegalTexts().isEmpty()) {
      Legal firstLegal = (Legal)whatsupData.getLegalTexts().get(0);
      if (firstLegal.isMandatory()) {
        primaryText = AppUtils.replaceNamedTokens(TranslationManager.getTranslation(StringDecoder.decode(1689726445726649662L)), firstLegal.getTitle(), view.getContext().getResources()
                .getString(R.string.app_name));
      } else {
        primaryText = AppUtils.replaceNamedTokens(TranslationManager.getTranslation(StringDecoder.decode(1689726286812859710L)), firstLegal.getTitle(), view.getContext().getResources()
                .getString(R.string.app_name));
      }
    }
    else if (passwordRequired) {
      primaryText = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689726170848742718L)), view.getContext().getResources()
              .getString(R.string.app_name));
    } else {
      // Passing true lets the call record postponements as a side effect, besides producing text.
      primaryText = buildPostponedSurveyText(true);
    }
    return primaryText;
  }

  private String buildSummaryText()
  {
    // Starts from a decoded default and appends the surveys text and then the stories text through
    // joinTexts.
    String summaryText = StringDecoder.decode(1689726785029066046L);
    

    String surveys = buildSurveysText();
    summaryText = joinTexts(summaryText, surveys);
    
    String stories = buildStoriesText();
    summaryText = joinTexts(summaryText, stories);
    
    return summaryText;
  }
  
  private String buildStoriesText() {
    String text = StringDecoder.decode(1689726763554229566L);
    if (!whatsupData.getWhatsupStories().isEmpty()) {
      text = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689726759259262270L)), view.getContext().getResources()
              .getString(R.string.app_name));
    }
    return text;
  }
  
  /**
   * The translated text is used as soon as one mandatory survey is found; otherwise the decoded
   * default is returned.
   */
  private String buildSurveysText() {
    String text = StringDecoder.decode(1689726608935406910L);
    if (!whatsupData.getSurveys().isEmpty()) {
      for (WhatsupSurvey survey : whatsupData.getSurveys()) {
        if (survey.isMandatory()) {
          text = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689726604640439614L)), view.getContext().getResources()
                  .getString(R.string.app_name));
          break;
        }
      }
    }
    return text;
  }
  
  /**
   * Walks the surveys. A mandatory survey with no record, or with a finished postpone window and
   * fewer than three postponements, stays postponable. One with three or more returns that
   * survey's blocking text at once. Records are written only when postpone is true, except that
   * unrecorded non-mandatory surveys always get a first record.
   */
  private String buildPostponedSurveyText(boolean postpone) {
    String text = StringDecoder.decode(1689726067769527614L);
    if (!whatsupData.getSurveys().isEmpty()) {
      PostponeSurvey postponeSurvey = interactor.getPostponeSurvey();
      
      for (WhatsupSurvey survey : whatsupData.getSurveys()) {
        if (survey.isMandatory()) {
          PostponeSurveyInfo postponeInfo = postponeSurvey.searchInfoSurveyById(survey.getId());
          
          // For example, a record with count 2 whose window has ended stays postponable, a record
          // with count 3 falls to the blocking branch below, and one inside its window does
          // nothing.
          if ((postponeInfo == null) || ((postponeInfo.timePostponeFinish(System.currentTimeMillis())) && (postponeInfo.getCountPostpone() < 3)))
          {
            if (postpone) {
              if (postponeInfo == null) {
                // The survey id must parse as an int; Integer.parseInt throws
                // NumberFormatException otherwise.
                postponeSurvey.addItem(new PostponeSurveyInfo(Integer.parseInt(survey.getId()), System.currentTimeMillis(), 1));
              }
              // count a new postponement only after ten minutes
              else if (System.currentTimeMillis() - postponeInfo.getTime() > 600000L) {
                // For example, count 2 becomes 3 and is saved, so a later call with the window
                // finished returns the blocking text.
                postponeInfo.setCountPostpone(postponeInfo.getCountPostpone() + 1);
                postponeInfo.setTime(System.currentTimeMillis());
              }
              
              // Saves the whole list, including the new or updated record.
              interactor.saveSurveyInfos(postponeSurvey.getList());
            }
          }
          else if (postponeInfo.getCountPostpone() >= 3) {
            return AppUtils.replaceNamedTokens(TranslationManager.getTranslation(StringDecoder.decode(1689726063474560318L)), survey.getTitle(), view.getContext()
              .getResources()
              .getString(R.string.app_name));
          }
        }
        else
        {
          PostponeSurveyInfo postponeInfo = postponeSurvey.searchInfoSurveyById(survey.getId());
          if (postponeInfo == null) {
            // Non-mandatory surveys only get a first record with count 1; later calls leave it
            // unchanged.
            postponeSurvey.addItem(new PostponeSurveyInfo(Integer.parseInt(survey.getId()), System.currentTimeMillis(), 1));
            interactor.saveSurveyInfos(postponeSurvey.getList());
          }
        }
      }
    }
    
    return text;
  }

  private String joinTexts(String stringOne, String stringTwo)
  {
    String joined = stringOne;
    String separator = StringDecoder.decode(1689726780734098750L);
    // The second separator is used only when both parts are non-empty; otherwise the default
    // separator goes between them, and stringTwo is still appended.
    if ((!TextUtils.isEmpty(stringOne)) && (!TextUtils.isEmpty(stringTwo))) {
      separator = StringDecoder.decode(1689726776439131454L);
    }
    joined = joined + separator + stringTwo;
    return joined;
  }

  @Override
  public void sendResult(String key, Object data)
  {
    // Taps pass when the key equals the first decoded key or no legal text is mandatory; every
    // other key shows retry while a mandatory legal is pending.
    if ((StringDecoder.decode(1689729185915784510L).equals(key)) || (!hasMandatory))
    {
      // The keys are tested with independent ifs, and each branch casts data to the payload type
      // of the card for its key, so data must match the key.
      if (StringDecoder.decode(1689729125786242366L).equals(key)) {
        String blockedMessage = getBlockedMessage();
        String postponedMessage = buildPostponedSurveyText(false);
        // The item opens only when neither the password block nor a postponed-survey block
        // applies; the password message takes precedence.
        if ((blockedMessage.isEmpty()) && (postponedMessage.isEmpty())) {
          WhatsupStory story = (WhatsupStory)data;
          view.showMessage(story.getId());
        } else if (!blockedMessage.isEmpty()) {
          view.showHtml(blockedMessage);
        } else {
          view.showHtml(postponedMessage);
        }
      }
      // Survey taps check only the password block, not the postponed-survey block.
      if (StringDecoder.decode(1689729069951667518L).equals(key)) {
        String blockedMessage = getBlockedMessage();
        if (TextUtils.isEmpty(blockedMessage)) {
          WhatsupSurvey survey = (WhatsupSurvey)data;
          view.showDescription(survey.getId());
        } else {
          view.showHtml(blockedMessage);
        }
      }
      if (StringDecoder.decode(1689729005527158078L).equals(key)) {
        String blockedMessage = getBlockedMessage();
        if (TextUtils.isEmpty(blockedMessage)) {
          UserSession session = interactor.getUserData();
          // Opens the working-hours detail with the stored status and the current session, which
          // may be null.
          view.showDetail(whatsupData.getWorkingHoursStatus(), session);
        } else {
          view.showHtml(blockedMessage);
        }
      }
      if (StringDecoder.decode(1689728911037877566L).equals(key)) {
        Legal legal = (Legal)data;
        // Wraps the single legal text in a list because showLegals takes a list.
        ArrayList<Legal> legals = new ArrayList<>();
        legals.add(legal);
        view.showLegals(legals);
      }
      
      
      if (StringDecoder.decode(1689728850908335422L).equals(key)) {
        view.dismiss();
      }
      // Process taps follow the same three-way choice as story taps.
      if (StringDecoder.decode(1689728765008989502L).equals(key)) {
        String blockedMessage = getBlockedMessage();
        String postponedMessage = buildPostponedSurveyText(false);
        if ((blockedMessage.isEmpty()) && (postponedMessage.isEmpty())) {
          com.valtevel.woworker.beans.Process process = (com.valtevel.woworker.beans.Process)data;
          view.showUrl(process.getId());
        } else if (!blockedMessage.isEmpty()) {
          view.showHtml(blockedMessage);
        } else {
          view.showHtml(postponedMessage);
        }
      }
    } else {
      view.showRetry();
    }
  }
  
  @Override
  public void restoreState(Bundle savedStated) {
    // A null bundle leaves the current data unchanged.
    if (savedStated != null) {
      // Only whatsupData is restored; the flags and fallback title are rebuilt on the next
      // hideProgress.
      whatsupData = ((WhatsupHomeResponse)savedStated.getSerializable(StringDecoder.decode(1689729258930228542L)));
    }
  }
  
  @Override
  public void errorService(HappyException e) {
    // Passes interactor errors straight to the view.
    view.errorService(e);
  }
  
  @Override
  public Activity getActivity() {
    return view.getActivity();
  }
}

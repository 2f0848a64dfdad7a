/*
 * Binds the fragment_settings layout: a LinearLayout root and forty required children. Twenty-five
 * of these are TextViewCF items; the rest are two SwitchCF toggles, a Spinner, one RelativeLayout,
 * one ImageView, one plain TextView and nine LinearLayout containers. inflate builds the tree and
 * hands its root to bind. bind searches for each child in a fixed order, stops at the first one
 * absent, and otherwise passes all of them to the private constructor. The constructor stores them
 * in final fields, so one binding reaches every view without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binding class for the <code>fragment_settings.xml</code> layout resource file.
 */
public final class SettingsBinding2 {
  /**
   * Private; getRoot returns this same view, the one bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF addSession;

  /**
   * allowChat and allowFingerprint are the only SwitchCF fields; the cast in bind needs the views
   * under allow_chat and allow_fingerprint to be of that class.
   */
  @NonNull
  public final SwitchCF allowChat;

  @NonNull
  public final SwitchCF allowFingerprint;

  /**
   * Id: R.id.block_user
   */
  @NonNull
  public final TextViewCF blockUser;

  @NonNull
  public final TextViewCF changeLanguage;

  @NonNull
  public final TextViewCF changePassword;

  /**
   * Id: R.id.change_security_pin
   */
  @NonNull
  public final TextViewCF changeSecurityPin;

  @NonNull
  public final TextViewCF cleanCache;

  /**
   * Id: R.id.digital_disconnection
   */
  @NonNull
  public final TextViewCF digitalDisconnection;

  @NonNull
  public final TextViewCF help;

  @NonNull
  public final TextViewCF homeContent;

  /**
   * Each LinearLayout container is searched from the root, so a child view is found whether or not
   * it is nested in one of them.
   */
  @NonNull
  public final LinearLayout layoutChangeSession;

  /**
   * Id: R.id.layout_documents
   */
  @NonNull
  public final TextViewCF layoutDocuments;

  /**
   * Id: R.id.layout_favourites
   */
  @NonNull
  public final TextViewCF layoutFavourites;

  /**
   * layoutFingerprint and allowFingerprint are looked up independently; bind does not check that
   * the switch sits inside this layout.
   */
  @NonNull
  public final LinearLayout layoutFingerprint;

  @NonNull
  public final LinearLayout layoutLegal;

  @NonNull
  public final LinearLayout layoutNotificationPush;

  @NonNull
  public final LinearLayout layoutOthers;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutSecurity;

  @NonNull
  public final LinearLayout layoutSessions;

  /**
   * The one RelativeLayout child; its declared type must match the layout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAutoplayVideo;

  /**
   * Id: R.id.multimediaContent
   */
  @NonNull
  public final TextViewCF multimediaContent;

  /**
   * Id: R.id.passwordExpiration
   */
  @NonNull
  public final TextViewCF passwordExpiration;

  /**
   * Id: R.id.protected_apps
   */
  @NonNull
  public final LinearLayout protectedApps;

  /**
   * Id: R.id.protected_apps_icon
   */
  @NonNull
  public final ImageView protectedAppsIcon;

  /**
   * Id: R.id.protected_apps_info
   */
  @NonNull
  public final TextViewCF protectedAppsInfo;

  /**
   * Id: R.id.protected_apps_title
   */
  @NonNull
  public final TextViewCF protectedAppsTitle;

  /**
   * Id: R.id.remove_account
   */
  @NonNull
  public final TextView removeAccount;

  @NonNull
  public final TextViewCF reviewLegal;

  @NonNull
  public final TextViewCF setupNotifications;

  /**
   * The only Spinner; it is bound like the rest and is required, so a layout without
   * sp_autoplay_option cannot be bound.
   */
  @NonNull
  public final Spinner spAutoplayOption;

  @NonNull
  public final TextViewCF titleAutoplay;

  /**
   * Id: R.id.title_legal
   */
  @NonNull
  public final TextViewCF titleLegal;

  @NonNull
  public final TextViewCF titleNoti;

  @NonNull
  public final TextViewCF titleOther;

  /**
   * Id: R.id.title_private_data
   */
  @NonNull
  public final TextViewCF titlePrivateData;

  @NonNull
  public final TextViewCF titleSecurity;

  @NonNull
  public final TextViewCF titleSession;

  @NonNull
  public final TextViewCF version;

  /**
   * Takes the root and forty children by position. Twenty-five parameters share the TextViewCF
   * type, so a reorder here that is not matched in bind's call and in the assignments below would
   * still compile but wire views to the wrong fields.
   */
  private SettingsBinding2(@NonNull LinearLayout rootView, @NonNull TextViewCF addSession,
      @NonNull SwitchCF allowChat, @NonNull SwitchCF allowFingerprint,
      @NonNull TextViewCF blockUser, @NonNull TextViewCF changeLanguage,
      @NonNull TextViewCF changePassword, @NonNull TextViewCF changeSecurityPin,
      @NonNull TextViewCF cleanCache, @NonNull TextViewCF digitalDisconnection,
      @NonNull TextViewCF help, @NonNull TextViewCF homeContent,
      @NonNull LinearLayout layoutChangeSession, @NonNull TextViewCF layoutDocuments,
      @NonNull TextViewCF layoutFavourites, @NonNull LinearLayout layoutFingerprint,
      @NonNull LinearLayout layoutLegal, @NonNull LinearLayout layoutNotificationPush,
      @NonNull LinearLayout layoutOthers, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout layoutSecurity, @NonNull LinearLayout layoutSessions,
      @NonNull RelativeLayout llAutoplayVideo, @NonNull TextViewCF multimediaContent,
      @NonNull TextViewCF passwordExpiration, @NonNull LinearLayout protectedApps,
      @NonNull ImageView protectedAppsIcon, @NonNull TextViewCF protectedAppsInfo,
      @NonNull TextViewCF protectedAppsTitle, @NonNull TextView removeAccount,
      @NonNull TextViewCF reviewLegal, @NonNull TextViewCF setupNotifications,
      @NonNull Spinner spAutoplayOption, @NonNull TextViewCF titleAutoplay,
      @NonNull TextViewCF titleLegal, @NonNull TextViewCF titleNoti,
      @NonNull TextViewCF titleOther, @NonNull TextViewCF titlePrivateData,
      @NonNull TextViewCF titleSecurity, @NonNull TextViewCF titleSession,
      @NonNull TextViewCF version) {
    this.rootView = rootView;
    this.addSession = addSession;
    this.allowChat = allowChat;
    this.allowFingerprint = allowFingerprint;
    this.blockUser = blockUser;
    this.changeLanguage = changeLanguage;
    this.changePassword = changePassword;
    this.changeSecurityPin = changeSecurityPin;
    this.cleanCache = cleanCache;
    this.digitalDisconnection = digitalDisconnection;
    this.help = help;
    this.homeContent = homeContent;
    this.layoutChangeSession = layoutChangeSession;
    this.layoutDocuments = layoutDocuments;
    this.layoutFavourites = layoutFavourites;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutLegal = layoutLegal;
    this.layoutNotificationPush = layoutNotificationPush;
    this.layoutOthers = layoutOthers;
    this.layoutPassword = layoutPassword;
    this.layoutSecurity = layoutSecurity;
    this.layoutSessions = layoutSessions;
    this.llAutoplayVideo = llAutoplayVideo;
    this.multimediaContent = multimediaContent;
    this.passwordExpiration = passwordExpiration;
    this.protectedApps = protectedApps;
    this.protectedAppsIcon = protectedAppsIcon;
    this.protectedAppsInfo = protectedAppsInfo;
    this.protectedAppsTitle = protectedAppsTitle;
    this.removeAccount = removeAccount;
    this.reviewLegal = reviewLegal;
    this.setupNotifications = setupNotifications;
    this.spAutoplayOption = spAutoplayOption;
    this.titleAutoplay = titleAutoplay;
    this.titleLegal = titleLegal;
    this.titleNoti = titleNoti;
    this.titleOther = titleOther;
    this.titlePrivateData = titlePrivateData;
    this.titleSecurity = titleSecurity;
    this.titleSession = titleSession;
    this.version = version;
  }

  /**
   * Returns the same view object passed to bind, so adding it to a hierarchy or reading it again
   * needs no new search.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the inflater use parent for layout params while still
    // returning the inflated LinearLayout; attaching here would return parent, which bind would
    // then search and cast.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding2 bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Because id is reassigned just before each search, the block exits with id on the failed
    // step. If add_session through clean_cache are found but digital_disconnection is missing, id
    // is R.id.digital_disconnection and the thirty-one later views are never searched.
    missingId: {
      id = R.id.add_session;
      // Each id appears twice per step, in the assignment and in the search; both must name the
      // same resource or the message reports a view other than the one that failed.
      TextViewCF addSession = ViewBindings.findChildViewById(rootView, R.id.add_session);
      if (addSession == null) {
        break missingId;
      }

      id = R.id.allow_chat;
      SwitchCF allowChat = ViewBindings.findChildViewById(rootView, R.id.allow_chat);
      if (allowChat == null) {
        break missingId;
      }

      id = R.id.allow_fingerprint;
      SwitchCF allowFingerprint = ViewBindings.findChildViewById(rootView, R.id.allow_fingerprint);
      if (allowFingerprint == null) {
        break missingId;
      }

      id = R.id.block_user;
      TextViewCF blockUser = ViewBindings.findChildViewById(rootView, R.id.block_user);
      if (blockUser == null) {
        break missingId;
      }

      // changeLanguage and changePassword use camelCase ids while neighbours use snake_case; the
      // field names are camelCase either way, so the field name alone does not show which id is
      // searched.
      id = R.id.changeLanguage;
      TextViewCF changeLanguage = ViewBindings.findChildViewById(rootView, R.id.changeLanguage);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.changePassword;
      TextViewCF changePassword = ViewBindings.findChildViewById(rootView, R.id.changePassword);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_security_pin;
      TextViewCF changeSecurityPin = ViewBindings.findChildViewById(rootView, R.id.change_security_pin);
      if (changeSecurityPin == null) {
        break missingId;
      }

      id = R.id.clean_cache;
      TextViewCF cleanCache = ViewBindings.findChildViewById(rootView, R.id.clean_cache);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.digital_disconnection;
      TextViewCF digitalDisconnection = ViewBindings.findChildViewById(rootView, R.id.digital_disconnection);
      if (digitalDisconnection == null) {
        break missingId;
      }

      id = R.id.help;
      TextViewCF help = ViewBindings.findChildViewById(rootView, R.id.help);
      if (help == null) {
        break missingId;
      }

      id = R.id.homeContent;
      TextViewCF homeContent = ViewBindings.findChildViewById(rootView, R.id.homeContent);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.layout_change_session;
      // Containers are required just like leaf views: if layout_change_session is absent, bind
      // fails here even though all eleven earlier views were found.
      LinearLayout layoutChangeSession = ViewBindings.findChildViewById(rootView, R.id.layout_change_session);
      if (layoutChangeSession == null) {
        break missingId;
      }

      id = R.id.layout_documents;
      // layout_documents and layout_favourites are bound as TextViewCF, not LinearLayout; the
      // declared type, not the wording of the id, decides the cast.
      TextViewCF layoutDocuments = ViewBindings.findChildViewById(rootView, R.id.layout_documents);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layout_favourites;
      TextViewCF layoutFavourites = ViewBindings.findChildViewById(rootView, R.id.layout_favourites);
      if (layoutFavourites == null) {
        break missingId;
      }

      id = R.id.layout_fingerprint;
      LinearLayout layoutFingerprint = ViewBindings.findChildViewById(rootView, R.id.layout_fingerprint);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.layout_legal;
      LinearLayout layoutLegal = ViewBindings.findChildViewById(rootView, R.id.layout_legal);
      if (layoutLegal == null) {
        break missingId;
      }

      id = R.id.layout_notification_push;
      // Order matters only for the report: if layout_legal and layout_notification_push are both
      // absent, the block exits at layout_legal and this search never runs.
      LinearLayout layoutNotificationPush = ViewBindings.findChildViewById(rootView, R.id.layout_notification_push);
      if (layoutNotificationPush == null) {
        break missingId;
      }

      id = R.id.layout_others;
      LinearLayout layoutOthers = ViewBindings.findChildViewById(rootView, R.id.layout_others);
      if (layoutOthers == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, R.id.layoutPassword);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_security;
      LinearLayout layoutSecurity = ViewBindings.findChildViewById(rootView, R.id.layout_security);
      if (layoutSecurity == null) {
        break missingId;
      }

      id = R.id.layout_sessions;
      LinearLayout layoutSessions = ViewBindings.findChildViewById(rootView, R.id.layout_sessions);
      if (layoutSessions == null) {
        break missingId;
      }

      id = R.id.ll_autoplay_video;
      RelativeLayout llAutoplayVideo = ViewBindings.findChildViewById(rootView, R.id.ll_autoplay_video);
      if (llAutoplayVideo == null) {
        break missingId;
      }

      id = R.id.multimediaContent;
      TextViewCF multimediaContent = ViewBindings.findChildViewById(rootView, R.id.multimediaContent);
      if (multimediaContent == null) {
        break missingId;
      }

      id = R.id.passwordExpiration;
      // passwordExpiration is a TextViewCF under a camelCase id, checked after multimediaContent;
      // both must exist before the protected_apps group is searched.
      TextViewCF passwordExpiration = ViewBindings.findChildViewById(rootView, R.id.passwordExpiration);
      if (passwordExpiration == null) {
        break missingId;
      }

      id = R.id.protected_apps;
      // The four protected_apps lookups are separate and all required; a layout lacking this group
      // fails at protected_apps, and the icon, info and title searches are never reached.
      LinearLayout protectedApps = ViewBindings.findChildViewById(rootView, R.id.protected_apps);
      if (protectedApps == null) {
        break missingId;
      }

      id = R.id.protected_apps_icon;
      // protectedAppsIcon is the only ImageView here; a view with this id of another class throws
      // ClassCastException at this assignment.
      ImageView protectedAppsIcon = ViewBindings.findChildViewById(rootView, R.id.protected_apps_icon);
      if (protectedAppsIcon == null) {
        break missingId;
      }

      id = R.id.protected_apps_info;
      TextViewCF protectedAppsInfo = ViewBindings.findChildViewById(rootView, R.id.protected_apps_info);
      if (protectedAppsInfo == null) {
        break missingId;
      }

      id = R.id.protected_apps_title;
      TextViewCF protectedAppsTitle = ViewBindings.findChildViewById(rootView, R.id.protected_apps_title);
      if (protectedAppsTitle == null) {
        break missingId;
      }

      id = R.id.remove_account;
      // removeAccount is declared as a plain TextView, unlike the TextViewCF items around it, so
      // the field offers only the TextView API.
      TextView removeAccount = ViewBindings.findChildViewById(rootView, R.id.remove_account);
      if (removeAccount == null) {
        break missingId;
      }

      id = R.id.review_legal;
      TextViewCF reviewLegal = ViewBindings.findChildViewById(rootView, R.id.review_legal);
      if (reviewLegal == null) {
        break missingId;
      }

      id = R.id.setupNotifications;
      TextViewCF setupNotifications = ViewBindings.findChildViewById(rootView, R.id.setupNotifications);
      if (setupNotifications == null) {
        break missingId;
      }

      id = R.id.sp_autoplay_option;
      Spinner spAutoplayOption = ViewBindings.findChildViewById(rootView, R.id.sp_autoplay_option);
      if (spAutoplayOption == null) {
        break missingId;
      }

      id = R.id.title_autoplay;
      // The title lookups from here to title_session run in the order listed, and only the
      // earliest missing one is reported. For example, title_legal is named when both title_legal
      // and title_other are absent.
      TextViewCF titleAutoplay = ViewBindings.findChildViewById(rootView, R.id.title_autoplay);
      if (titleAutoplay == null) {
        break missingId;
      }

      id = R.id.title_legal;
      TextViewCF titleLegal = ViewBindings.findChildViewById(rootView, R.id.title_legal);
      if (titleLegal == null) {
        break missingId;
      }

      id = R.id.title_noti;
      TextViewCF titleNoti = ViewBindings.findChildViewById(rootView, R.id.title_noti);
      if (titleNoti == null) {
        break missingId;
      }

      id = R.id.title_other;
      TextViewCF titleOther = ViewBindings.findChildViewById(rootView, R.id.title_other);
      if (titleOther == null) {
        break missingId;
      }

      id = R.id.title_private_data;
      TextViewCF titlePrivateData = ViewBindings.findChildViewById(rootView, R.id.title_private_data);
      if (titlePrivateData == null) {
        break missingId;
      }

      id = R.id.title_security;
      TextViewCF titleSecurity = ViewBindings.findChildViewById(rootView, R.id.title_security);
      if (titleSecurity == null) {
        break missingId;
      }

      id = R.id.title_session;
      TextViewCF titleSession = ViewBindings.findChildViewById(rootView, R.id.title_session);
      if (titleSession == null) {
        break missingId;
      }

      id = R.id.version;
      // version is the last of forty lookups; passing it means every child exists, so the
      // constructor call below receives no null.
      TextViewCF version = ViewBindings.findChildViewById(rootView, R.id.version);
      if (version == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list; the root cast needs a
      // LinearLayout, otherwise ClassCastException follows even after all children were found.
      return new SettingsBinding2((LinearLayout) rootView, addSession, allowChat, allowFingerprint,
          blockUser, changeLanguage, changePassword, changeSecurityPin, cleanCache,
          digitalDisconnection, help, homeContent, layoutChangeSession, layoutDocuments,
          layoutFavourites, layoutFingerprint, layoutLegal, layoutNotificationPush, layoutOthers,
          layoutPassword, layoutSecurity, layoutSessions, llAutoplayVideo, multimediaContent,
          passwordExpiration, protectedApps, protectedAppsIcon, protectedAppsInfo,
          protectedAppsTitle, removeAccount, reviewLegal, setupNotifications, spAutoplayOption,
          titleAutoplay, titleLegal, titleNoti, titleOther, titlePrivateData, titleSecurity,
          titleSession, version);
    }
    // With id left on the first missing view, getResourceName yields its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate declare nothing; a layout
    // missing any of the forty views fails on the first bind rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

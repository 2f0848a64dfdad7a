/*
 * Maps the views of the document detail screen layout to typed final fields, so callers can reach
 * each one without their own lookups. An instance comes from inflate, which inflates
 * R.layout.activity_detail_document and adds it to a parent only on request, or from bind, which
 * takes a root that is already inflated. Either way bind does the work: it looks up all
 * twenty-four child ids in a fixed order and throws a NullPointerException naming the first absent
 * one. A returned instance therefore has no null fields, and none of them change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only place instances are created.
 */
public final class ActivityDetailDocumentBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final TextView favouriteText;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutFavourite;

  @NonNull
  public final LinearLayout layoutOpen;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final TextView mailText;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final TextView openText;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  /**
   * This is the androidx appcompat Toolbar, so a view with this id that is declared as another
   * Toolbar class fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Many parameters share a type, such as the ImageView and TextView pairs, so a change in
   * parameter order would still compile but would attach fields to the wrong views; the call at
   * the end of bind must keep the same order.
   */
  private ActivityDetailDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull TextView deleteText,
      @NonNull LinearLayout documentContainer, @NonNull ImageView documentImage,
      @NonNull TextView documentTitle, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadText, @NonNull LinearLayout emptyView,
      @NonNull ImageView favouriteIcon, @NonNull TextView favouriteText,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutDownload,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutFavourite,
      @NonNull LinearLayout layoutOpen, @NonNull LinearLayout layoutShare,
      @NonNull ImageView mailIcon, @NonNull TextView mailText, @NonNull ImageView openIcon,
      @NonNull TextView openText, @NonNull LinearLayout optionsContainer,
      @NonNull ImageView shareIcon, @NonNull TextView shareText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.documentContainer = documentContainer;
    this.documentImage = documentImage;
    this.documentTitle = documentTitle;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.emptyView = emptyView;
    this.favouriteIcon = favouriteIcon;
    this.favouriteText = favouriteText;
    this.layoutDelete = layoutDelete;
    this.layoutDownload = layoutDownload;
    this.layoutEmail = layoutEmail;
    this.layoutFavourite = layoutFavourite;
    this.layoutOpen = layoutOpen;
    this.layoutShare = layoutShare;
    this.mailIcon = mailIcon;
    this.mailText = mailText;
    this.openIcon = openIcon;
    this.openText = openText;
    this.optionsContainer = optionsContainer;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the very view passed to bind, with no new lookup, typed as the layout's root class.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a container and
   * the caller must place getRoot() into the hierarchy itself.
   */
  @NonNull
  public static ActivityDetailDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityDetailDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. A non-null parent still supplies layout params for the root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_detail_document, parent, false);
    if (attachToParent) {
      // Adding here, after inflation, leaves root pointing at the layout's view, so bind below
      // still gets the right tree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException, and each id
   * must resolve to a view of the class it is cast to.
   */
  @NonNull
  public static ActivityDetailDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup leave with one break and fall through to the
    // single throw after the block, so the throw is written only once.
    missingId: {
      id = R.id.delete_icon;
      // If a view has this id but a different class, the cast throws ClassCastException instead of
      // the missing-view error.
      ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete_icon);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.delete_text);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.document_container;
      LinearLayout documentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.document_container);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.document_image;
      ImageView documentImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.document_image);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.document_title;
      TextView documentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.document_title);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.download_icon);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, R.id.download_text);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favourite_icon;
      ImageView favouriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.favourite_icon);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.favourite_text;
      TextView favouriteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.favourite_text);
      if (favouriteText == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_delete);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_download);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_email);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_favourite;
      LinearLayout layoutFavourite = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_favourite);
      if (layoutFavourite == null) {
        break missingId;
      }

      id = R.id.layout_open;
      LinearLayout layoutOpen = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_open);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_share);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mail_icon);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_text;
      TextView mailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.mail_text);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.open_icon;
      ImageView openIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.open_icon);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.open_text;
      TextView openText = (TextView) ViewBindings.findChildViewById(rootView, R.id.open_text);
      if (openText == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.options_container);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.share_icon);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = (TextView) ViewBindings.findChildViewById(rootView, R.id.share_text);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views; the cast of rootView is
      // the last check.
      return new ActivityDetailDocumentBinding((ConstraintLayout) rootView, deleteIcon, deleteText,
          documentContainer, documentImage, documentTitle, downloadIcon, downloadText, emptyView,
          favouriteIcon, favouriteText, layoutDelete, layoutDownload, layoutEmail, layoutFavourite,
          layoutOpen, layoutShare, mailIcon, mailText, openIcon, openText, optionsContainer,
          shareIcon, shareText, toolbar);
    }
    // id still holds the constant of the lookup that failed. For example, if delete_text and
    // toolbar were both missing, the break at delete_text comes first, so only delete_text is
    // named and toolbar is never looked up. getResourceName gives the full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

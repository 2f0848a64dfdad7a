/*
 * Binds the views of one document row: title, owner name, date, size, an icon, an open label, and
 * a row of action icons for delete, download, email, favourite and share inside an options
 * container. inflate builds the row under a given parent and passes it to bind. bind finds all
 * fourteen children in a fixed order and returns a binding only if every one is present. The
 * fields are final, so a binding stays attached to the one row it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the "item_document" layout.
 */
public final class ItemDocumentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconFavourite;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutOptionsContainer;

  @NonNull
  public final TextViewCF nameUser;

  @NonNull
  public final TextViewCF size;

  @NonNull
  public final TextViewCF textOpen;

  @NonNull
  public final TextViewCF title;

  /**
   * Arguments must arrive in this order, which matches both the field list and the call in bind.
   * Swapping two of the same type, such as two ImageView icons, would still compile but wire the
   * wrong views.
   */
  private ItemDocumentBinding(@NonNull RelativeLayout rootView, @NonNull TextViewCF date,
      @NonNull ImageView icon, @NonNull ImageView iconDelete, @NonNull ImageView iconDownload,
      @NonNull ImageView iconEmail, @NonNull ImageView iconFavourite, @NonNull ImageView iconShare,
      @NonNull RelativeLayout layout, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutOptionsContainer, @NonNull TextViewCF nameUser,
      @NonNull TextViewCF size, @NonNull TextViewCF textOpen, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.iconDelete = iconDelete;
    this.iconDownload = iconDownload;
    this.iconEmail = iconEmail;
    this.iconFavourite = iconFavourite;
    this.iconShare = iconShare;
    this.layout = layout;
    this.layoutOptions = layoutOptions;
    this.layoutOptionsContainer = layoutOptionsContainer;
    this.nameUser = nameUser;
    this.size = size;
    this.textOpen = textOpen;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With false, the inflater returns the row root
    // that bind expects. Attachment, when requested, is the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before the lookup, so the first failing lookup leaves its
    // view's ID for the exception.
    int id;
    missingId: {
      id = R.id.date;
      TextViewCF date = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the import, giving the same icon ID.
      id = com.ecoveritas.veritaspeople.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_downdload;
      ImageView iconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.icon_email;
      ImageView iconEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_favourite;
      ImageView iconFavourite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFavourite == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      // This layout child is looked up like any other and is separate from the root, which is only
      // cast at the end.
      id = R.id.layout;
      RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_options_container;
      LinearLayout layoutOptionsContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionsContainer == null) {
        break missingId;
      }

      id = R.id.name_user;
      TextViewCF nameUser = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.size;
      TextViewCF size = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.text_open;
      TextViewCF textOpen = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (textOpen == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root must be a RelativeLayout for
      // this cast to pass.
      return new ItemDocumentBinding((RelativeLayout) rootView, date, icon, iconDelete,
          iconDownload, iconEmail, iconFavourite, iconShare, layout, layoutOptions,
          layoutOptionsContainer, nameUser, size, textOpen, title);
    }
    // Example: if a row lacks the share icon, the first six lookups pass, id is R.id.icon_share,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

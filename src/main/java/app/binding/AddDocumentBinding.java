/*
 * Builds the add-document screen from activity_add_document and exposes its widgets as public
 * final fields. Both inflate overloads create the view tree and hand its root to bind. bind looks
 * up the seven required children by id and keeps them, along with the root, in a new binding.
 * Callers use the fields to reach widgets and put getRoot() on screen. If a required child is
 * missing, bind throws a NullPointerException that names its id, so bind either returns a fully
 * filled binding or none at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class AddDocumentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF addDocument;

  @NonNull
  public final ButtonView buttonSave;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCF documentName;

  @NonNull
  public final ImageView imageDocument;

  @NonNull
  public final TextViewCF textPlaceholder;

  @NonNull
  public final EditText titleDocument;

  @NonNull
  public final Toolbar toolbar;

  private AddDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF addDocument,
      @NonNull ButtonView buttonSave, @NonNull ConstraintLayout container,
      @NonNull TextViewCF documentName, @NonNull ImageView imageDocument,
      @NonNull TextViewCF textPlaceholder, @NonNull EditText titleDocument,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addDocument = addDocument;
    this.buttonSave = buttonSave;
    this.container = container;
    this.documentName = documentName;
    this.imageDocument = imageDocument;
    this.textPlaceholder = textPlaceholder;
    this.titleDocument = titleDocument;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone tree: with a null parent the inflated root gets no layout params
    // from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach true would return the parent
    // instead of the layout root, and bind needs the root. A non-null parent still supplies the
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_add_document, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line dereferences null and throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // id always holds the last id tried, so after a break it identifies the child that was not
    // found and feeds the error message below.
    missingId: {
      id = R.id.add_document;
      TextViewCF addDocument = ViewBindings.findChildViewById(rootView, id);
      if (addDocument == null) {
        break missingId;
      }

      id = R.id.button_save;
      ButtonView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. It runs after
      // the first two lookups, so a layout missing add_document or button_save reports that
      // missing id first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.document_name;
      TextViewCF documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.image_document;
      ImageView imageDocument = ViewBindings.findChildViewById(rootView, id);
      if (imageDocument == null) {
        break missingId;
      }

      id = R.id.text_placeholder;
      TextViewCF textPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholder == null) {
        break missingId;
      }

      id = R.id.title_document;
      EditText titleDocument = ViewBindings.findChildViewById(rootView, id);
      if (titleDocument == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time here. rootView and container therefore end up as the same
      // view, held under two types.
      return new AddDocumentBinding((ConstraintLayout) rootView, addDocument, buttonSave, container,
          documentName, imageDocument, textPlaceholder, titleDocument, toolbar);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, a missing toolbar produces a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dashboard header layout, exposing four LinearLayout sections and three mailbox rows
 * (procedure, target, type), each made of a text view, an icon and a title. inflate creates the
 * layout, optionally adds it to a parent, and then calls bind. bind resolves thirteen children in
 * a fixed order and stops at the first absent one. It then throws with that view's resource name,
 * so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DashboardHeaderViewContainerBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the root once and passes it for both.
   */
  public final RelativeLayout container;

  /**
   * Bound to R.id.layout_counter_box. The four LinearLayout fields put the layout_ prefix on their
   * IDs, and procedureLayout and targetLayout reverse the word order, so search the XML by ID
   * rather than by field name.
   */
  public final LinearLayout counterBox;

  public final LinearLayout counterInfo;

  public final LinearLayout procedureLayout;

  public final LinearLayout targetLayout;

  /**
   * The three mailbox groups follow one ID pattern, name, name_icon and name_title, giving a
   * TextView, an ImageView and a TextViewCF for each.
   */
  public final TextView mailboxProcedure;

  public final ImageView mailboxProcedureIcon;

  public final TextViewCF mailboxProcedureTitle;

  public final TextView mailboxTarget;

  public final ImageView mailboxTargetIcon;

  public final TextViewCF mailboxTargetTitle;

  public final TextView mailboxType;

  public final ImageView mailboxTypeIcon;

  public final TextViewCF mailboxTypeTitle;

  private DashboardHeaderViewContainerBinding(RelativeLayout rootView, RelativeLayout container,
      LinearLayout counterBox, LinearLayout counterInfo, LinearLayout procedureLayout,
      LinearLayout targetLayout, TextView mailboxProcedure, ImageView mailboxProcedureIcon,
      TextViewCF mailboxProcedureTitle, TextView mailboxTarget, ImageView mailboxTargetIcon,
      TextViewCF mailboxTargetTitle, TextView mailboxType, ImageView mailboxTypeIcon,
      TextViewCF mailboxTypeTitle) {
    this.rootView = rootView;
    this.container = container;
    this.counterBox = counterBox;
    this.counterInfo = counterInfo;
    this.procedureLayout = procedureLayout;
    this.targetLayout = targetLayout;
    this.mailboxProcedure = mailboxProcedure;
    this.mailboxProcedureIcon = mailboxProcedureIcon;
    this.mailboxProcedureTitle = mailboxProcedureTitle;
    this.mailboxTarget = mailboxTarget;
    this.mailboxTargetIcon = mailboxTargetIcon;
    this.mailboxTargetTitle = mailboxTargetTitle;
    this.mailboxType = mailboxType;
    this.mailboxTypeIcon = mailboxTypeIcon;
    this.mailboxTypeTitle = mailboxTypeTitle;
  }

  public static DashboardHeaderViewContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header's own root; attaching is done
    // explicitly afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_header_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardHeaderViewContainerBinding bind(View rootView) {
    int id;
    // id is reassigned before every search, so a break leaves it holding the ID of the first child
    // that could not be found.
    missingId: {
      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown before any child lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.layout_counter_box;
      // findChildViewById searches the root's descendants and returns null when none has the ID; a
      // match of another view class fails this assignment with ClassCastException.
      LinearLayout counterBox = ViewBindings.findChildViewById(rootView, id);
      if (counterBox == null) {
        break missingId;
      }

      id = R.id.layout_counter_info;
      LinearLayout counterInfo = ViewBindings.findChildViewById(rootView, id);
      if (counterInfo == null) {
        break missingId;
      }

      id = R.id.layout_procedure;
      LinearLayout procedureLayout = ViewBindings.findChildViewById(rootView, id);
      if (procedureLayout == null) {
        break missingId;
      }

      id = R.id.layout_target;
      LinearLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.mailbox_procedure;
      TextView mailboxProcedure = ViewBindings.findChildViewById(rootView, id);
      if (mailboxProcedure == null) {
        break missingId;
      }

      id = R.id.mailbox_procedure_icon;
      ImageView mailboxProcedureIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailboxProcedureIcon == null) {
        break missingId;
      }

      id = R.id.mailbox_procedure_title;
      TextViewCF mailboxProcedureTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailboxProcedureTitle == null) {
        break missingId;
      }

      id = R.id.mailbox_target;
      TextView mailboxTarget = ViewBindings.findChildViewById(rootView, id);
      if (mailboxTarget == null) {
        break missingId;
      }

      id = R.id.mailbox_target_icon;
      ImageView mailboxTargetIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailboxTargetIcon == null) {
        break missingId;
      }

      id = R.id.mailbox_target_title;
      TextViewCF mailboxTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailboxTargetTitle == null) {
        break missingId;
      }

      id = R.id.mailbox_type;
      TextView mailboxType = ViewBindings.findChildViewById(rootView, id);
      if (mailboxType == null) {
        break missingId;
      }

      id = R.id.mailbox_type_icon;
      ImageView mailboxTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailboxTypeIcon == null) {
        break missingId;
      }

      id = R.id.mailbox_type_title;
      TextViewCF mailboxTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailboxTypeTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; rootView is passed twice, as the root and
      // as container.
      return new DashboardHeaderViewContainerBinding((RelativeLayout) rootView, container,
          counterBox, counterInfo, procedureLayout, targetLayout, mailboxProcedure,
          mailboxProcedureIcon, mailboxProcedureTitle, mailboxTarget, mailboxTargetIcon,
          mailboxTargetTitle, mailboxType, mailboxTypeIcon, mailboxTypeTitle);
    }
    // Example: if mailbox_target_icon is absent, the nine earlier lookups succeed and their
    // results are discarded, id equals R.id.mailbox_target_icon, and the exception message ends
    // with that ID's full resource name. Only the first absent view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

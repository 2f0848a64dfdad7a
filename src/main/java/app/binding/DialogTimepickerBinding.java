/*
 * Gives typed access to the dialog_timepicker_view layout: a header with a title and a close
 * image, plus a RecyclerView. bind looks up the four children in a fixed order and either builds
 * the holder or throws naming the first missing ID. The root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class DialogTimepickerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleHeader;

  /**
   * Private; bind constructs it only once all four views are found.
   */
  private DialogTimepickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout dialogHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.close = close;
    this.dialogHeader = dialogHeader;
    this.recyclerView = recyclerView;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root; any attaching is done afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_timepicker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimepickerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this labelled block with id still holding the ID just tried, so the
    // exception identifies the first missing view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      // This layout uses the ID R.id.recyclerView, a different resource field from
      // R.id.recycler_view used by other layouts, so a view renamed to the other spelling would
      // not be found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogTimepickerBinding((RelativeLayout) rootView, close, dialogHeader,
          recyclerView, titleHeader);
    }
    // Reports the failing ID by its resource name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

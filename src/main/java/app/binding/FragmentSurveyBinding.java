/*
 * Gives typed access to the single VideoPlayerRecyclerView in the fragment_survey layout. inflate
 * passes the new root to bind, which looks up that one child and throws naming its ID if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.happydonia.exoplayer.views.recyclerview.VideoPlayerRecyclerView;

public final class FragmentSurveyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoPlayerRecyclerView recyclerView;

  private FragmentSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull VideoPlayerRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated unattached so bind gets the layout root; passing attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a miss always yields an error naming R.id.recycler_view.
      id = R.id.recycler_view;
      VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new FragmentSurveyBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Fills one option row with a black title, an optional subtitle in a fixed color, a tinted icon
 * and a white rounded card. bind runs the four steps each time a row is bound, and each step
 * rewrites its view's state, so nothing carries over from the item a recycled row showed before.
 */
package app.incidences.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;

import app.attachments.OptionItem;
import app.binding.ListCategoryBinding;

public class IncidenceViewHolder extends RecyclerView.ViewHolder {

  private final ListCategoryBinding binding;

  public IncidenceViewHolder(ListCategoryBinding binding) {
    super(binding.getRootView());

    this.binding = binding;
  }

  private void applyTitle(String title){

    binding.optionText.setText(title);
    binding.optionText.setTextColor(Color.BLACK);

  }

  private void applyIncidenceText(String number){
    // A null or empty subtitle hides the text with GONE, so the row takes no space for it and a
    // recycled row loses its old value.
    if(!TextUtils.isEmpty(number)){

      binding.pendingText.setVisibility(View.VISIBLE);
      binding.pendingText.setText(number);
      binding.pendingText.setTextColor(binding.getRootView().getContext().getResources().getColor(R.color.profile_incidences_1));

    } else {
      binding.pendingText.setVisibility(View.GONE);
    }
  }

  private void applyIconTint(@DrawableRes int iconId){
    Resources resources = binding.getRootView().getContext().getResources();

    binding.optionIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, iconId, null));
    // SRC_ATOP paints the color over the icon's opaque pixels only, so the icon keeps its shape.
    binding.optionIcon.setColorFilter(binding.getRootView().getContext().getResources().getColor(R.color.profile_expenses_1),
        PorterDuff.Mode.SRC_ATOP);
  }

  private void applyCardStyle(){
    // mutate gives this view its own drawable state, so the gradient changes below do not reach
    // other views that share the same background resource; the background must be a
    // GradientDrawable for the cast to succeed.
    GradientDrawable drawable = (GradientDrawable) binding.container.getBackground().mutate();
    drawable.setOrientation(GradientDrawable.Orientation.BL_TR);

    int start = binding.getRootView().getContext().getResources().getColor(R.color.colorWhite);

    // The same color at both ends makes the gradient a solid white fill, and setCornerRadius takes
    // pixels, so the radius stays 8 px at any density.
    drawable.setColors(new int[]{ start, start });
    drawable.setCornerRadius(8.0f);
  }

  public void bind(OptionItem item) {

    applyTitle(item.getTitle());
    applyIncidenceText(item.getSubtitle());
    applyIconTint(item.getIconRes());
    applyCardStyle();

  }

  public View getRootView() {
    return binding.getRootView();
  }
}

/*
 * Shows Destination entries in a RecyclerView as two kinds of row. An entry with a non-empty name
 * becomes a header row showing that name, and any other entry becomes a clickable row showing a
 * company area or a category. hasName picks the view type for each position, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills it according to viewMode. Clickable
 * rows carry their Destination as the root view's tag, so the shared click listener can read it
 * from the clicked view. updateItems swaps the list and the mode, then redraws every row.
 */
package app.chat2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model2.UserSession;
import app.binding.DestinationHeaderBinding;
import app.binding.DestinationItemBinding;
import app.util.GlideHelper;

import java.util.ArrayList;

public class DestinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  /**
   * The caller's list is used as is and is not copied.
   */
  private ArrayList<Destination> destinations;
  private final UserSession defaultArea;
  private final View.OnClickListener itemClickListener;
  /**
   * A value of 1 selects company-area rows; any other value selects category rows.
   */
  private int viewMode;

  public DestinationAdapter(Context context, ArrayList<Destination> destinations, UserSession defaultArea, View.OnClickListener itemClickListener, int viewMode) {
    this.context = context;
    this.destinations = destinations;
    this.defaultArea = defaultArea;
    this.itemClickListener = itemClickListener;
    this.viewMode = viewMode;
  }

  public void updateItems(ArrayList<Destination> items, int viewMode) {
    this.destinations = items;
    this.viewMode = viewMode;
    // Every row is redrawn because the mode, which decides how each row binds, may have changed
    // along with the list.
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof NameViewHolder) {
      Destination destination = destinations.get(position);
      ((NameViewHolder) holder).nameText.setText(destination.getName());
    } else if (holder instanceof AreaViewHolder) {
      Destination destination = destinations.get(position);
      AreaViewHolder areaHolder = (AreaViewHolder) holder;
      // The tag is set on every bind because holders are recycled, so a reused row must carry its
      // current Destination.
      areaHolder.setTag(destination);
      // View mode 1 lists company areas, any other mode lists categories
      if (viewMode == 1) {
        // An area whose id is the string "-2" shows defaultArea's name instead of its own.
        if (destination.getCompanyArea().getId().equals(String.valueOf(-2))) {
          areaHolder.nameText.setText(defaultArea.getName());
        } else {
          areaHolder.nameText.setText(destination.getCompanyArea().getName());
        }

        if (context != null) {
          // The icon's visibility is set in both branches because a recycled row may have been
          // hidden by an earlier category-mode bind.
          areaHolder.iconView.setVisibility(View.VISIBLE);
          GlideHelper.getAppRequestManager(context.getApplicationContext()).load(destination.getCompanyArea().getIcon()).into(areaHolder.iconView);
        }
      } else {
        areaHolder.nameText.setText(destination.getCategory().getName());
        areaHolder.iconView.setVisibility(View.GONE);
      }
      // Every clickable row's trailing image is tinted with the app's primary colour; SRC_ATOP
      // keeps the image's shape and replaces its colours.
      areaHolder.tintView.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Type 0 comes from getItemViewType for named entries. Only the other rows get
    // itemClickListener, so tapping a header row never triggers it.
    if (viewType == 0) {
      DestinationHeaderBinding binding = DestinationHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new NameViewHolder(binding);
    } else {
      DestinationItemBinding binding = DestinationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      binding.getRoot().setOnClickListener(itemClickListener);
      return new AreaViewHolder(binding);
    }
  }

  /**
   * TextUtils.isEmpty treats both null and "" as no name. For example, the name "Sales" gives view
   * type 0, while "" gives 1.
   */
  private boolean hasName(int position) {
    return !TextUtils.isEmpty(destinations.get(position).getName());
  }

  @Override
  public int getItemCount() {
    return destinations.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (hasName(position)) {
      return 0;
    } else {
      return 1;
    }
  }

  public static class NameViewHolder extends RecyclerView.ViewHolder {
    private final View root;
    TextViewCF nameText;

    public NameViewHolder(@NonNull DestinationHeaderBinding binding) {
      super(binding.getRoot());
      root = binding.getRoot();
      nameText = binding.title;
    }
  }

  public static class AreaViewHolder extends RecyclerView.ViewHolder {

    private final View root;
    TextViewCF nameText;
    CircleImageView iconView;
    ImageView tintView;

    public AreaViewHolder(@NonNull DestinationItemBinding binding) {
      super(binding.getRoot());
      root = binding.getRoot();
      nameText = binding.title;
      iconView = binding.logo;
      tintView = binding.next;
    }

    /**
     * Stores the value on the row's root view, the same view that receives the click listener in
     * onCreateViewHolder.
     */
    public void setTag(Object tag) {
      root.setTag(tag);
    }
  }
}

/*
 * Shows categories in a RecyclerView, each row with a white-tinted image, a name and an optional
 * provider icon, and reports taps to OnCategorySelectedListener. It also acts as a FeedView. Of
 * the feed calls, only showItems has an effect: it replaces the list in place when the new items
 * differ as a set, then redraws. Rows are inflated from PublicationItemBinding in
 * onCreateViewHolder and filled in onBindViewHolder, with images fetched through AQuery.
 */
package ui.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PublicationItemBinding;
import app.feed.FeedView;
import com.androidquery.AQuery;
import strings.StringDecoder;
import app.util.UrlConstants;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedView {

	private final Context context;

	/**
	 * This is the same list object the caller passed in; showItems clears and refills it, so the
	 * caller's list changes as well.
	 */
	private final ArrayList<Category> categories;

	private final OnCategorySelectedListener listener;

	private final AQuery imageLoader;

	public CategoryAdapter(
			Context context, ArrayList<Category> categories, OnCategorySelectedListener listener
	) {
		this.context = context;
		this.categories = categories;
		this.imageLoader = new AQuery(context);

		this.listener = listener;
	}

	@Override
	public void showItems(ArrayList items) {
		// Comparison is by set, using Category equals and hashCode. For example, [A, B] arriving
		// after [B, A], or [A, A, B] after [A, B], counts as equal and causes no refresh.
		final HashSet categorySet = new HashSet(this.categories);
		final HashSet itemSet = new HashSet(items);

		boolean isEqual = categorySet.equals(itemSet);
		if (!isEqual) {
			categories.clear();
			categories.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public void showStory(Story story) {
		// do nothing.
	}

	@Override
	public void showCategory(Category category) {
		// do nothing.
	}

	/**
	 * hasData always reports false and indexOf always returns 0, whatever the list holds.
	 */
	@Override
	public boolean hasData() {
		return false;
	}

	@Override
	public void setClickListener(View.OnClickListener clickListener) {
		// do nothing.
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		// do nothing.
	}

	@Override
	public int indexOf(String item_id) {
		return 0;
	}

	@Override
	public void hideLoading() {
		// do nothing.
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof CategoryViewHolder) {
			final CategoryViewHolder holder_ = (CategoryViewHolder) holder;
			holder_.tagItemView();

			final Category item = categories.get(position);

			// The listener is set again on every bind, so a recycled row reports the item now at
			// its position rather than the one it showed before.
			holder_.getRootView().setOnClickListener(view -> this.onItemClicked(item, view));
			// The image URL gets a decoded parameter added by UrlConstants.injectParam before
			// AQuery loads it.
			imageLoader.id(holder_.imageView).image(UrlConstants.injectParam(item.getImage(), StringDecoder.decode(1689812186158779710L)));

			// SRC_ATOP paints white only over the image's opaque pixels, turning the picture into
			// a white silhouette of the same shape.
			holder_.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

			if (!TextUtils.isEmpty(item.getProviderIcon())) {
				imageLoader.id(holder_.providerIconView).image(UrlConstants.injectParam(item.getProviderIcon(), StringDecoder.decode(1689812160388975934L)));
			}

			// This assumes the container background is a GradientDrawable; any other drawable
			// makes the cast throw ClassCastException.
			GradientDrawable containerBg = (GradientDrawable)holder_.containerLayout.getBackground();
			containerBg.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
			holder_.nameView.setText(item.getName());

			// Visibility is set in both branches because holders are recycled: without GONE, a row
			// with no provider icon would keep the icon from the row it last showed.
			boolean isImageUrlEmpty = TextUtils.isEmpty(item.getProviderIcon());
			if(isImageUrlEmpty) {
				holder_.providerIconView.setVisibility(View.GONE);
			} else {
				holder_.providerIconView.setVisibility(View.VISIBLE);
				imageLoader.id(holder_.providerIconView).image(UrlConstants.injectParam(item.getProviderIcon(), StringDecoder.decode(1689812134619172158L)));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final PublicationItemBinding binding = PublicationItemBinding.inflate(inflater, parent, false);

		return new CategoryViewHolder(binding);
	}

	private void onItemClicked(Category item, View view) {
		listener.onCategorySelected(item);
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	public static class CategoryViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Root view of the inflated binding, the same view as itemView; the adapter uses it to
		 * attach the click listener.
		 */
		private final View rootView;

		/**
		 * These fields are package-private so the adapter can fill them directly while binding.
		 */
		LinearLayout containerLayout;
		ImageView imageView;
		TextViewCF nameView;
		ImageView providerIconView;

		public CategoryViewHolder(PublicationItemBinding rootView) {
			super(rootView.getRoot());
			this.rootView = rootView.getRoot();
			this.containerLayout = rootView.imageLayout;
			this.imageView = rootView.imageCategory;
			this.nameView = rootView.nameCategory;
			this.providerIconView = rootView.providerIcon;
		}

		public View getRootView() {
			return rootView;
		}

		/**
		 * Stores the holder as the item view's tag, so code that has only the view can get its
		 * holder back.
		 */
		public void tagItemView() {
			itemView.setTag(this);
		}
	}

	/**
	 * Called from onItemClicked with the category of the tapped row.
	 */
	public interface OnCategorySelectedListener {
		void onCategorySelected(Category newCategory);
	}
}

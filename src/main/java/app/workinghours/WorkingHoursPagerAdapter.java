/*
 * Pager adapter that shows one inflated page per working-hours card, with the card's image loaded
 * through Glide and the card's text. Tapping an image opens a full-screen gallery holding only
 * that image. Each page's root view is also the pager's key object, so isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package app.workinghours;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.WorkingHoursIntroductionItemBinding;
import com.bumptech.glide.request.RequestOptions;
import app.util.GlideHelper;

public class WorkingHoursPagerAdapter extends PagerAdapter {
    /**
     * Stored as passed to the constructor, without a copy, so getCount reflects that same list.
     */
    private final ArrayList<WorkingHourCard> cards;
    /**
     * Cast to Activity when the gallery opens, so it must be an Activity for image taps to work.
     */
    private final Context context;

    public WorkingHoursPagerAdapter(Context context, ArrayList<WorkingHourCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    private void openFullScreen(WorkingHourCard card, WorkingHoursIntroductionItemBinding binding, View view) {
        ArrayList<MultimediaFile> files = new ArrayList<>();

        // A single gallery entry, named by the base name of the image URL.
        MultimediaFile mmf = new MultimediaFile(card.getImageUrl(), AppUtils.getBaseName(card.getImageUrl()), true);
        files.add(mmf);
        FullScreenImageGalleryActivity.openGallery((Activity) context, files, binding.imageCard, false, 0, 0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the root is added to the container by hand below.
        WorkingHoursIntroductionItemBinding binding = WorkingHoursIntroductionItemBinding.inflate(LayoutInflater.from(container.getContext()), null, false);
        WorkingHourCard card = cards.get(position);
        // Without a context the image load is skipped and only the text is set.
        if (context != null) {

            GlideHelper.getAppRequestManager(context.getApplicationContext())
                    .load(card.getImageUrl()).apply(new RequestOptions()
                    .placeholder(R.drawable.image_placeholder))
                    .into(binding.imageCard);
        }
        // The lambda captures this page's card and binding, so each page opens its own image.
        binding.imageCard.setOnClickListener(view -> openFullScreen(card, binding, view));
        binding.textCard.setText(card.getText());
        container.addView(binding.getRoot(), 0);
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

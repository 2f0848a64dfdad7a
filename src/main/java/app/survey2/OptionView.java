/*
 * Renders one answer option of a survey question: optional text, an optional image and a check
 * mark shown only while the option is selected. The constructor builds the layout once through
 * render, and afterwards setChecked and setOptionBackground change only the mark and the
 * container's tint. Selection lives in the checked field, so isChecked reports what setChecked
 * last set, while isCorrect and getScore pass through to the option.
 */
package app.survey2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.UrlConstants;

import app.binding.OptionCheckedTextViewBinding;

public class OptionView extends RelativeLayout {
    private final QuestionOption option;
    private OptionHolder views;
    private boolean checked = false;

    public OptionView(Context context, QuestionOption option) {
        super(context);
        this.option = option;
        render();
    }

    public void render() {
        OptionCheckedTextViewBinding binding = OptionCheckedTextViewBinding.inflate((LayoutInflater)getContext().getSystemService(StringDecoder.decode(1689476989731130686L)), this, true);

        views = new OptionHolder(binding);
        views.check.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // Hidden with INVISIBLE rather than GONE, so showing the mark later does not shift the
        // layout.
        views.check.setVisibility(INVISIBLE);

        String imageUrl = option.getImage();

        String text = option.getText();
        // Missing text collapses its view with GONE, while a missing image only hides the image
        // view and keeps its space.
        if(TextUtils.isEmpty(text)) views.text.setVisibility(GONE);
        else views.text.setText(text);

        if(TextUtils.isEmpty(imageUrl)) views.image.setVisibility(INVISIBLE);
        else
        {
            if (getContext() != null) {
                // Takes the lowercased text after the last occurrence of a fixed marker in the URL
                // and compares it with one fixed value. A match loads the URL unchanged into a
                // plain Glide target; any other value gets a parameter injected into the URL and
                // the resizing listener below.
                String value = imageUrl.substring(imageUrl.lastIndexOf(StringDecoder.decode(1689476921011653950L)) + 1).toLowerCase();

                if (value.equals(StringDecoder.decode(1689476912421719358L))) {
                    DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(views.image);

                    GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                            .load(imageUrl)
                            .into(imageViewTarget);

                } else {

                    GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                            .load(UrlConstants.injectParam(imageUrl, StringDecoder.decode(1689476895241850174L)))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object imageUri, Target<Drawable> target, boolean firstGlideRequest) {
                                    // Returning false lets Glide handle the failure on the target
                                    // as it normally would.
                                    return false;
                                }

                                // size the image to the parent's width with a 16:9 ratio
                                @Override
                                public boolean onResourceReady(Drawable resource, Object imageUri, Target<Drawable> target, DataSource dataSource, boolean firstGlideRequest)
                                {
                                    int parentWidth;
                                    // Before the parent is laid out, getWidth returns 0, which
                                    // would give the image zero size. Returning false afterwards
                                    // lets Glide still set the drawable.
                                    View parent =  (View) views.image.getParent();
                                    if ( parent != null) {
                                        parentWidth = parent.getWidth();
                                        views.image.setLayoutParams(new LinearLayout.LayoutParams(parentWidth, AppUtils.scaleValue(parentWidth, 16, 9)));
                                    }
                                    return false;
                                }
                            })
                            .into(views.image);
                }
            }
            // The tag holds the raw URL, without the injected parameter, and is set even when no
            // load was started.
            views.image.setTag(imageUrl);
        }
    }

    public void setChecked(boolean checked) {
        // Changes only this view's field and the mark; the option object is not touched.
        this.checked = checked;
        if (checked) views.check.setVisibility(VISIBLE);
        else views.check.setVisibility(INVISIBLE);
    }

    public void setOptionBackground(int value)
    {
        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.background_layout_white, null);
        if (drawable != null) {


            // Value 1 tints the container with the finished colour and 2 with the info colour,
            // both passed alpha 0.3f. Any other value, 0 included, uses the white text colour at
            // 1.0f. If the drawable cannot be loaded, the background is left unchanged.
            if (value == 1)
                drawable.setColorFilter(AppUtils.withAlpha(getResources().getColor(R.color.survey_finished), 0.3f), PorterDuff.Mode.SRC_ATOP);
            else if (value == 2)
                drawable.setColorFilter(AppUtils.withAlpha(getResources().getColor(R.color.info_survey), 0.3f), PorterDuff.Mode.SRC_ATOP);
            else
                drawable.setColorFilter(AppUtils.withAlpha(getResources().getColor(R.color.text_white), 1.0f), PorterDuff.Mode.SRC_ATOP);


            views.container.setBackground(drawable);

        }
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCorrect() {
        return option.isCorrect();
    }

    public String getScore() {
        return option.getScore();
    }

    public static class OptionHolder
    {
        ImageView image;
        TextView text;
        ImageView check;
        RelativeLayout container;

        public OptionHolder(OptionCheckedTextViewBinding itemView) {
            this.image = itemView.image;
            this.text = itemView.text;
            this.check = itemView.icon;
            this.container = itemView.getRoot();
        }
    }
}

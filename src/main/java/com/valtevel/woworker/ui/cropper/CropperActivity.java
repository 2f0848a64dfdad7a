/*
 * Screen that shows an image behind a frame-shaped cropping area, lets the user choose frames, and
 * saves what the cropping area shows. The two static launchers put the file uri, job id, reception
 * id and demand flag into the intent. FrameSelectorPresenter reads them from getIntent() and
 * drives the screen through the FrameSelectorView callbacks: sizing the frame, loading the image,
 * adding frame views and showing progress. Touches anywhere on the container are forwarded to the
 * image, so it can be moved behind the frame. The menu action hides the guides, saves the
 * cropper's drawing cache through ImageStore and finishes with result 144.
 */
package com.valtevel.woworker.ui.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;

import app.frames.FrameSelectorPresenter;
import app.frames.FrameSelectorView;

import com.bumptech.glide.load.engine.GlideException;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.widget.FrameItemView;

import strings.StringDecoder;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import app.util.GlideHelper;
import app.util.TranslationManager;

import app.resources.ActivityResultHelper;
import app.resources.BaseActivity;
import app.resources.BaseFragment;

import com.bumptech.glide.load.DataSource;

import app.storage.ImageStore;

import app.binding.ActivityCropperBinding;

import app.screen2.DisplayUtils;

public class CropperActivity extends BaseActivity implements FrameSelectorView {
    private ActivityCropperBinding binding;
    private FrameSelectorPresenter presenter;


    /**
     * The cast means the activity must extend BaseActivity, otherwise a ClassCastException is
     * thrown before launch.
     */
    public static void launchFromActivity(Activity activity, Uri fileUri, int jobId, int receptionId,
                                          boolean demand, ActivityResultHelper.ResultCallback<ActivityResult> callback) {
        Intent intent = new Intent(activity, CropperActivity.class);
        intent.putExtra(StringDecoder.decode(1689753422416235838L), fileUri);
        intent.putExtra(StringDecoder.decode(1689753405236366654L), jobId);
        intent.putExtra(StringDecoder.decode(1689753349401791806L), receptionId);
        intent.putExtra(StringDecoder.decode(1689753293567216958L), demand);
        ((BaseActivity)activity).launchIntent(intent, callback);
    }

    public static void launchFromFragment(BaseFragment fragment, Uri fileUri, int jobId, int receptionId,
                                          boolean demand, ActivityResultHelper.ResultCallback<ActivityResult> callback) {
        // Takes its context from the fragment, so the fragment has to be attached when this runs.
        // The result goes through the fragment's launchIntent and its callback.
        Intent intent = new Intent(fragment.getContext(), CropperActivity.class);
        intent.putExtra(StringDecoder.decode(1689753246322576702L), fileUri);
        intent.putExtra(StringDecoder.decode(1689753229142707518L), jobId);
        intent.putExtra(StringDecoder.decode(1689753173308132670L), receptionId);
        intent.putExtra(StringDecoder.decode(1689753117473557822L), demand);
        fragment.launchIntent(intent, callback);
    }

    @Override
    public void showMessage(String message) {
        // Sets the progress text and shows the blocking progress, which finishLoading later hides.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setFrameSize(int width, int height) {
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 * 95 =
        // 102600, then / 100 = 1026. Computing 95 / 100 first would give 0.
        int cropperWidth = screenWidth * 95 / 100;
        // The height comes from AppUtils.scaleValue applied to the frame's width and height, so
        // the cropper follows the frame's shape at its new width.
        int cropperHeight = AppUtils.scaleValue(cropperWidth, width, height);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cropperWidth, cropperHeight);
        // Centring keeps the resized cropper over the middle of its parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        this.binding.cropper.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);
        presenter = new FrameSelectorPresenter(this, getIntent());
        // Enabling the cache here is what lets getDrawingCache in onOptionsItemSelected return the
        // cropper's rendered pixels.
        binding.cropper.setDrawingCacheEnabled(true);
        binding.cropper.buildDrawingCache();
        setupTouchListener();
        setTitleWithBackArrow(StringDecoder.decode(1689753070228917566L));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_type) {
            // The guides are made invisible before the cache is read and saved.
            this.binding.cropperGuides.setVisibility(View.INVISIBLE);
            ImageStore store = new ImageStore(this);
            store.saveBitmap(StringDecoder.decode(1689753027279244606L), binding.cropper.getDrawingCache());
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(1689752992919506238L), StringDecoder.decode(1689752941379898686L));
            // The result carries a fixed string extra, while the bitmap itself goes through
            // ImageStore; the callback given to the launcher then receives code 144.
            setResult(144, data);
            finish();
        }


        // Runs even after finish(), so every item, including the handled one, returns whatever
        // super decides.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean b =super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_type);
        SpannableString s = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689753065933950270L)));
        // The span covers 0 to length, so the whole title is drawn in the app's primary colour.
        s.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, s.length(), 0);
        item.setTitle(s);

        return b;
    }

    @Override
    public void setFrameUri(Uri uri) {
        GlideHelper.getAppRequestManager(getApplicationContext())
                .load(uri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {

                        binding.error.setVisibility(View.VISIBLE);
                        binding.cropperGuides.setVisibility(View.GONE);

                        // With no exception the error text is just the model's string; with one,
                        // it is a fixed prefix plus the exception message.
                        String errorMessage = model.toString();
                        if (e != null) {
                            errorMessage = StringDecoder.decode(1689750914155334974L) + e.getMessage();
                        }

                        binding.error.setText(errorMessage);

                        // Returning false leaves Glide to run its own failure handling on the
                        // target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // A successful load undoes any earlier error state and brings the guides
                        // back.
                        binding.error.setVisibility(View.GONE);
                        binding.cropperGuides.setVisibility(View.VISIBLE);

                        return false;
                    }
                })
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder))
                .into(binding.image);
    }

    /////////////////////////////////////////////////
    //      TouchListener
    /////////////////////////////////////////////////

    private void setupTouchListener() {
        binding.cropperContainer.setOnTouchListener(this::onCropperTouch);
    }

    private boolean onCropperTouch(View view, MotionEvent event) {
        // Each event goes to the image view, and returning true consumes it, so the container
        // keeps getting the rest of the gesture.
        binding.image.dispatchTouchEvent(event);

        return true;
    }

    /////////////////////////////////////////////////
    //      FrameSelectorView
    /////////////////////////////////////////////////


    @Override
    public void errorService(HappyException errorResponse) {
        this.handleError(errorResponse);
    }

    @Override
    public void finishLoading() {
        this.hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so callers needing an activity
        // use getActivity.
        return getApplicationContext();
    }

    @Override
    public ImageView getFrameImage() {
        return this.binding.frame;
    }

    @Override
    public void addFrameView(FrameItemView frameView) {
        this.binding.containerFrames.addView(frameView);
    }

    @Override
    public void showFrames() {
        this.binding.scrollFrames.setVisibility(View.VISIBLE);
    }
}

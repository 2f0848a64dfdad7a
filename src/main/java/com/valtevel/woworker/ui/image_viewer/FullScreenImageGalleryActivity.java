/*
 * Full-screen pager over multimedia items, opened by one of three static helpers that put a start
 * position, a mode string, the content and a reaction id into intent extras. onCreate builds a
 * MultimediaPresenter, restores it from those extras and calls init; the presenter then calls back
 * into setupPager, setBottomVisible and showMessage. Page swipes go through pageChangeListener to
 * presenter.selectPage and the dot indicator. openEditor sends the current file to
 * ImageEditorActivity, and onImageEdited hands the returned Uri and position to
 * presenter.replaceFile. Back returns result 137 with the comment text, and a reaction returns 138
 * with the comment and the presenter's URL list.
 */
package com.valtevel.woworker.ui.image_viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FullScreenImageGalleryBinding;
import app.multimedia.MultimediaPagerAdapter;
import app.multimedia.MultimediaPresenter;
import app.multimedia.MultimediaScreen;
import app.multimedia.MultimediaView;
import app.resources.BaseActivity;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

/**
 * Activity that shows the full screen view of an image
 */
public class FullScreenImageGalleryActivity extends BaseActivity implements MultimediaScreen, CommentView.CommentListener {

    @SuppressWarnings("unused")
    private static final String TAG = StringDecoder.decode(1689866715063569726L);
    private FullScreenImageGalleryBinding binding;
    private MultimediaView presenter;

    /**
     * Registered in setupPager and removed in onDestroy; on each selection it informs the
     * presenter and moves the indicator dot to the same index.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int pageNum) {
            presenter.selectPage(pageNum);
            binding.viewPager.setCurrentItem(pageNum);
            binding.indicator.setSelectedPoint(pageNum);
        }
    };

    /**
     * If the theme provides no action bar, getSupportActionBar returns null and the up button is
     * not enabled.
     */
    private void enableHomeButton()
    {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Acts only on RESULT_OK with data. A missing position extra becomes -1, and the presenter
     * receives that value unchanged.
     */
    private void onImageEdited(ActivityResult result)
    {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri url = (Uri) result.getData().getParcelableExtra(StringDecoder.decode(1689866822437752126L));
            int position = result.getData().getIntExtra(StringDecoder.decode(1689866770898144574L), -1);
            presenter.replaceFile(url, position);
        }
    }

    /**
     * Open an image screen for categories
     * Pass the params when open the image activity
     *
     * @param activity       the activity to use it as a context
     * @param category       the category
     * @param selectedImage  the position of the first image
     * @param reactionTypeId the reaction ID
     */
    public static void openForCategory(final Activity activity, final Category category, final int selectedImage,
                                       final int reactionTypeId) {
        final Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(1689867483862715710L), selectedImage);
        intent.putExtra(StringDecoder.decode(1689867428028140862L), StringDecoder.decode(1689867393668402494L));
        intent.putExtra(StringDecoder.decode(1689867389373435198L), category);
        intent.putExtra(StringDecoder.decode(1689867337833827646L), reactionTypeId);
        ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * Opens a gallery image screen
     *
     * @param activity        the activity to use it as a context
     * @param files           the list of files
     * @param imageView       the element to use it as a shared element
     * @param selectedImage   the position of the first image
     * @param containsAnimate true to build the shared element transition options
     * @param reactionTypeId  the reaction ID
     */
    public static void openGallery(final Activity activity, final ArrayList<MultimediaFile> files, ImageView imageView,
                                   final boolean containsAnimate, final int selectedImage, final int reactionTypeId) {
        final Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        // ArrayList has no dedicated putExtra overload, so this resolves to putExtra(String,
        // Serializable), and each MultimediaFile must be serializable when the intent is written.
        intent.putExtra(StringDecoder.decode(1689868136697744702L), files);
        intent.putExtra(StringDecoder.decode(1689868089453104446L), selectedImage);
        intent.putExtra(StringDecoder.decode(1689868033618529598L), StringDecoder.decode(1689867999258791230L));
        intent.putExtra(StringDecoder.decode(1689867994963823934L), reactionTypeId);

        if (containsAnimate) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.<View, String>create(imageView, StringDecoder.decode(1689867913359445310L))).toBundle();
        }
        ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * Opens a gallery image screen
     *
     * @param activity        the activity to use it as a context
     * @param multimediaList  the list of images
     * @param imageView       the view that has the selected image
     * @param containsAnimate true to build the shared element transition options
     * @param position        the position of the image
     * @param reactionTypeId  the reaction ID
     */
    public static void openGalleryList(final Activity activity, final List<Multimedia> multimediaList,
                                       ImageView imageView, final boolean containsAnimate, final int position, final int reactionTypeId) {
        final Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        // The caller's list must be an ArrayList at runtime; any other List implementation makes
        // this cast throw ClassCastException.
        intent.putExtra(StringDecoder.decode(1689867818870164798L), (ArrayList<Multimedia>) multimediaList);
        intent.putExtra(StringDecoder.decode(1689867754445655358L), position);
        intent.putExtra(StringDecoder.decode(1689867698611080510L), StringDecoder.decode(1689867664251342142L));
        intent.putExtra(StringDecoder.decode(1689867659956374846L), reactionTypeId);

        if (containsAnimate) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.<View, String>create(imageView, StringDecoder.decode(1689867578351996222L))).toBundle();
        }
        ContextCompat.startActivity(activity, intent, null);
    }

    @Override
    public void onReactionSelected(Reaction reaction, String comment) {
        ArrayList<String> names = presenter.getUrls();
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689867221869710654L), binding.commentView.getText());
        intent.putStringArrayListExtra(StringDecoder.decode(1689867187509972286L), names);
        setResult(138, intent);
        finish();
    }

    @Override
    public void notifyPrevious() {
        final Intent intent = new Intent(StringDecoder.decode(1689867050071018814L));
        intent.putExtra(StringDecoder.decode(1689866972761607486L), 0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onFileSaved(Uri uri) {

    }

    @Override
    public void openEditor() {
        final int position = binding.viewPager.getCurrentItem();
        MultimediaFile file = presenter.getFile(position);
        Intent intent = new Intent(this, ImageEditorActivity.class);
        intent.putExtra(StringDecoder.decode(1689866929811934526L), Uri.parse(file.getUrl()));
        intent.putExtra(StringDecoder.decode(1689866878272326974L), position);
        resultLauncher.launch(intent, this::onImageEdited);
    }

    @Override
    public void notifyNext() {
        final Intent intent = new Intent(StringDecoder.decode(1689867170330103102L));
        intent.putExtra(StringDecoder.decode(1689867093020691774L), 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setupPager(MultimediaPagerAdapter adapter, int position, int total) {
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        binding.viewPager.setCurrentItem(position, false);
        binding.indicator.setSelectedPoint(position);
        binding.indicator.setTotalPoints(total);
    }

    @Override
    public void setBottomVisible(final boolean value) {

        if (value) {
            binding.commentView.reset();
            binding.commentView.setICommentView(this);
            binding.commentView.setup();
            binding.commentView.setCommentsEnabled(true);
            binding.commentView.setReactionsEnabled(false);
            binding.commentView.setShareEnabled(true);
        } else {
            binding.commentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        final Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689867256229449022L), binding.commentView.getText());
        setResult(137, intent);

        super.onBackPressed();
    }

    @Override
    public void showMessage(String text) {
        binding.commentView.setText(text);

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FullScreenImageGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets the device sensor rotate the screen freely.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        enableHomeButton();
        // The presenter exists before restoreState; init runs even when there is no intent, in
        // which case no state is restored.
        presenter = new MultimediaPresenter(this);

        if (getIntent() != null) {
            Bundle arguments = getIntent().getExtras();
            presenter.restoreState(arguments);
        }

        presenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page callback added in setupPager, so the pager holds no reference to it
        // after destroy.
        unregisterPageListener();
    }

    private void unregisterPageListener() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    /**
     * Editing is allowed exactly when the presenter reports that downloading is enabled.
     */
    public boolean canEdit() {
        return presenter.isDownloadEnabled();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

}

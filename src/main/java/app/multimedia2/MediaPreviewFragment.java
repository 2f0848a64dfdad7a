/*
 * Full-screen fragment that shows one multimedia file, either as an image loaded with Glide into
 * binding.image or as a video in a MediaContainerFull player added to the root layout.
 * onCreateView inflates the binding, builds a MultimediaPresenter around this fragment, hands it
 * the arguments packed by newInstance and asks it to show the file; the MediaFragmentView methods
 * then render images, video, the date footer and dialogs. Taps, long clicks, video play, dialog
 * confirmations and share-link actions are forwarded back to that presenter. The date footer fades
 * in and hides itself after a delay, and taps toggle it; both are blocked while the presenter
 * reports isLoading. The video player is paused, resumed and released with the fragment's
 * lifecycle.
 */
package app.multimedia2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.GlideException;
import com.ecoveritas.veritaspeople.R;
import com.happydonia.exoplayer.views.MediaContainerFull;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.FullscreenImageBinding;
import app.multimedia.BackgroundTinter;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.GlideHelper;
import app.util.OptionsDialog;
import app.util.TranslationManager;

import strings.StringDecoder;

import wall.WallItemInfo;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import share.ShareOptionsView;

import dialogs.DialogUtils;

import com.bumptech.glide.load.DataSource;

import androidx.palette.graphics.Palette;

public class MediaPreviewFragment extends BaseFragment implements MediaFragmentView, ShareOptionsView.LinkCallback {

    /**
     * Created in onCreateView; every method that touches it needs the view to exist.
     */
    private FullscreenImageBinding binding;
    /**
     * Built in onCreateView; showLayout and toggleLayout read its isLoading state, so they must
     * not run before that.
     */
    private MediaPresenterView presenter;
    /**
     * Tints rootLayout from the image palette once loadImage has a bitmap.
     */
    private BackgroundTinter imageTransformer;
    /**
     * Stays null until showVideo runs, which is why the lifecycle methods test it first.
     */
    private MediaContainerFull videoPlayer;

    /**
     * Packs the file every time, and the multimedia and category only when they are non-null, as
     * serializable arguments. onCreateView passes the whole bundle to the presenter's
     * loadArguments, so these keys must match what it reads.
     */
    public static Fragment newInstance(final MultimediaFile file, final Multimedia multimedia, final Category category) {
        final Fragment fragment = new MediaPreviewFragment();
        final Bundle bundle = new Bundle();

        bundle.putSerializable(StringDecoder.decode(1689864898292403518L), file);
        if(multimedia != null)
            bundle.putSerializable(StringDecoder.decode(1689864833867894078L), multimedia);
        if(category != null)
            bundle.putSerializable(StringDecoder.decode(1689864786623253822L), category);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Long press is enabled only when the host is FullScreenImageGalleryActivity and its canEdit
     * is true; otherwise the image gets no long-click listener.
     */
    private void enableLongClick() {
        if(getActivity() instanceof FullScreenImageGalleryActivity) {
            if(((FullScreenImageGalleryActivity) getActivity()).canEdit()) {
                binding.image.setOnLongClickListener(this::onImageLongClick);
            }
        }
    }

    /**
     * Fades the layout from opaque to clear and sets it GONE at the end. isFull gives a 1000 ms
     * duration and delay adds a 2000 ms start offset, so fadeOutLayout(layout, true, true) waits 2
     * s, fades for 1 s and hides the layout about 3 s after the call.
     */
    private void fadeOutLayout(final RelativeLayout layout, final boolean isFull, final boolean delay) {
        final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        if(isFull) {
            animation.setDuration(1000);
        }
        if (delay) {
            animation.setStartOffset(2000);
        }
        // Keeps the final alpha after the animation, so the layout does not flash back to opaque
        // before it goes GONE.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout.startAnimation(animation);
    }

    /**
     * Fades the layout in and, once it is visible, chains a delayed full fade-out, so each showing
     * of the footer hides itself again without a tap.
     */
    private void fadeInLayout(final RelativeLayout layout, final boolean isFull) {
        final AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        if(isFull) {
            animation.setDuration(1000);
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                layout.setVisibility(View.VISIBLE);
                fadeOutLayout(layout, true, true);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
        layout.startAnimation(animation);
    }

    /**
     * Opens an OptionsDialog listing the given options under a translated title.
     */
    @Override
    public void showPopupOptions(final ArrayList<DialogPopupOption> options) {
        new OptionsDialog(getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689864735083646270L)), StringDecoder.decode(1689864674954104126L)
                                , options, true, false, false).show();
    }

    /**
     * Hides the image view. If the fragment still has an activity, it builds a new player, loads
     * its thumbnail with a white placeholder and error image, prepares it and adds it to
     * rootLayout at full width, vertically centred.
     */
    @Override
    public void showVideo(final String videoUrl, final String imageUrl) {
        binding.image.setVisibility(View.GONE);
        if (getActivity() != null) {
            videoPlayer = new MediaContainerFull(getActivity());
            if (getActivity() != null) {
                final RequestOptions options = new RequestOptions().placeholder(R.drawable.white_background)
                        .error(R.drawable.white_background);

                GlideHelper.getAppRequestManager(getActivity().getApplicationContext())
                        .applyDefaultRequestOptions(options)
                        .load(imageUrl)
                        .into(videoPlayer.getThumbnail());
            }
            videoPlayer.preparePlayer();

            binding.rootLayout.addView(videoPlayer);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            videoPlayer.setLayoutParams(params);
            // The host is cast to FullScreenImageGalleryActivity here without the instanceof test
            // that enableLongClick uses, so this path needs that host; canEdit decides whether the
            // player offers a download.
            final boolean canEdit = ((FullScreenImageGalleryActivity) getActivity()).canEdit();
            videoPlayer.setActiveDownload(canEdit);
            // A play on the player goes to the presenter's playVideo with this URL.
            videoPlayer.setPlayerListener(() -> onVideoPlay(videoUrl));
            videoPlayer.setMedia(new WallItemInfo(videoUrl, -1, -1));
        }
    }

    /**
     * Loads the URL into binding.image through a drawable target with the image placeholder, then
     * enables the long press and edge intercept; unlike loadImage it has no failure listener and
     * no background tint.
     */
    @Override
    public void showImage(final String url) {
        final DrawableImageViewTarget target = new DrawableImageViewTarget(binding.image);
        if (getContext() != null) {
            GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                    .into(target);
            enableLongClick();
            allowParentIntercept();
        }
    }

    /**
     * Ignored while the presenter is loading or when layout is null. A visible layout fades out at
     * once with no delay; a hidden one goes through showLayout, which fades it in and then hides
     * it again after the delay.
     */
    public void toggleLayout(final RelativeLayout layout) {
        if (!presenter.isLoading() && layout != null) {
            if (layout.getVisibility() == View.VISIBLE) {
                fadeOutLayout(layout, false, false);
            } else {
                showLayout(layout);
            }
        }
    }

    /**
     * Shows the footer with the date and wires the clicks: destination goes back through the
     * presenter, and taps on the root or the image toggle the footer.
     */
    @Override
    public void showDocumentInfo(final String date) {
        binding.footerMultimedia.setVisibility(View.VISIBLE);
        showLayout(binding.footerMultimedia);
        binding.date.setText(date);
        binding.destination.setOnClickListener(this::onPrimaryClick);
        binding.rootLayout.setOnClickListener(this::onContainerClick);
        binding.image.setOnClickListener(this::onImageClick);
    }

    /**
     * Shows a message dialog with a translated title and text; the host must be a BaseActivity for
     * the cast.
     */
    @Override
    public void showErrorDialog() {
        if (getActivity() != null) {
            DialogUtils.showMessageDialog(
                    (BaseActivity) getActivity(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689864309881883966L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689864288407047486L))
            );
        }
    }

    /**
     * The positive button reaches onConfirm and so the presenter's onConfirmDelete.
     */
    @Override
    public void showConfirmDialog() {
        if (getActivity() != null) {
            DialogUtils.showConfirmDialog((BaseActivity) getActivity(), StringDecoder.decode(1689864670659136830L), TranslationManager.getTranslation(StringDecoder.decode(1689864666364169534L)),
                                   TranslationManager.getTranslation(StringDecoder.decode(1689864606234627390L)), TranslationManager.getTranslation(StringDecoder.decode(1689864554695019838L)), this::onConfirm);
        }
    }

    /**
     * Sets the progress text and shows the blocking progress; finishLoading hides it again.
     */
    @Override
    public void showMessage(final String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Sets the layout VISIBLE before the fade-in so the animation can be seen; it keeps the same
     * loading and null guard as toggleLayout.
     */
    public void showLayout(final RelativeLayout layout) {
        if (!presenter.isLoading() && layout != null) {
            layout.setVisibility(View.VISIBLE);
            fadeInLayout(layout, false);
        }
    }

    /**
     * Same form as showErrorDialog, with different translated texts.
     */
    @Override
    public void showInfoDialog() {
        if (getActivity() != null) {
            DialogUtils.showMessageDialog((BaseActivity)getActivity(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689864395781229886L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689864374306393406L)));
        }
    }

    @Override
    public void errorService(final HappyException exception) {
        if (getActivity() != null)
            ((BaseActivity)getActivity()).handleError(exception);
    }

    /**
     * Loads the image with a listener: on failure the placeholder is set, and on success the
     * bitmap's palette tints rootLayout through imageTransformer. Long press and edge intercept
     * are then enabled, as in showImage.
     */
    @Override
    public void loadImage(final String image) {
        if (getActivity() != null) {
            GlideHelper.getAppRequestManager(getActivity().getApplicationContext())
                    .load(image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(final GlideException e, final Object model,
                                         final Target<Drawable> target,
                                         final boolean isFirstResource) {

                            // The load may finish after the fragment is detached; isAdded keeps
                            // getResources from being called then.
                            if (isAdded()) {
                                binding.image.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.image_placeholder, null));
                            }

                            // Returning false lets Glide go on with its own failure handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Drawable resource, final Object model,
                                         final Target<Drawable> target,
                                         final DataSource dataSource,
                                         final boolean isFirstResource) {
                            try {
                                // Only a BitmapDrawable has a bitmap to sample; any other drawable
                                // throws on this cast, which is caught, and the background stays
                                // untinted.
                                final BitmapDrawable drawable = (BitmapDrawable) resource;
                                final Bitmap bitmap = drawable.getBitmap();
                                // generate with a listener runs asynchronously and calls
                                // applyPalette with the result.
                                Palette
                                        .from(bitmap)
                                        .generate(this::applyPalette);
                            } catch (final Exception ignore) {
                            }
                            // Returning false lets Glide still put the drawable into
                            // binding.image.
                            return false;
                        }

                        private void applyPalette(final Palette palette) {
                            imageTransformer.applyBackground(palette, binding.rootLayout);
                        }
                    })
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.image_placeholder))
                    .into(binding.image);
            enableLongClick();
            allowParentIntercept();
        }
    }

    /**
     * The link text is not used: the action opens an email dialog for the presenter's document,
     * and a selection there goes through onDocumentSelected to the presenter's onDownloadStart.
     */
    @Override
    public void onLinkAction(final String link) {
        if (getActivity() != null) {
            DialogUtils.showEmailDialog((BaseActivity) getActivity(), presenter.getDocument(), this::onDocumentSelected);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FullscreenImageBinding.inflate(inflater, container, false);
        // The presenter is created and given the arguments before showFile, so it can read the
        // file data before any view call.
        presenter = new MultimediaPresenter(this);
        presenter.loadArguments(getArguments());
        presenter.showFile();
        // Created after showFile; it is read only in loadImage's palette callback.
        imageTransformer = new BackgroundTinter();
        return binding.getRoot();
    }

    /**
     * Releases the player before the superclass teardown; no release happens when no video was
     * shown.
     */
    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pausePlayer();
        }
    }

    /**
     * On every resume the footer is faded in again and then auto-hidden, and a paused video
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLayout(binding.footerMultimedia);
        if (videoPlayer != null) {
            videoPlayer.resumePlayer();
        }
    }

    /**
     * The message is a translated label, a separator string and the URL, joined in that order.
     */
    @Override
    public void showUrlDialog(final String title, final String url) {
        if (getActivity() != null) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, TranslationManager.getTranslation(StringDecoder.decode(1689864485975543102L)) + StringDecoder.decode(1689864404371164478L)+url);
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so Android may also deliver a click to the
     * image on release, which toggles the footer.
     */
    private boolean onImageLongClick(final View v) {
        presenter.onLongClick(v);
        return false;
    }

    private void onVideoPlay(final String videoUrl) {
        presenter.playVideo(videoUrl);
    }

    private void onDocumentSelected(final Document document, final String showModal, final String path) {
        presenter.onDownloadStart(document, showModal, path);
    }

    private void onConfirm(final DialogInterface dialogInterface, final int i) {
        presenter.onConfirmDelete();
    }

    /**
     * Lets the parent view intercept touches when the image is at its edge.
     */
    private void allowParentIntercept() {
        binding.image.setAllowParentInterceptOnEdge(true);
    }

    private void onPrimaryClick(final View view) {
        presenter.navigateBack();
    }

    private void onContainerClick(final View view) {
        final RelativeLayout layout = binding.footerMultimedia;
        toggleLayout(layout);
    }

    private void onImageClick(final View view) {
        final RelativeLayout layout = binding.footerMultimedia;
        toggleLayout(layout);
    }

    /**
     * Does nothing for a null document; otherwise it opens share options with this fragment as the
     * LinkCallback, so a link action returns to onLinkAction.
     */
    @Override
    public void showDocumentOptions(final View view, final Document document) {
        if (document != null) {
            new ShareOptionsView(getActivity(), view, StringDecoder.decode(1689864524630248766L), document.getName(), null, this, document.getId(), true);
        }
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * Public entry that forwards a new file to the presenter's loadFile.
     */
    public void loadFile(final MultimediaFile file) {
        presenter.loadFile(file);
    }

    /**
     * The title joins a translation, a separator and a lowercased translation; only the positive
     * button calls the presenter's showDeleteConfirm for this file and then dismisses the dialog.
     */
    @Override
    public void confirmRemove(Document file) {
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689864198212734270L)) + StringDecoder.decode(1689864159558028606L) + TranslationManager.getTranslation(StringDecoder.decode(1689864150968094014L)).toLowerCase()
                , TranslationManager.getTranslation(StringDecoder.decode(1689864125198290238L)), TranslationManager.getTranslation(StringDecoder.decode(1689864065068748094L))
                , TranslationManager.getTranslation(StringDecoder.decode(1689864035003977022L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                presenter.showDeleteConfirm(file);
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts the intent from the fragment, so the fragment must be attached when this is called.
     */
    @Override
    public void launchIntent(final Intent intent) {
        this.startActivity(intent);
    }
}

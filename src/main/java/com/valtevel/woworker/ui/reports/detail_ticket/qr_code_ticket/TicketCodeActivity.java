/*
 * Shows a ticket's QR code over a background blurred from a saved bitmap when one loads. onCreate
 * inflates the layout, sizes the code from the screen width and creates a TicketPresenter with the
 * intent. The TicketView callbacks then fill in the texts and code (showTicket), set the
 * background and fade the content in (showLoading), and show or hide a blocking progress. The
 * close button, back and a downward fling all run closeWithAnimation, which fades the views out
 * and then finishes with a custom transition; onDestroy deletes a temporary file.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import static app.util.AppUtils.deleteTempFile;
import static app.util.AppUtils.dpToPx;
import static app.util.AppUtils.loadBitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ecoveritas.veritaspeople.R;
import com.google.zxing.WriterException;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import com.journeyapps.barcodescanner.BarcodeEncoder;
import app.resources.BaseActivity;
import app.binding.TicketCodeBinding;
import app.screen2.DisplayUtils;
import app.ticket.TicketPresenter;
import app.ticket.TicketView;
import app.util.BitmapBlur;
import app.util.GlideHelper;
import app.util.Logger2;
import app.util.TranslationManager;

public class TicketCodeActivity extends BaseActivity implements TicketView {

    private static final String TAG = strings.StringDecoder.decode(1689885574264966462L);
    private TicketCodeBinding binding;
    /**
     * Set in applyBackground; a null value leaves the window white.
     */
    private Bitmap background;
    private GestureDetector gestureDetector;
    private TicketPresenter presenter;

    /**
     * Measured in dp; it is converted to pixels and subtracted from the screen width to give
     * qrSize in pixels.
     */
    private final int padding = 20;
    private int qrSize;
    /**
     * The QR bitmap side is qrSize divided by these factors; for example, on a 1080 px wide screen
     * where dpToPx(20) gives 60, qrSize is 1020 and the code is 680 px square.
     */
    private final double scaleX = 1.5;
    private final double scaleY = 1.5;
    /**
     * Tint for the close button, applied once in onCreate after the presenter is created; a
     * setStatusColor call made during that construction is used, but later calls do not retint the
     * button.
     */
    private int accentColor = AppUtils.colorPrimary;

    /**
     * Returns null when encoding fails, after logging the error; showTicket then leaves the image
     * untouched.
     */
    private Bitmap createQrCode(String code) {
        int width = (int) (qrSize / scaleX);
        int height = (int) (qrSize / scaleY);
        Bitmap bitmap = null;
        BarcodeEncoder mQrWriter = new BarcodeEncoder();

        try {
            bitmap = mQrWriter.encodeBitmap(code, com.google.zxing.BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            Logger2.error(strings.StringDecoder.decode(1689885763243527486L), strings.StringDecoder.decode(1689885681639148862L), e);
        }
        return bitmap;
    }

    private void fadeInViews() {
        // Fade in both views
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 400 ms wait, both containers rise to full opacity over another 400 ms.
                binding.infoContainer.animate().alpha(1f).setDuration(400);
                binding.imageCodeContainer.animate().alpha(1f).setDuration(400);
            }
        }, 400);
    }


    private void applyBackground() {
        // Load background and blur it
        background = loadBitmap(this, strings.StringDecoder.decode(1689885922157317438L));

        // When the bitmap loads, its blurred copy replaces the white window background set in
        // onCreate.
        if (background != null) {
            Bitmap blurredBackground = BitmapBlur.blur(this, background);
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBackground));
        } else {
            getWindow().setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void closeWithAnimation() {
        // Fade out both views
        binding.infoContainer.animate().alpha(0f).setDuration(200);
        // Both containers fade to transparent over 200 ms.
        binding.imageCodeContainer.animate().alpha(0f).setDuration(200);

        // Close activity after fade
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Together with the outer 200 ms delay, finish runs about 500 ms after closing
                // starts, once the fade-out has ended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();

                        // Replace the default close transition
                        overridePendingTransition(
                                R.anim.fade_in_card,
                                R.anim.fade_out_card
                        );

                    }
                }, 300);

            }
        }, 200);
    }

    @Override
    public void showTicket(Ticket ticket, String instructions) {

        // The request label is a translated prefix, a separator and the ticket guid, while the QR
        // code encodes the instructions string, not the guid.
        binding.requestNumber.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689885874912677182L)) + strings.StringDecoder.decode(1689885844847906110L) + ticket.getGuid());
        binding.codeInfo.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689885836257971518L)));

        Bitmap bitmap = createQrCode(instructions);
        if (bitmap != null) {
            GlideHelper.getAppRequestManager(getApplicationContext()).load(bitmap).into(binding.imageCode);
        }
    }

    @Override
    public void showLoading() {
        // No progress indicator is shown here; the method sets the background and starts the
        // fade-in, either at once or after the first layout pass.
        View root = getWindow().getDecorView().getRootView();

        if (root.getWidth() > 0) {
            // Dimensions are already available
            applyBackground();
            fadeInViews();
        } else {
            // Dimensions not yet available → wait for layout
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Ensure we only fire once
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    applyBackground();
                    fadeInViews();
                }
            });
        }
    }

    @Override
    public void showMessage(String message) {
        // The blocking progress shown here stays up until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the gesture detector before any child view, so a fling anywhere
        // closes the screen; events the detector consumes never reach the children.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TicketCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The window stays white until showLoading applies the blurred background.
        getWindow().setBackgroundDrawableResource(R.color.colorWhite);

        gestureDetector = new GestureDetector(new FlingListener());

        int screenWidth = DisplayUtils.getScreenWidth(this);
        qrSize = screenWidth - dpToPx(padding);

        presenter = new TicketPresenter(this, getIntent());

        binding.close.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

        binding.close.setOnClickListener(
                view -> onCloseClicked(view)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A temporary file is removed by name through deleteTempFile after the activity is torn
        // down.
        deleteTempFile(this, strings.StringDecoder.decode(1689885621509606718L));
    }

    private void onCloseClicked(View view) {
        closeWithAnimation();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void setStatusColor(int color) {
        accentColor = color;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only touches that no view consumed, and passes them to the same detector.
        return gestureDetector.onTouchEvent(event);
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int SWIPE_THRESHOLD = 120;
            int SWIPE_VELOCITY_THRESHOLD = 200;

            // Closes when the finger moved down more than 120 px at a vertical speed above 200 px
            // per second; for example, a fling from y 300 to y 500 at 800 px/s closes the screen,
            // while an upward fling gives a negative diffY and never does.
            float diffY = e2.getY() - e1.getY();

            if (diffY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                closeWithAnimation();
                return true;
            }
            return false;
        }
    }
}

/*
 * Row view that shows a hashtag with an icon and a label whose suffix depends on the hashtag's
 * total and the area's interactive flag. setHashtag computes both the label and canShowOptions.
 * The click listener attached at construction reads those fields only when tapped, so taps before
 * setHashtag do nothing. A click reaches the FeedActions listener from setIHashtagEvent, either
 * directly or through a two-item dialog.
 */
package app.ui.hashtag;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Hashtag;

import app.feed2.FeedActions;

import app.ui.base.IconTextView;

import app.util.TranslationManager;

import app.resources.BaseActivity;

import dialogs.DialogUtils;

import strings.StringDecoder;

public class HashtagCell extends IconTextView {

    private Hashtag hashtag;
    private FeedActions eventListener;
    private CompanyArea companyArea;
    /**
     * Written by setHashtag: true sends a tap straight to onHashtagClick, and false opens the
     * choice dialog instead.
     */
    private boolean canShowOptions = true;

    public HashtagCell(Context context, CompanyArea companyArea) {
        super(context);
        this.companyArea = companyArea;

        setupClickListener();
    }


    protected void setupClickListener() {
        views.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallcell_icon_event_hashtag));

        // No listener is attached when the area is null or not interactive, so the cell gets no
        // click handling from this code.
        if (companyArea != null && companyArea.isInteractiveEnabled()) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hashtag != null) {
                        if (canShowOptions) {
                            eventListener.onHashtagClick(hashtag);
                        } else {
                            DialogUtils.showItemsDialog((BaseActivity) getContext(),
                                    new String[]{
                                            TranslationManager.getTranslation(StringDecoder.decode(1689472544439979326L)),
                                            TranslationManager.getTranslation(StringDecoder.decode(1689472501490306366L))
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Item 0 opens the hashtag; any other index, here item
                                            // 1, calls onHashtagClick.
                                            if (which == 0) {
                                                eventListener.openHashtag(hashtag);
                                            } else {
                                                eventListener.onHashtagClick(hashtag);
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }
    }

    public void setHashtag(Hashtag hashtag) {
        this.hashtag = hashtag;
        String text = hashtag.getHashtag() + StringDecoder.decode(1689472449950698814L);
        // A positive total or a non-interactive area switches to dialog mode and appends a
        // translated label, a separator and the count, so a total of 3 makes the text end in 3. A
        // zero total in an interactive area keeps direct clicks and appends a different label.
        // Both branches of the check can dereference companyArea, so it must be non-null here.
        if (hashtag.getTotal() > 0 || companyArea.isInteractiveEnabled() == false) {
            canShowOptions = false;
            text = text
                    + TranslationManager.getTranslation(StringDecoder.decode(1689472441360764222L))
                    + StringDecoder.decode(1689472359756385598L)
                    + hashtag.getTotal();
        } else {
            canShowOptions = true;
            text = text + TranslationManager.getTranslation(StringDecoder.decode(1689472346871483710L));
        }

        views.text.setText(text);
    }

    /**
     * Set this before a hashtag becomes clickable, because both click paths call the listener
     * without a null check.
     */
    public void setIHashtagEvent(FeedActions listener) {
        this.eventListener = listener;
    }
}

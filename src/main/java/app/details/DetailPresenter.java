/*
 * Drives a detail screen: it creates a ServiceLoader on the screen's context, registers itself as
 * that loader's callback, and shows each loaded news item as a title and subtitle. restoreState
 * must supply the record before loadRecord can fetch it; later server results arrive through
 * showData, while messages, errors and completion pass straight to the screen.
 */
package app.details;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.NewsItem;
import strings.StringDecoder;

public class DetailPresenter implements LoaderCallback {

    private final Loader loader;

    private final ScreenView view;

    private Record record;
    private NewsItem data;

    public DetailPresenter(ScreenView view) {
        this.view = view;
        this.loader = new ServiceLoader(view.getContext());
        loader.setView(this);
    }

    /**
     * Falls back to the record's title when the item's title is null or empty; data must be set
     * first.
     */
    private String resolveTitle() {
        String title = this.data.getTitle();
        if (TextUtils.isEmpty(title)) {
            return this.record.getTitle();
        } else {
            return title;
        }
    }

    private void updateView() {
        view.setTitle(resolveTitle());

        // An empty content leaves whatever subtitle the screen already shows.
        if (!TextUtils.isEmpty(data.getContent())) {
            view.setSubtitle(data.getContent());
        }
    }

    @Override
    public void loadRecord() {
        if (record != null) {
            view.setupWebView();

            // Returns at once with the cached or an empty item; the fresh copy comes later via
            // showData.
            data = loader.loadData(record.getId());

            updateView();
        }
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            record = (Record) savedState.getSerializable(StringDecoder.decode(1689835125579107646L));

            // A stored id, when present, wins over the deserialized record and replaces it.
            if(savedState.containsKey(StringDecoder.decode(1689835095514336574L))) {
                String recordId = savedState.getString(StringDecoder.decode(1689835048269696318L));

                this.record = new Record(recordId);
            }
        }
    }

    @Override
    public void showData(NewsItem data) {
        this.data = data;

        updateView();
    }

    @Override
    public void openLink(String link) {
        // Without a user session the link is silently ignored.
        if (this.loader.getUserData() != null) {
            String linkKey = StringDecoder.decode(1689835001025056062L);
            UniversalLink universalLink = new UniversalLink(linkKey, link);
            universalLink.redirection(view.getActivity());
        }
    }

    @Override
    public void showMessage(String error) {
        view.showMessage(error);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}

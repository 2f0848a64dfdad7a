/*
 * Drives a three-column multimedia grid that pages through a feed and groups items under date
 * headers. The constructor registers itself as FeedRepository's listener and picks mode and feedId
 * from the intent. It renders any stored response from buildShareLink right away, then requests
 * page 0, which returns through onFeedLoaded, errorService, startLoading and finishLoading.
 * showFeed builds the adapter on the first non-empty page and replaces its items afterwards. The
 * page field is shared state: the adapter's load-more click advances it, showFeed's skip-ahead
 * advances it, and errorService steps it back.
 */
package app.feed4;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.MultimediaResponse;

import java.util.ArrayList;

import app.util.DateUtils;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import ui.multimedia.MultimediaAdapter;

import strings.StringDecoder;

/**
 * A presenter for any activity that needs to
 * show multimedia content as infinite scroll
 * multimedia grids
 */
public class GalleryPresenter implements FeedListener {
    private static final String TAG = StringDecoder.decode(1689908393426210110L);
    private final FeedView view;
    private final FeedDataSource dataSource;
    /**
     * 0 when readIntent finds its first checked extra, 1 for a company gallery; updateTitle
     * branches on it.
     */
    private int mode;
    private String feedId = StringDecoder.decode(1689909140750519614L);
    private final String feedLink;
    /**
     * True only while the constructor shows stored data, so that first loadPage passes cache=true
     * and FeedRepository skips its loading message.
     */
    private boolean loading;
    private int page = 0;
    /**
     * Items requested per call. With three columns, 51 items fill 17 rows when no full-width
     * headers fall between them.
     */
    private int pageSize = 51;
    private CompanyArea company;

    private MultimediaAdapter adapter;

    public GalleryPresenter(FeedView view, Intent intent) {
        this.view = view;
        this.dataSource = new FeedRepository(view.getContext());
        this.dataSource.setListener(this);
        this.readIntent(intent);

        // try to show old gallery data while
        // fetching the new one
        feedLink = dataSource.buildShareLink(feedId);
        // The stored value is parsed as a serialized MultimediaResponse; a parse failure is only
        // logged and the network load still runs.
        if (feedLink != null) {
            loading = true;
            try {
                MultimediaResponse response = ResponseParser.parseMultimedia(feedLink);
                this.showFeed(response);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689909136455552318L), StringDecoder.decode(1689909050556206398L), e);
            }
        }


        // Runs whether or not stored data was shown. If it was, the page-0 result reaches an
        // existing adapter through replaceItems.
        this.loadPage(feedId, page, pageSize);
        // Later loads, such as load-more clicks, pass cache=false and show the loading message.
        loading = false;
    }

    private Multimedia createHeader(String date) {
        Multimedia header = new Multimedia();
        header.setDate(date);
        header.setHeader(true);
        return header;
    }

    private void showFeed(MultimediaResponse response) {
        final ArrayList<Multimedia> content = new ArrayList<>();

        // Example: items dated day A, A, B give header A, item, item, header B, item, so three
        // items become five entries. Each header carries the raw date of the item after it.
        for (int i = 0; i < response.getMultimediaContent().size(); i++) {
            final Multimedia m = response.getMultimediaContent().get(i);
            // first item? then first header
            if (i == 0) {
                content.add(createHeader(m.getDate()));
            } else {
                // get last date and compare to not repeat headers
                final String lastDate = response.getMultimediaContent().get(i - 1).getDate();
                // Both dates are reformatted with decoded patterns before isDifferentDay compares
                // them.
                final String lastDateFormatted = DateUtils.reformatDate(lastDate, StringDecoder.decode(1689908908822285630L), StringDecoder.decode(1689908861577645374L));
                final String currentDate = DateUtils.reformatDate(m.getDate(), StringDecoder.decode(1689908775678299454L), StringDecoder.decode(1689908728433659198L));
                // if they are from different days then create a new header
                if (DateUtils.isDifferentDay(lastDateFormatted, currentDate))
                    content.add(createHeader(m.getDate()));
            }
            // add the content anyway
            content.add(m);
        }

        // An empty page shows the empty message and still reaches the skip-ahead check below.
        // Example: page 0 empty with totalPages 3 requests page 1; with totalPages 1 it stops.
        if (response.getMultimediaContent().isEmpty()) {
            view.showEmptyMessage(TranslationManager.getTranslation(StringDecoder.decode(1689908642534313278L)));
        } else {
            view.showContent();
            // Created once, on the first non-empty page, together with the load-more listener and
            // the grid layout.
            if (adapter == null) {
                adapter = new MultimediaAdapter(
                        view.getActivity(),
                        content,
                        response.getMultimediaContent(),
                        page,
                        response.getTotalPages(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Advances the shared page before requesting it; errorService
                                // steps it back if that request fails.
                                page++;
                                loadPage(feedId, page, pageSize);
                            }
                        }
                );

                final GridLayoutManager manager = new GridLayoutManager(view.getActivity(), 3);
                // GridLayoutManager passes an adapter position here, so the parameter named type
                // is mapped through getItemViewType before choosing a span of 3 or 1.
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int type) {
                        // item types 1 and 3 take the whole row
                        switch (adapter.getItemViewType(type)) {
                            case 1:
                            case 3:
                                return 3;
                            default:
                                return 1;
                        }
                    }
                });

                view.getRecyclerView().setLayoutManager(manager);
                view.getRecyclerView().setAdapter(adapter);
            } else {
                // The last argument is true only for page 0, for example the network result
                // arriving after stored data was shown.
                if (page == 0) {
                    this.adapter.replaceItems(content, response.getMultimediaContent(), page, response.getTotalPages(), true);
                } else {
                    this.adapter.replaceItems(content, response.getMultimediaContent(), page, response.getTotalPages(), false);
                }
            }
        }

        // request again while nothing was received and more pages remain
        if (content.size() == 0 && (page + 1) < response.getTotalPages())
            loadPage(feedId, ++page, pageSize);
    }

    private void readIntent(Intent intent) {
        // The intent must carry either this extra or a CompanyArea extra. With neither, company is
        // null and getId throws NullPointerException.
        if (intent.hasExtra(StringDecoder.decode(1689909003311566142L))) {
            mode = 0;
            feedId = StringDecoder.decode(1689908934592089406L);
        } else {
            company = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(1689908930297122110L));
            mode = 1;
            feedId = company.getId();
        }
    }

    @Override
    public void updateTitle() {
        // Mode 1 appends the company name, so it relies on readIntent having set company.
        if (mode == 0)
            view.setToolbarTitle(mode, TranslationManager.getTranslation(StringDecoder.decode(1689908565224901950L)));
        else
            view.setToolbarTitle(mode, TranslationManager.getTranslation(StringDecoder.decode(1689908483620523326L)) + StringDecoder.decode(1689908402016144702L) + company.getName());
    }

    @Override
    public void onFeedLoaded(MultimediaResponse response) {
        this.showFeed(response);
    }

    @Override
    public void errorService(HappyException e) {
        // Undoes the advance made by a load-more click, so the next click asks for the same page
        // again; page 0 is never made negative.
        if (page > 0) {
            page--;
        }
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public void loadPage(String feedId, int page, int pageSize) {
        // The loading flag is passed as the cache argument and show_top is always false; the
        // feedId parameter shadows the field.
        dataSource.loadFeed(loading, feedId, page, pageSize, false);
    }

    @Override
    public void startLoading(String text, boolean show_text) {
        // show_text is ignored; the text is always shown.
        view.showMessage(text);
    }
}

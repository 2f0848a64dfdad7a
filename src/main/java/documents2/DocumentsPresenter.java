/*
 * Loads one area's document feed page by page and feeds it into a DocumentsAdapter on the view's
 * RecyclerView. The constructor reads the mode and area key from the launching intent, shows any
 * cached response straight away, then requests page 0 from the repository, which reports back
 * through the FeedListener callbacks. Each loaded page is turned into rows with date headers and
 * either creates the adapter on first use or goes to addItems. The page field is shared by
 * loadNextPage, showDocuments and errorService: it advances before a request and steps back on
 * failure. Tapping a row builds a navigation intent for that item's destination.
 */
package documents2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.feed4.FeedListener;
import app.feed4.FeedRepository;
import app.feed4.FeedView;
import app.feed4.NavigationIntentFactory;
import app.model2.MultimediaResponse;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.ResponseParser;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class DocumentsPresenter implements FeedListener {
    private final FeedView view;
    private final FeedRepository repository;
    private DocumentsAdapter adapter;

    /**
     * 0 when the intent has the checked extra and 1 when it carries a CompanyArea; updateTitle
     * branches on it.
     */
    private int mode;
    private int page = 0;
    private final int pageSize = 51;

    private CompanyArea area;
    private String areaKey;

    /**
     * True only while the constructor's first load is issued after a cached response was found; it
     * is reset right after, so every later load passes false.
     */
    private boolean fromCache;

    public DocumentsPresenter(FeedView view, Intent intent) {
        this.view = view;
        repository = new FeedRepository(view.getContext());
        repository.setListener(this);

        readIntentExtras(intent);

        // When the repository returns a cached response for this area key, it is parsed and shown
        // before the request; a parse failure is only logged, and the request still runs.
        String cache = repository.buildShareLink(areaKey);
        if (cache != null) {
            fromCache = true;
            try {
                MultimediaResponse response = ResponseParser.parseMultimedia(cache);
                showDocuments(response);

            } catch (HappyException e) {
                e.printStackTrace();
            }

        }

        loadDocuments(areaKey, page, pageSize);

        fromCache = false;
    }

    private void showDocuments(MultimediaResponse response) {
        ArrayList<Multimedia> multimedias = new ArrayList<>();
        for(int i = 0; i < response.getMultimediaContent().size(); i++){
            Multimedia feed = response.getMultimediaContent().get(i);

            // A date header goes before the first item and wherever the date group changes
            if (i == 0) {
                multimedias.add(createHeader(feed.getDate()));
            } else {
                Multimedia previous = response.getMultimediaContent().get(i - 1);

                // Both dates are reformatted before the month comparison; items A and B in one
                // month followed by C in the next give the rows header, A, B, header, C.
                String previousDate = DateUtils.reformatDate(previous.getDate(), StringDecoder.decode(1689910605334367550L), StringDecoder.decode(1689910558089727294L));
                String currentDate = DateUtils.reformatDate(feed.getDate(), StringDecoder.decode(1689910472190381374L), StringDecoder.decode(1689910424945741118L));
                if (DateUtils.isDifferentMonth(previousDate, currentDate)) {
                    multimedias.add(createHeader(feed.getDate()));
                }
            }

            multimedias.add(feed);
        }

        // Emptiness is judged on the response, because the built rows hold headers as well as
        // items.
        if (response.getMultimediaContent().isEmpty()) {
            view.showEmptyMessage(TranslationManager.getTranslation(StringDecoder.decode(1689910339046395198L)));

        } else {
            view.showContent();
            // The first non-empty page creates the adapter and layout manager; later pages go to
            // addItems, which replaces the rows when page is 0 and appends otherwise.
            if (adapter == null) {
                adapter = new DocumentsAdapter(
                        view.getActivity(),
                        multimedias, response.getMultimediaContent(),
                        page,
                        response.getTotalPages(),
                        this::onItemClick,
                        this::onLoadMoreClick
                );

                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getActivity());
                view.getRecyclerView().setLayoutManager(layoutManager);
                view.getRecyclerView().setAdapter(adapter);

            } else {
                adapter.addItems(multimedias, response.getMultimediaContent(), page, response.getTotalPages(), page == 0);
            }
        }

        // An empty page with pages still left loads the next page.
        if (multimedias.size() == 0 && (page + 1) < response.getTotalPages()) {
            loadNextPage();
        }
    }

    private Multimedia createHeader(String date) {
        Multimedia item = new Multimedia();
        item.setDate(date);
        item.setHeader(true);

        return item;
    }

    private void readIntentExtras(Intent intent) {
        // In mode 1 the intent must carry a CompanyArea extra, since its id is read right away.
        if (intent.hasExtra(StringDecoder.decode(1689910699823648062L))) {
            mode = 0;
            areaKey = StringDecoder.decode(1689910631104171326L);

        } else {
            mode = 1;
            area = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(1689910626809204030L));
            areaKey = area.getId();
        }
    }

    private void openDestination(Multimedia multimedia) {
        NavigationIntentFactory navigationIntentFactory = new NavigationIntentFactory(view.getContext());
        // The destination type, as a string, selects the target intent; the destination id is
        // always added as a string, and the user id only when a session exists.
        Intent newIntent = navigationIntentFactory.getIntent(String.valueOf(multimedia.getDestinationType()));

        newIntent.putExtra(StringDecoder.decode(1689910257442016574L), String.valueOf(multimedia.getDestinationId()));
        UserSession userSession = repository.getUserData();
        if (userSession != null) {
            newIntent.putExtra(StringDecoder.decode(1689910210197376318L), userSession.getId());
        }

        // Each known type adds its own extras; any other type falls to the default branch.
        switch (multimedia.getDestinationType()) {
            case 0:
                newIntent.putExtra(StringDecoder.decode(1689910175837637950L), String.valueOf(1));
                break;

            case 1:
                newIntent.putExtra(StringDecoder.decode(1689910154362801470L), String.valueOf(8));
                newIntent.putExtra(StringDecoder.decode(1689910132887964990L), 1);
                break;

            case 2:
                newIntent.putExtra(StringDecoder.decode(1689910094233259326L), String.valueOf(2));
                break;

            case 3:
                newIntent.putExtra(StringDecoder.decode(1689910072758422846L), String.valueOf(9));
                newIntent.putExtra(StringDecoder.decode(1689910051283586366L), multimedia.getDestinationId());
                newIntent.putExtra(StringDecoder.decode(1689910004038946110L), String.valueOf(multimedia.getAreaId()));
                break;

            case 4:
                newIntent.putExtra(StringDecoder.decode(1689909956794305854L), String.valueOf(4));
                break;

            default:
                newIntent.putExtra(StringDecoder.decode(1689909935319469374L), String.valueOf(0));
                break;
        }

        view.openIntent(newIntent);
    }

    /**
     * page advances before the request and is stepped back if the load fails.
     */
    private void loadNextPage() {
        ++page;
        loadDocuments(areaKey, page, pageSize);
    }

    @Override
    public void updateTitle() {
        // area is only set in mode 1, so its name is read only in that branch.
        if (mode == 0) {
            view.setToolbarTitle(mode, TranslationManager.getTranslation(StringDecoder.decode(1689909913844632894L)));

        } else {
            view.setToolbarTitle(mode, TranslationManager.getTranslation(StringDecoder.decode(1689909870894959934L)) + StringDecoder.decode(1689909827945286974L) + area.getName());
        }
    }

    private void onItemClick(View v) {
        // The tag is the Multimedia the adapter stored on the row while binding it.
        openDestination((Multimedia) v.getTag());
    }

    private void onLoadMoreClick(View v) {
        loadNextPage();
    }

    /**
     * The parameters shadow the fields of the same names, so callers pass the page explicitly;
     * fromCache is read at the moment of the call.
     */
    public void loadDocuments(String areaId, int page, int pageSize) {
        repository.loadFeed(fromCache, areaId, page, pageSize, true);
    }

    @Override
    public void onFeedLoaded(MultimediaResponse response) {
        showDocuments(response);
    }

    @Override
    public void errorService(HappyException happyException) {
        // page never drops below 0, so a failed first load leaves it at 0 and a failed next-page
        // load returns it to the last page loaded.
        if (page > 0) {
            page--;
        }
        view.errorService(happyException);
    }

    @Override
    public void startLoading(String loading, boolean showIndicator) {
        view.showMessage(loading);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}

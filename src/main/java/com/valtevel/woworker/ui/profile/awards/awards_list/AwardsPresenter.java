/*
 * Connects the awards screen to AwardsInteractor and decides what the screen shows. The
 * constructor reads the intent into userId, typeFilter, awardId and hasDirectTitle, renders any
 * cached response whose status is 1, and then either requests fresh data (no type filter) or
 * collapses the header (filter set). onResult replaces the stored response and repeats the same
 * header, interactive-mode and awards steps. showAwards picks the layout: two or more distinct
 * award types give a grid of tiles, each opening a new filtered screen, while zero or one type
 * gives a list adapter.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.menu.MenuItem2;
import app.model2.AwardsResponse;
import app.model2.UserSession;
import app.util.TranslationManager;

import awards.AwardsAdapter;
import awards.AwardsController;
import awards.AwardsListener;
import awards.AwardsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import strings.StringDecoder;

class AwardsPresenter implements AwardsListener {
    private final UserSession userData;
    private final AwardsController interactor;
    private final AwardsView view;

    private AwardsResponse response;
    private String userId = StringDecoder.decode(1689945897080638782L);
    /**
     * Created on the first list render and updated in place afterwards.
     */
    private AwardsAdapter adapter;
    /**
     * Set in showEmpty, which always runs before showAwards, so the adapter sees the current
     * value.
     */
    private boolean interactiveEnabled;
    private boolean hasDirectTitle = false;
    // -1 means no type filter
    private int typeFilter = -1;
    /**
     * Award id from the intent; when set, a matching award is opened as a confirmation dialog once
     * fresh data arrives.
     */
    private String awardId;

    public AwardsPresenter(AwardsView view, Intent intent) {
        this.view = view;
        interactor = new AwardsInteractor(view.getContext());
        // The listener must be registered before any fetch so interactor callbacks reach this
        // presenter.
        interactor.setListener(this);

        // The session is read before readIntent because one intent case takes userId from it.
        userData = interactor.getUserData();

        readIntent(intent);

        final AwardsResponse awardsModel = interactor.fetchAwards(userId);

        if (awardsModel.getStatus() == 1) {

            response = awardsModel;
            showHeader(awardsModel);
            showEmpty();
            this.showAwards();
        }

        // Only the unfiltered screen refreshes from the network; a type-filtered screen reuses the
        // cached response and collapses its header.
        if (typeFilter == -1) {

            interactor.fetchAwardDetail(userId);

        } else {

            view.onBack();
        }
    }

    /**
     * For example, awards of types 1, 1 and 2 give two distinct types and a grid. Awards all of
     * type 1 give a list for type 1. Awards with no types give a list with a null type. With no
     * awards at all, the empty message is shown instead.
     */
    private void showAwards() {

        if (response.getAwards().size() > 0) {

            ArrayList<AwardType> awardTypes = collectAwardTypes();

            if (!awardTypes.isEmpty() && awardTypes.size() != 1) {

                this.showTypeGrid(awardTypes);

            } else {

                this.showAwardList(!awardTypes.isEmpty() ? awardTypes.get(0) : null);
            }

        } else {

            view.updateCoins(true, response.getEmptyAwards(), response.getCoin());
        }
    }


    /**
     * Returns the first award whose id equals awardId, or null if none matches; Objects.equals
     * also tolerates null ids.
     */
    private Award findAwardById(ArrayList<Award> list) {

        Award output = null;

        for (Award model : list) {

            if (Objects.equals(model.getId(), awardId)) {

                output = model;
                break;
            }
        }

        return output;
    }


    /**
     * With a filter set, awards with no type are excluded, along with those of any other type.
     */
    private ArrayList<Award> filterAwardsByType() {

        final ArrayList<Award> result = new ArrayList<>();

        if (typeFilter == -1) {

            result.addAll(response.getAwards());

        } else {

            for (Award model : response.getAwards()) {

                if (model.getAwardType() != null && typeFilter == model.getAwardType().getType()) {

                    result.add(model);
                }
            }
        }

        return result;
    }


    /**
     * Keeps the first AwardType seen for each type code. Because the result comes from HashMap
     * values, tile order is not tied to award order.
     */
    private ArrayList<AwardType> collectAwardTypes() {

        final HashMap<Integer, AwardType> tempMap = new HashMap<>();

        // Creo un mapa intermedio para evitar elementos duplicados

        for (Award award : response.getAwards()) {

            if (typeFilter != -1) {

                // Cuando hay un tipo seleccionado, siguiente ciclo carga los datos del mismo
                if (award.getAwardType() == null || typeFilter != award.getAwardType().getType())
                    continue;
            }

            if (award.getAwardType() != null && !tempMap.containsKey(award.getAwardType().getType())) {

                tempMap.put(award.getAwardType().getType(), award.getAwardType());
            }
        }

        // Convierto el mapa a una lista de resultados
        return new ArrayList<>(tempMap.values());
    }


    private boolean hasPositiveValue() {

        boolean output = false;

        // Stops at the first award with a value above zero.
        for (int i = 0; i < response.getAwards().size() && !output; i++) {

            if (response.getAwards().get(i).getValue() > 0) {

                output = true;
            }
        }

        return output;
    }


    private void showHeader(AwardsResponse response) {

        String title;

        // With a direct title, a translated prefix, a separator and the awarded user's name are
        // joined; otherwise a fixed translated title is used.
        if (hasDirectTitle) {

            title = TranslationManager.getTranslation(StringDecoder.decode(1689945643677568318L))
                + StringDecoder.decode(1689945566368156990L)
                + response.getUserNameAwards();

        } else {

            title = TranslationManager.getTranslation(StringDecoder.decode(1689945557778222398L));
        }

        view.setupToolbar(title);
    }

    /**
     * Coins show only when the catalog flag is 1 and at least one award has a positive value.
     */
    private boolean canShowCoins() {
        return response.getCatalogEnabled() == 1 && hasPositiveValue();
    }

    /**
     * True exactly when there is no type filter; the activity uses it to decide whether to adjust
     * the header when leaving.
     */
    @Override
    public boolean isLoading() {
        return typeFilter == -1;
    }


    /**
     * Expects the clicked view's tag to hold the Award, and opens it as a plain, non-confirmation
     * dialog.
     */
    private void onAwardClicked(View v) {

        final Award model = (Award)v.getTag();

        view.showAward(model, response.getCoin(), false);
    }


    private void onTypeClicked(final AwardType awardType, View v) {

        view.showConfirm(
            userId,
            awardType.getType()
        );
    }


    /**
     * The first call builds the adapter from the filtered awards and hands it to the view. Later
     * calls update that adapter in place, so the RecyclerView is not recreated.
     */
    private void showAwardList(final AwardType awardType) {

        view.updateCoins(false, response.getEmptyAwards(), response.getCoin());

        if (adapter == null) {

            this.adapter = new AwardsAdapter(
                view.getActivity(),
                response.getCoin(),
                response.getTotalAwards(),
                filterAwardsByType(),
                awardType,
                interactiveEnabled,
                canShowCoins(),
                isCurrentUser(response.getUserIdAwards()),
                this::onAwardClicked
            );

            view.setAdapter(adapter);

        } else {

            adapter.update(
                response.getCoin(),
                response.getTotalAwards(),
                response.getAwards(),
                interactiveEnabled,
                canShowCoins()
            );
        }
    }


    /**
     * False when there is no session; otherwise compares the session id with the response's user
     * id.
     */
    private boolean isCurrentUser(String responseUserId) {
        return userData != null && userData.getId().equals(responseUserId);
    }


    /**
     * The order matters: hideLoadingView creates the grid if it is missing, showEmptyView clears
     * old tiles, and only then is one tile added per type, keyed by the type code.
     */
    private void showTypeGrid(ArrayList<AwardType> awardTypes) {

        view.updateCoins(false, response.getEmptyAwards(), response.getCoin());

        view.hideLoadingView();

        view.showEmptyView();

        for (final AwardType item : awardTypes) {

            MenuItem2 menuItem = new MenuItem2(
                item.getName(), item.getImage(),
                R.color.colorWhite, 0,
                v -> onTypeClicked(item, v));

            view.showAwardType(menuItem, item.getType());
        }
    }


    /**
     * There are three exclusive cases. The first shows another user's awards with a direct title
     * and a collapsed header. The second carries an award id and uses the session user. The last
     * reads a user id and an optional type filter, which defaults to -1.
     */
    private void readIntent(Intent intent) {

        if (intent.hasExtra(StringDecoder.decode(1689945892785671486L))) {

            userId = intent.getStringExtra(StringDecoder.decode(1689945862720900414L));

            view.onBack();

            hasDirectTitle = true;

        } else if (intent.hasExtra(StringDecoder.decode(1689945832656129342L))) {

            awardId = intent.getStringExtra(StringDecoder.decode(1689945785411489086L));

            if (userData != null) {
                userId = userData.getId();
            }

        } else {

            userId = intent.getStringExtra(StringDecoder.decode(1689945738166848830L));

            typeFilter = intent.getIntExtra(StringDecoder.decode(1689945690922208574L), -1);
        }
    }


    @Override
    public void showEmpty() {

        // Interactive mode needs a session whose config allows it, a loaded response with the
        // catalog flag at 1, and awards belonging to the current user; the result also toggles the
        // catalog button.
        if (userData != null &&
                userData.getConfig().isInteractiveEnabled() &&
                response != null &&
                response.getCatalogEnabled() == 1 &&
                isCurrentUser(response.getUserIdAwards())
        ) {
            interactiveEnabled = true;
            view.setLoading(true);

        } else {

            interactiveEnabled = false;
            view.setLoading(false);
        }
    }

    @Override
    public void onResult(AwardsResponse model) {

        response = model;

        // Progress is hidden before rendering, and the award dialog for awardId opens before the
        // header and awards are redrawn.
        view.finishLoading();

        if (!TextUtils.isEmpty(awardId)) {

            final Award award = findAwardById(model.getAwards());

            if (award != null) {

                view.showAward(award, response.getCoin(), true);
            }
        }

        showHeader(model);
        showEmpty();
        showAwards();
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean canCancel) {
        view.showMessage(message);
    }

}

/*
 * Runs a two-step destination picker for content shared into the app. The constructor stops early
 * with a no-access dialog when the data source has no user data. Otherwise handleIntent reads the
 * launching intent, sets the mode flags and parentId, and hands the payload to one view handler.
 * The constructor then loads destinations for that parent and shows either the list or the empty
 * view. Taps in the adapter open notification settings in company mode, drill into a group's
 * sub-destinations (step 1 to 2), or finish with the chosen destination, and canFinish steps back
 * from 2 to 1 before it allows exit.
 */
package com.valtevel.woworker.ui.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.chat2.DestinationAdapter;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Destination;

import java.util.ArrayList;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class ShareDestinationPresenter implements ShareState {
    private final ShareView2 view;
    private final DestinationSource repository;

    /**
     * Holds 1 while the top-level list is shown and 2 after drilling into a group. It is passed to
     * the adapter with every item update and reset by canFinish.
     */
    private int selectionStep = 1;

    /**
     * Holds the top-level list loaded in the constructor; canFinish shows it again, so
     * sub-destinations are never stored here.
     */
    ArrayList<Destination> destinations = new ArrayList<>();
    private DestinationAdapter adapter;
    /**
     * Defaults to 0, and handleIntent sets it to 2 for some intent kinds; it is passed to both
     * getDestinations and getSubDestinations.
     */
    private int parentId = 0;
    boolean openDirectly;
    boolean companyMode = false;

    public ShareDestinationPresenter(ShareView2 view, Intent intent) {
        this.view = view;
        this.repository = new DestinationDataSource(view.getActivity());

        if (repository.getUserData() == null) {
            view.showNoAccessDialog();
            return;
        }

        handleIntent(intent);

        // Company mode passes false to getDestinations and share mode passes true; what the flag
        // filters is decided by the data source.
        if (companyMode) {
            destinations = repository.getDestinations(parentId, false);
        } else {
            destinations = repository.getDestinations(parentId, true);
        }

        // An empty result never builds the adapter; only the empty view is shown.
        if (destinations.size() > 0) {
            showList(destinations);
        } else {
            view.setEmptyViewVisible(true);
        }
    }

    private void showList(ArrayList<Destination> destinations) {
        // The adapter is built only once, so the click listener reads companyMode, selectionStep
        // and parentId as they are at click time.
        if (adapter == null) {
            adapter = new DestinationAdapter(view.getContext(), destinations, repository.getUserData(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Destination destination = (Destination) v.getTag();

                    // In company mode every tap opens notification settings for the tapped area
                    // id, whatever the step.
                    if (companyMode) {
                        view.openNotificationSettings(destination.getCompanyArea().getId());
                        return;
                    }

                    // in the following case, we are choosing
                    // max two levels destination, because up to this step
                    // all are groups
                    if (selectionStep == 1 && !destination.getCompanyArea().isIndividual() && !destination.getCompanyArea().getId().equals(String.valueOf(-2))) {
                        // A non-individual group at step 1 whose id is not "-2" drills in. An
                        // individual area, the "-2" area, or any tap at step 2 falls through to
                        // the final choice. For example, tapping group "5" at step 1 sets step 2
                        // and lists its children.
                        selectionStep = 2;
                        view.setTitleText(destination.getCompanyArea().getName());
                        // getSubDestinations is called once for the size test and again for the
                        // items. The title changes even when only the empty view is shown.
                        if (repository.getSubDestinations(parentId, destination).size() > 0) {
                            adapter.updateItems(repository.getSubDestinations(parentId, destination), selectionStep);
                        } else {
                            view.setEmptyViewVisible(true);
                        }
                    } else {
                        //open the wall directly
                        if (openDirectly) {
                            view.openWall(destination);
                        } else {
                            //set result and return to previous screen
                            view.finishWithDestination(destination);
                        }
                    }
                }
            }, selectionStep);
            view.showAdapter(adapter);
        } else {
            adapter.updateItems(destinations, selectionStep);
        }

    }

    /**
     * Reads the three flags first, then branches on action and MIME type; each matched branch sets
     * parentId before delegating the intent to one view handler. A null type skips both action
     * branches and goes to the extras check.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        openDirectly = intent.getBooleanExtra(StringDecoder.decode(1689750050866908478L), false);
        String type = intent.getStringExtra(StringDecoder.decode(1689749952082660670L));
        companyMode = intent.getBooleanExtra(StringDecoder.decode(1689749904838020414L), false);

        // Only the first comparison is an exact match; the rest are startsWith prefix tests
        // checked in order, so the first matching branch wins.
        if (StringDecoder.decode(1689749780283968830L).equals(action) && type != null) {
            if (StringDecoder.decode(1689749664319851838L).equals(type)) {
                parentId = 0;
                view.handleTextExtras(intent);
            } else if (type.startsWith(StringDecoder.decode(1689749617075211582L))) {
                parentId = 0;
                view.handleSingleUri(intent);
            } else if (type.startsWith(StringDecoder.decode(1689749587010440510L))) {
                parentId = 0;
                view.handleUriWithFlag(intent);
            } else if (type.startsWith(StringDecoder.decode(1689749556945669438L))) {
                parentId = 2;
                view.handleFileUri(intent);
            } else if (type.startsWith(StringDecoder.decode(1689749501111094590L))) {
                parentId = 0;
                view.handleTextPair(intent);
            }
        } else if (StringDecoder.decode(1689749440981552446L).equals(action) && type != null) {
            if (type.startsWith(StringDecoder.decode(1689749286362729790L))) {
                parentId = 0;
                view.handleUriList(intent);
            } else if (type.startsWith(StringDecoder.decode(1689749256297958718L))) {
                // No payload is handled for this type; a confirm dialog is shown whose button
                // finishes the activity, and parentId keeps its default.
                DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(),
                        TranslationManager.getTranslation(StringDecoder.decode(1689749243413056830L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689749209053318462L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689749088794234174L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.getActivity().finish();
                            }
                        });
            }
        } else if (intent.getExtras().containsKey(StringDecoder.decode(1689749058729463102L))) {
            // Used when neither action matches but the extras hold the decoded key; parentId
            // becomes 2 and the intent goes to handleMsgChat.
            parentId = 2;
            view.handleMsgChat(intent);
        }
    }

    @Override
    public boolean canFinish() {
        if (selectionStep == 1) {
            return true;
        } else {
            selectionStep = 1;
            showList(destinations);
            view.setTitleText(TranslationManager.getTranslation(StringDecoder.decode(1689749024369724734L)));
            return false;
        }
    }

    @Override
    public boolean isShareMode() {
        return companyMode;
    }
}

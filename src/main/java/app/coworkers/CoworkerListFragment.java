/*
 * Shows the coworkers of one company area with a search box, an add-members button and a compare
 * button, and hands every decision to a presenter. onCreateView builds the views and creates the
 * presenter from the fragment arguments, where newInstance stores the area. The presenter then
 * drives the list and calls back through the CoworkerListView methods for profiles, menus, errors
 * and progress. Typed text searches without forcing, while the keyboard search action and the
 * search box's own listener force a search. The coworkers returned by the add-members screen go
 * back into the list through the presenter.
 */
package app.coworkers;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.CoworkersFragmentBinding;
import dialogs.DialogUtils;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import strings.StringDecoder;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.List;

public class CoworkerListFragment extends BaseFragment implements CoworkerListView {

    private CoworkersFragmentBinding binding;
    private CoworkerListPresenter2 presenter;

    public CoworkerListFragment() {
    }

    /**
     * Stores the area as a serializable argument; onCreateView passes getArguments to the
     * presenter, which reads the area from it.
     */
    public static CoworkerListFragment newInstance(CompanyArea area) {
        CoworkerListFragment authorizationListFragment = new CoworkerListFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689932883329731902L), area);
        authorizationListFragment.setArguments(args);
        return authorizationListFragment;
    }

    /**
     * Runs with the add-members screen's result; only data that carries the coworkers extra is
     * passed on, and the presenter appends those coworkers and reloads the list.
     */
    private void onMembersSelected(final ActivityResult result) {
        if (result.getData() != null) {
            if (result.getData().hasExtra(StringDecoder.decode(1689932569797119294L))) {
                ArrayList<Coworker> coworkers = (ArrayList<Coworker>) result.getData().getSerializableExtra(StringDecoder.decode(1689932535437380926L));
                presenter.showCoworkers(coworkers);
            }
        }
    }

    /**
     * Only String options reach the presenter, which matches them against translated labels.
     */
    private void onMemberOptionChosen(Coworker coworker, Object value, AlertDialog dialog) {
        if (value instanceof String) {
            presenter.onMemberOptionSelected(value, coworker);
        }
    }

    /**
     * Passes the area id and private flag to the add-members screen and routes its result to
     * onMembersSelected.
     */
    private void openAddMembers() {
        Intent intent = new Intent(getContext(), CreateGroupAddMembersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689932651401497918L), presenter.getArea().getId());
        bundle.putBoolean(StringDecoder.decode(1689932617041759550L), presenter.getArea().isPrivate());
        intent.putExtras(bundle);
        resultLauncher.launch(intent, result -> onMembersSelected(result));
    }

    /**
     * The button is shown and wired only when the area is personal and the viewer is its admin;
     * otherwise its visibility is left untouched.
     */
    private void showAddMembersButton() {
        if (presenter.canManageMembers()) {
            binding.addButton.setVisibility(View.VISIBLE);
            binding.addButton.setClickListener(view -> onAddMembersClick(view));
        }
    }

    /**
     * Returning false leaves the editor action unconsumed, so the widget's default handling still
     * runs.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = textView.getText().toString();
            presenter.search(text, true);
        }
        return false;
    }

    @Override
    public void openProfile(Coworker coworker) {
        // Profiles open only when the session config enables them; otherwise the call does
        // nothing.
        if (presenter.isProfileEnabled()) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra(StringDecoder.decode(1689932501077642558L), coworker);
            startActivity(intent);
        }
    }

    /**
     * This toggles the compare button; the presenter shows it only when labor features apply to
     * the area.
     */
    @Override
    public void setCompareVisible(boolean visible) {
        if (visible) {
            binding.showComparative.setVisibility(View.VISIBLE);
        } else {
            binding.showComparative.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses the base fragment's blocking progress; finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException he) {
        // Errors are handled by the hosting BaseActivity; when the fragment has no activity the
        // error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(he);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CoworkersFragmentBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();

        AppUtils.applyDefaultTint(binding.searchCoworker);
        binding.addButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689932861854895422L)));
        binding.addButton.setColorButton(AppUtils.colorPrimary);

        binding.recView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The presenter has to exist before showAddMembersButton, which asks it about the area.
        presenter = new CoworkerListPresenterImpl(this, getArguments());

        showAddMembersButton();

        binding.searchCoworker.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // The search box's own listener forces a search with a fixed query through searchAll.
        binding.searchCoworker.setListener(() -> searchAll());
        binding.searchCoworker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* unused function */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* unused function */
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text searches with a fixed query, one or two characters do not
                // search, and three or more search the typed text, all without forcing.
                if (s.toString().length() == 0) {
                    presenter.search(StringDecoder.decode(1689933501805022526L), false);
                } else if (s.toString().length() >= 3) {
                    presenter.search(s.toString(), false);
                }
            }
        });

        binding.showComparative.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.showComparative.setOnClickListener(view1 -> onCompareClick(view1));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the profile, so the compare button follows the current settings.
        if (presenter != null) {
            presenter.loadProfile();
        }
    }

    /**
     * Sends the primary color, the area id and name and the current search text to the compare
     * screen, then plays the slide-up transition.
     */
    protected void openCompareVacations() {
        Intent intent = new Intent(getActivity(), CompareVacationsActivity.class);
        intent.putExtra(StringDecoder.decode(1689932806020320574L), AppUtils.colorPrimary);
        intent.putExtra(StringDecoder.decode(1689932780250516798L), presenter.getArea().getId());
        intent.putExtra(StringDecoder.decode(1689932745890778430L), presenter.getArea().getName());
        intent.putExtra(StringDecoder.decode(1689932702941105470L), binding.searchCoworker.getText().toString());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    private void searchAll() {
        presenter.search(StringDecoder.decode(1689932462422936894L), true);
    }

    private void onCompareClick(View view) {
        openCompareVacations();
    }

    private void onAddMembersClick(View view) {
        openAddMembers();
    }

    @Override
    public View getEmptyView() {
        return binding.empty;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recView;
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void showMemberMenu(Coworker coworker, List<String> actions) {
        // The chosen option goes through onMemberOptionChosen together with this coworker.
        DialogUtils.showListDialog((BaseActivity) getActivity(), coworker.getCompleteName(), actions, (value, d) -> onMemberOptionChosen(coworker, value, d));
    }
}

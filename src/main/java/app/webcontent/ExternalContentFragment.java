/*
 * Shows the sections of one ExternalContent as a vertical list and opens ExternalContentActivity
 * when a section is tapped. newInstance stores the content as a serializable argument.
 * onCreateView reads the content back, passes its section list to ExternalContentAdapter and
 * registers openContent as the click handler. The fragment must be created through newInstance,
 * because onCreateView reads the arguments bundle without a null check.
 */
package app.webcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

import strings.StringDecoder;

import app.resources.BaseFragment;

import app.binding.FragmentWallListBinding;

public class ExternalContentFragment extends BaseFragment {

    private static final String contentKey = StringDecoder.decode(1689767612988181822L);
    private FragmentWallListBinding binding;
    private ExternalContentAdapter adapter;

    public static ExternalContentFragment newInstance(ExternalContent content) {
        ExternalContentFragment fragment = new ExternalContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689767832031513918L), content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the tapped section into the extras of an explicit intent for ExternalContentActivity
     * and starts it from this fragment.
     */
    private void openContent(View view, ExternalContent content) {
        Intent intent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689767686002625854L), content);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWallListBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        Bundle args = getArguments();
        ExternalContent content = (ExternalContent) args.getSerializable(StringDecoder.decode(1689767759017069886L));

        // Nothing here reloads the list, so the new-post button is hidden and pull-to-refresh is
        // switched off.
        binding.newPost.hide();
        binding.swipeRefreshLayout.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(layoutManager);
        // The adapter receives the content's own sections list, not a copy, and the adapter is
        // also kept in a field.
        ExternalContentAdapter adapter = this.adapter = new ExternalContentAdapter(getContext(), content.getSections(), this::openContent);
        binding.recView.setAdapter(adapter);

        return root;
    }
}

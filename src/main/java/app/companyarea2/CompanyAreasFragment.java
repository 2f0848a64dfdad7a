/*
 * Lists the sub-areas of one CompanyArea and opens WallActivity for the area the user taps.
 * newInstance stores the area in the fragment's arguments as a Serializable, and onCreateView
 * reads it back. onCreateView then hides the layout's newPost button and connects a vertical
 * LinearLayoutManager and a CompanyAreaAdapter over area.getAreas(). Taps from the adapter go
 * through onAdapterClick to openWall, which sends the tapped area to the activity as an Intent
 * extra.
 */
package app.companyarea2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FragmentWallListBinding;
import app.resources.BaseFragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import strings.StringDecoder;

public class CompanyAreasFragment extends BaseFragment {

    private static final String argKey = StringDecoder.decode(1689836585867988286L);

    public static CompanyAreasFragment newInstance(CompanyArea area) {
        CompanyAreasFragment fragment = new CompanyAreasFragment();

        Bundle args = new Bundle();
        // putSerializable needs the area to be Serializable, since it is saved with the fragment's
        // arguments.
        args.putSerializable(StringDecoder.decode(1689836654587465022L), area);
        fragment.setArguments(args);

        return fragment;
    }

    protected void openWall(CompanyArea area) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        // The area travels as a Serializable extra, so WallActivity receives a deserialized copy
        // of it.
        intent.putExtra(StringDecoder.decode(1689836611637792062L), area);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWallListBinding binding = FragmentWallListBinding.inflate(inflater, container, false);
        // Precondition: the fragment was built through newInstance, so its arguments hold an area.
        CompanyArea area = (CompanyArea) getArguments().getSerializable(StringDecoder.decode(1689836633112628542L));
        // The list reuses a wall layout, so its post button is hidden here.
        binding.newPost.hide();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(llm);
        // The adapter's callback passes both the view and the area; only the area is used.
        CompanyAreaAdapter adapter = new CompanyAreaAdapter(getContext(), area.getAreas(), (v, a) -> onAdapterClick(v, a));
        binding.recView.setAdapter(adapter);
        return binding.getRoot();
    }

    private void onAdapterClick(View v, CompanyArea a) {
        openWall(a);
    }
}

/*
 * Fragment that shows a text message and the current company's logo. newInstance stores the text
 * in the arguments Bundle, and onCreateView reads it back with a default and inflates the binding.
 * It then loads the logo from the UserSession through GlideHelper when an Activity and a session
 * are present. The text is set last, whether or not the logo was loaded.
 */
package ui.header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model2.UserSession;

import app.util.GlideHelper;

import app.resources.BaseFragment;

import app.binding.FragmentMaintenanceBinding;

import strings.StringDecoder;

public class LogoFragment extends BaseFragment {
    
    public static LogoFragment newInstance(String maintenance) {
        LogoFragment fragment = new LogoFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689868768057937214L), maintenance);
        fragment.setArguments(args);
        return fragment;
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentMaintenanceBinding binding = FragmentMaintenanceBinding.inflate(inflater, container, false);

        // This default stays when the fragment has no arguments. A Bundle that lacks the key, or
        // holds null for it, yields the second value passed to getString instead.
        String maintenanceText = StringDecoder.decode(1689868733698198846L);
        Bundle arguments = getArguments();
        if(arguments != null){
            maintenanceText = arguments.getString(StringDecoder.decode(1689868729403231550L), StringDecoder.decode(1689868695043493182L));
        }

        // getActivity() is null when the fragment is not attached, and the application context
        // below is taken from it.
        if(getActivity() != null) {
            UserSession userSession = UserSession.getInstance(getContext());
            if(userSession != null) {
                GlideHelper.getAppRequestManager(getActivity().getApplicationContext()).load(userSession.getCompany().getLogo()).into(binding.logo);
            }
        }

        binding.maintenanceText.setText(maintenanceText);

        return binding.getRoot();
    }


}

package com.valtevel.woworker.ui.share;

import android.app.Activity;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;

import java.util.ArrayList;

import app.model2.UserSession;

/**
 * Destinations read from the session's company: its areas, then the categories of an area that
 * accept new content.
 */
public class DestinationDataSource implements DestinationSource {
    private final Activity activity;

    public DestinationDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public UserSession getUserData() {
        // The session is read again on each call, from the activity.
        return UserSession.getInstance(activity);
    }

    /**
     * One destination per area of the company; individual (one-to-one) areas only when asked for.
     */
    @Override
    public ArrayList<Destination> getDestinations(int categoryType, boolean withIndividual) {
        ArrayList<Destination> destinations = new ArrayList<>();
        UserSession session = getUserData();
        // No session or no company gives an empty list.
        if (session != null && session.getCompany() != null) {
            for (CompanyArea area : session.getCompany().getAreas()) {
                // Example: with withIndividual false, an individual area is left out.
                if (withIndividual || !area.isIndividual()) {
                    destinations.add(new Destination(area));
                }
            }
        }
        return destinations;
    }

    /**
     * The categories of the chosen area where the user may create content; a type other than 0
     * keeps only the categories of that type.
     */
    @Override
    public ArrayList<Destination> getSubDestinations(int categoryType, Destination destination) {
        ArrayList<Destination> destinations = new ArrayList<>();
        CompanyArea area = destination.getCompanyArea();
        // A destination without an area gives an empty list.
        if (area != null) {
            for (Category category : area.getCategories()) {
                // Example: type 0 keeps every create-enabled category; type 2 keeps only those of
                // type 2.
                if (category.isCreateEnabled() && (categoryType == 0 || category.getType() == categoryType)) {
                    Destination sub = new Destination(category);
                    // Each category destination also carries its area.
                    sub.setCompanyArea(area);
                    destinations.add(sub);
                }
            }
        }
        return destinations;
    }
}

/*
 * Splits a list of company areas by CompanyArea.isIndividual: filterIndividual keeps the areas
 * where it is true, and filterGroups keeps the rest. Each returns a new list in input order. An
 * empty input gives an empty list, and the two results together contain every input area exactly
 * once.
 */
package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

public class CompanyAreaFilter
{

    public static ArrayList<CompanyArea> filterIndividual(ArrayList<CompanyArea> groups)
    {
        ArrayList<CompanyArea> filteredGroups = new ArrayList<>();

        // A null groups list throws here when the loop starts.
        for (CompanyArea group : groups)
        {
            if(group.isIndividual())
                filteredGroups.add(group);
        }

        return filteredGroups;
    }

    public static ArrayList<CompanyArea> filterGroups(ArrayList<CompanyArea> groups)
    {
        ArrayList<CompanyArea> filteredGroups = new ArrayList<>();

        for (CompanyArea group: groups)
        {
            if(!group.isIndividual())
                filteredGroups.add(group);
        }
        return filteredGroups;
    }
}

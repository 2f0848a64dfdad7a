/*
 * Builds a search result list whose groups stay open. The constructor sets click handling,
 * attaches a GroupedExpandableAdapter over the given keys and data, and then expands every group.
 * A child click hands the child object to the adapter, which routes it to the handler for that
 * group's section.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.HashMap;
import java.util.List;

public class GroupedListView extends ExpandableListView {

    private GeneralSearchActivity activity;
    private GroupedExpandableAdapter adapter;

    public GroupedListView(Context context, List<String> keys, HashMap<Integer, Object> data){
        super(context);
        // The cast requires the context to be a GeneralSearchActivity.
        this.activity = (GeneralSearchActivity) context;

        setupListeners();
        setupAdapter(keys, data);
    }

    private void setupListeners(){
        // Removes the expand and collapse arrow, since the groups stay open.
        setGroupIndicator(null);
        // Consume group clicks so groups cannot be collapsed
        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        setOnChildClickListener(new OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Object groupObject  = adapter.getChild(groupPosition, childPosition);
                adapter.handleChildClick(groupPosition, groupObject);
                // Returning false leaves the click unhandled, so the list's default child click
                // handling still runs after the section handler.
                return false;
            }
        });
    }

    private void setupAdapter(List<String> keys, HashMap<Integer, Object> data){

        adapter = new GroupedExpandableAdapter(activity, keys, data);
        setAdapter(adapter);

        // expandGroup needs the adapter to be set first, and keys.size() equals the adapter's
        // group count.
        for(int i = 0; i < keys.size(); ++i){
            expandGroup(i);
        }
    }

    public boolean isEmpty(){
        boolean empty = true;
        // Returns true only when no group has children, which includes the case of zero groups;
        // child counts of 0, 0 and 2 give false.
        for(int i = 0; i < adapter.getGroupCount(); ++i){
            if(adapter.getChildrenCount(i) > 0){
                empty = false;
            }
        }

        return empty;
    }
}

/*
 * Adapts grouped search results to an ExpandableListView, where groups holds the section names and
 * childrenMap maps each group position to an ArrayList of that section's result objects. The group
 * name drives the work: SearchSectionHandlers.forSection picks the handler for a name, and that
 * handler both fills a child row's ChildHolder and handles its clicks. Group header views are
 * reused through a GroupHolder tag, and a header whose name matches a decoded constant is hidden.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import searchsections.SearchSectionHandlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringDecoder;

import com.androidquery.AQuery;

import app.binding.GroupSearchBinding;
import app.binding.SearchGeneralBinding;

public class GroupedExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * Keys are group positions, not names; each position below groups.size() needs an entry
     * holding an ArrayList, or getChild and getChildrenCount fail on the null value or the cast.
     */
    private HashMap<Integer, Object> childrenMap;

    private final SearchSectionHandlers sectionHandler;
    /**
     * Built once on the context and handed to each section handler's bindView call.
     */
    private final AQuery groupAdapter;

    /**
     * Views of one child row, exposed to a section handler, which decides what each one shows.
     */
    public static class ChildHolder {
        public ImageView avatar;
        public CircleImageView photo;
        public LinearLayout container;
        public TextViewCF nameView;
        public TextViewCF detailView;
        public TextViewCF extraView;

        public ChildHolder(SearchGeneralBinding binding){
            avatar = binding.image;
            photo = binding.imageCircle;
            container = binding.layoutIcon;
            nameView = binding.title;
            detailView = binding.date;
            extraView = binding.description;
        }
    }

    public static class GroupHolder {
        TextViewCF titleView;

        public GroupHolder(GroupSearchBinding binding){
            titleView = binding.title;
        }
    }

    public GroupedExpandableAdapter(Activity context, List<String> groups, HashMap<Integer, Object> childrenMap){
        this.context = context;
        this.groups = groups;
        this.childrenMap = childrenMap;

        groupAdapter = new AQuery(this.context);
        sectionHandler = new SearchSectionHandlers(context);
    }

    /**
     * Hands the clicked child to the handler for its group's section.
     */
    public void handleChildClick(int groupPosition, Object extra){
        // The group name selects the handler, so it must be a name SearchSectionHandlers can
        // resolve.
        String groupName = (String) getGroup(groupPosition);

        sectionHandler.forSection(groupName).onItemClick(extra);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Raw cast, so the map value must be an ArrayList and childPosition must lie within it.
        return ((ArrayList) childrenMap.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        Object childObject = getChild(groupPosition, childPosition);
        String groupName = (String) getGroup(groupPosition);

        // The system service is looked up by a decoded name and cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689913667646049598L));
        SearchGeneralBinding binding = SearchGeneralBinding.inflate(inflater, parent, false);

        ChildHolder holder = new ChildHolder(binding);
        // The holder is kept as the root's tag, and bindView receives it together with childObject
        // to fill the row.
        binding.getRoot().setTag(holder);

        sectionHandler.forSection(groupName).bindView(childObject, holder, groupAdapter);

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return ((ArrayList) childrenMap.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String groupName = (String) getGroup(groupPosition);

        GroupHolder holder;
        // A null convertView needs a new header; otherwise the tag set on an earlier call holds
        // the GroupHolder, and its views are reused.
        if(convertView == null){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689913598926572862L));
            GroupSearchBinding binding = GroupSearchBinding.inflate(inflater, parent, false);

            convertView = binding.getRoot();

            holder = new GroupHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.titleView.setText(groupName);

        // Visibility is set in both branches because a reused header may have been hidden for a
        // previous group.
        if(StringDecoder.decode(1689913530207096126L).equals(groupName)){
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

/*
 * Base filter for a user list that keeps only users visible to the viewer, optionally with hidden
 * ones, while its other hooks return null or true.
 */
package userlist;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;

public class UserListFilter {
    protected final Activity activity;
    protected final boolean includeHidden;
    public UserListFilter(Activity activity, boolean includeHidden) {
        this.activity = activity;
        this.includeHidden = includeHidden;
    }
    public Intent createIntent() {
        return null;
    }
    public ArrayList<UserInfo> filterVisible(ArrayList<UserInfo> items) {
        ArrayList<UserInfo> list = new ArrayList<>();
        for(UserInfo item : items) {
            // A user passes when visible and either hidden users are allowed or it is not hidden,
            // so with includeHidden false a visible hidden user is dropped.
            if(item.isVisibleToUser() && (includeHidden || !item.isHidden())) {
                list.add(item);
            }
        }
        return list;
    }
    public ButtonView createButton(String userId) {
        return null;
    }
    public boolean allowsEmptyResult() {
        return true;
    }
}

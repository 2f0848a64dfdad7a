/*
 * Adds nothing to UserListFilter; the constructor passes both arguments straight to its parent.
 */
package app.profile.data;

import android.app.Activity;

import userlist.UserListFilter;

public class ActivityWrapper extends UserListFilter {

  public ActivityWrapper(Activity context, boolean showOnlyUsersWithDisplayedProfile) {
    super(context, showOnlyUsersWithDisplayedProfile);
  }

}

/*
 * Network side of group creation: uploads the group image, sends the create request, removes
 * uploaded files, and supplies the user session; results go to the callback that was set.
 */
package app.group;

import android.net.Uri;

import com.valtevel.woworker.beans.DataRemoveFiles;

import app.model2.UserSession;

import java.util.ArrayList;

public interface GroupCreateInteractor {

    void uploadImage(Uri imageUri);

    void createGroup(String name, String description, ArrayList<String> coworkerIds,
                     boolean createPrivateGroup, String profileImage);

    void setCallback(GroupCreateCallback view);

    void removeFiles(DataRemoveFiles remove);

    UserSession getUserData();
}

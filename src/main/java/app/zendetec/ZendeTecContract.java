/*
 * Model side of the story screen: sends a story with its contact, post data, notify flag,
 * coworkers and event date id, and reports to an attached view.
 */
package app.zendetec;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.mvp.FormDataSource;
import app.model.PostData;

public interface ZendeTecContract extends FormDataSource {

    void sendStory(String contactName,
            PostData postData,
            boolean isNotify,
            ArrayList<Coworker> coworkers,
            int idEventDate
    );

    void attachView(ZendeTecView view);
}

/*
 * HomeMenuPresenter subtype that forwards the view, session and menu view to its parent
 * constructor and adds no behavior of its own.
 */
package app.presenters;

import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;

import drawer.action.MenuView;

import home.menu.HomeMenuPresenter;
import home.menu.HomeView;

public class DetailPresenter extends HomeMenuPresenter {

    public DetailPresenter(final HomeView view,
                           final UserSession session,
                           final EncryptedKeyValueDb repository,
                           final MenuView menuView) {
        super(view, session, menuView);
    }
}

package app.content;

import app.model2.ClientConfig;

/**
 * Opens a selected content item for the attached view.
 */
public interface ContentInteractor {

  void setView(ContentView view);

  void openItem(ClientConfig content, String catId, String type);
}

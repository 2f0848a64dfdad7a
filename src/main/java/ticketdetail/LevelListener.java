package ticketdetail;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;

/**
 * Events of the ticket detail rows: a level picked, the form and link buttons, a document tapped.
 */
public interface LevelListener {
    /**
     * Gets the LevelTicket of the picked row.
     */
    void onLevelSelected(LevelTicket levelTicket);

    void onCommentsRefreshed();

    void onLinkActionClicked();

    /**
     * Gets the DocumentTicket that was tapped.
     */
    void onDocumentOpened(DocumentTicket document);
}

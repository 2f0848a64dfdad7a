/*
 * Contract for fetching a category's multimedia files as a list.
 */
package app.multimedia;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

public interface MultimediaLoader {
    ArrayList<MultimediaFile> loadFiles(Category category);
}

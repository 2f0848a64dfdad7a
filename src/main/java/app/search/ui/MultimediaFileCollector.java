/*
 * Gathers the images of a WallContent into one list of MultimediaFile without repeats, in the
 * order posts, messages, events, suggestions, surveys, then documents. Each URL becomes a file
 * named by AppUtils.getBaseName, with a flag derived from its source's type value. All the work
 * happens in the constructor, and getFiles returns that same list.
 */
package app.search.ui;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.WallContent;

import java.util.ArrayList;

public class MultimediaFileCollector {

    private ArrayList<MultimediaFile> files;

    public MultimediaFileCollector(WallContent wallContent){

        files = new ArrayList<>();

        collectStories(wallContent.getPosts());
        collectStories(wallContent.getMessages());
        collectStories(wallContent.getEvents());
        collectStories(wallContent.getSuggestions());
        collectStories(wallContent.getSurveys());

        for(Document document : wallContent.getDocuments()){
            // Null documents and documents with an empty icon URL are skipped; a document that
            // cannot be downloaded gets type 1, and any other gets 0.
            if(document != null && document.getIconUrl().length() > 0){
                addFile(document.getIconUrl(), !document.isCanDownload() ? 1 : 0);
            }
        }
    }

    private void collectStories(ArrayList<Story> stories){
        for(Story story : stories){
            // Null stories and stories without images add nothing.
            if(story != null && story.getImages().size() > 0){
                addFiles(story.getImages(), story.getDownloadDisabled());
            }
        }
    }

    private void addFiles(ArrayList<String> urls, int type){
        for(String url : urls) {
            MultimediaFile file = new MultimediaFile(
                    url,
                    AppUtils.getBaseName(url),
                    !AppUtils.isTypeOne(type)
            );

            // A file equal to one already collected is skipped, so the first occurrence keeps its
            // place in the order.
            if(!files.contains(file)){
                files.add(file);
            }
        }
    }

    private void addFile(String url, int type){
        MultimediaFile file = new MultimediaFile(
              url,
              AppUtils.getBaseName(url),
              !AppUtils.isTypeOne(type)
        );

        if(!files.contains(file)){
            files.add(file);
        }
    }

    public ArrayList<MultimediaFile> getFiles() {
        return files;
    }
}

/*
 * Collects ids of media queued for removal in four separate lists for images, video, documents and
 * audio. Callers add ids singly or in bulk, remove entries by position, and check hasData before
 * acting on the batch. clearData empties all lists for reuse.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

public class DataRemoveFiles {

    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> video = new ArrayList<>();
    ArrayList<String> documents = new ArrayList<>();
    ArrayList<String> audio = new ArrayList<>();

    public void addAudio(String idAudio) {
        audio.add(idAudio);
    }

    public void addDocument(String idDocument) {
        documents.add(idDocument);
    }

    public void addImage(String idImage) {
        images.add(idImage);
    }

    /**
     * A null list is ignored instead of failing in addAll; duplicate ids are kept, since plain
     * lists allow them.
     */
    public void addImages(ArrayList<String> listIds) {
        if (listIds != null) {
            images.addAll(listIds);
        }
    }

    public void addVideo(String idVideo) {
        video.add(idVideo);
    }

    public void addVideos(ArrayList<String> listIds) {
        if (listIds != null) {
            video.addAll(listIds);
        }
    }

    /**
     * The getters return the internal lists themselves, so changes callers make through them
     * change this object.
     */
    public ArrayList<String> getAudio() {
        return audio;
    }

    public ArrayList<String> getDocuments() {
        return documents;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getVideo() {
        return video;
    }

    public boolean hasData() {
        // True when at least one of the four lists is non-empty.
        return images.size() != 0 || video.size() != 0 || documents.size() != 0 || audio.size() != 0;
    }

    public void removeDocument(int index) {
        // Removes by position, not by id; an index outside the list throws
        // IndexOutOfBoundsException.
        documents.remove(index);
    }

    public void removeImage(int index) {
        images.remove(index);
    }

    public void removeVideo(int index) {
        video.remove(index);
    }

    public void clearData() {
        images.clear();
        video.clear();
        documents.clear();
        audio.clear();
    }

}

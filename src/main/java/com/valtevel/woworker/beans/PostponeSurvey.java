/*
 * Wraps a list of PostponeSurveyInfo entries and searches or removes them by a survey id given as
 * a string. The constructor keeps the caller's list rather than copying it, and getList returns
 * that same list.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

public class PostponeSurvey {
    public static final int MAX_INTENTS = 3;
    public static final int TIME_LARGE = 3600 * 1000;
    /**
     * TIME_LARGE is 3600 * 1000 = 3,600,000, and a quarter of it gives 900,000.
     */
    public static final int TIME_SHORT = TIME_LARGE/4;
    ArrayList<PostponeSurveyInfo> list;

    public PostponeSurvey(ArrayList<PostponeSurveyInfo> list) {
        this.list = list;
    }

    /**
     * Integer.parseInt runs inside the loop, so a non-numeric id throws only when the list is
     * non-empty; the loop stops after removing the first match.
     */
    public boolean removeInfoSurveyById(String idSurvey) {
        boolean bFind = false;
        for (int i = 0; i < list.size() && !bFind; i++) {
            PostponeSurveyInfo item = list.get(i);
            if (item.getId() == Integer.parseInt(idSurvey)) {
                list.remove(i);
                bFind = true;
            }
        }

        return bFind;
    }

    public PostponeSurveyInfo searchInfoSurveyById(String idSurvey) {
        PostponeSurveyInfo infoSurvey = null;
        for (int i = 0; i < list.size() && infoSurvey == null; i++) {
            PostponeSurveyInfo item = list.get(i);
            if (item.getId() == Integer.parseInt(idSurvey)) {
                infoSurvey = item;
            }
        }
        return infoSurvey;
    }

    public void addItem(PostponeSurveyInfo item) {
        list.add(item);
    }

    public ArrayList<PostponeSurveyInfo> getList() {
        return list;
    }
}

package com.valtevel.woworker.ui.share;

import com.valtevel.woworker.beans.Destination;

import java.util.ArrayList;

import app.model2.UserSession;

/**
 * Source of the places shared content can go to.
 */
public interface DestinationSource {

    UserSession getUserData();

    ArrayList<Destination> getDestinations(int categoryType, boolean withIndividual);

    /**
     * The second level, under one destination; categoryType 0 keeps every type.
     */
    ArrayList<Destination> getSubDestinations(int categoryType, Destination destination);
}

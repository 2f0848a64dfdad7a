package com.valtevel.woworker.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.beans.Destination;

import app.chat2.DestinationAdapter;

/**
 * Screen contract of the share-into-app flow, driven by ShareDestinationPresenter.
 */
public interface ShareView2 {

    Activity getActivity();

    Context getContext();

    void showNoAccessDialog();

    void setEmptyViewVisible(boolean empty);

    void showAdapter(DestinationAdapter adapter);

    void setTitleText(String title);

    void openNotificationSettings(String areaId);

    void openWall(Destination destination);

    void finishWithDestination(Destination destination);

    void handleTextExtras(Intent intent);

    void handleSingleUri(Intent intent);

    void handleUriWithFlag(Intent intent);

    void handleFileUri(Intent intent);

    void handleTextPair(Intent intent);

    void handleUriList(Intent intent);

    void handleMsgChat(Intent intent);
}

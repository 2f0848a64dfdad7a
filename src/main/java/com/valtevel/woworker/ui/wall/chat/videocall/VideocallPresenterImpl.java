/*
 * Keeps the call URL, channel name and user token taken from a Bundle and drives the video call
 * view. onRestore fills the fields, onStart prepares the view and loads the URL, and onFinish
 * sends the channel and token through a ProfileRequest.
 */
package com.valtevel.woworker.ui.wall.chat.videocall;

import android.os.Bundle;

import app.profile2.ProfileCallbacks;
import app.profile2.ProfileRequest;
import app.profile2.ProfileView;
import strings.StringDecoder;

class VideocallPresenterImpl implements ProfileCallbacks {

  private final ProfileView view;
  private final ProfileRequest launcher;
  private String channelName;
  private String userToken;
  private String callUrl;

  public VideocallPresenterImpl(ProfileView view) {
    this.view = view;
    this.launcher = new ProfileRequest(view.getContext());
  }

  @Override public void onStart() {
    view.showProgress();
    // hideProgress must run before loadUrl, because it creates the WebView that loadUrl uses.
    view.hideProgress();
    view.loadUrl(callUrl);
  }

  @Override public void onRestore(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      this.callUrl = savedInstanceState.getString(StringDecoder.decode(1689798012766702910L));
      this.channelName = savedInstanceState.getString(StringDecoder.decode(1689797978406964542L));
      this.userToken = savedInstanceState.getString(StringDecoder.decode(1689797944047226174L));
    }
  }

  @Override public void onFinish() {
    launcher.sendProfileData(channelName, userToken);
  }
}

/*
 * The contract each tab presenter implements: take a Bundle of arguments, initialize, and deliver
 * item lists, messages or service errors.
 */
package app.tabs;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface TabView {

  void showItems(ArrayList items);

  void showMessage(String message, boolean isError);

  void bindArguments(Bundle bundle);

  void initPresenter();

  void errorService(HappyException exception);
}

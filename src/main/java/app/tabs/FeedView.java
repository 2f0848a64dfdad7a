/*
 * The screen contract the tab presenters report to: dialogs, toasts, the refresh indicator, items
 * added one at a time, service errors and its RecyclerView.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface FeedView extends FormMessageView {

  void showDialog(String title,boolean ISO) ;

  void addItem(Object item);

  RecyclerView getRecyclerView();

  void errorService(HappyException error);

  void setRefreshing(boolean b);

  void showToast(String toString);
}

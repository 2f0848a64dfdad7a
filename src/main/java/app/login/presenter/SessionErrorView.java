package app.login.presenter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

import app.mvp.FormMessageView;

public interface SessionErrorView extends FormMessageView {

      void setLoadingState(int status,boolean clearFields);

      void showScreenTitle(String value);

      void showResult(ClientConfig value, int status);

      void errorService(HappyException ex);

      void setErrorCode(int code);

      void clearErrors();

      void showRetry();

      void refresh();

      void dismissError();

      void hideRetry();

      void showContent();

      String getEmail();
}

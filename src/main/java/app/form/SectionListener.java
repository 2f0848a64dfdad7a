/*
 * Callbacks that a form section uses to reach its host. They report errors and messages, signal
 * form changes, removals and field actions, and supply the activity, session id, photo callbacks,
 * screenshot uri, view color and delivery type. FormSection calls onFieldAction from its add
 * button and reads several of these values when wiring photo views.
 */
package app.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.feed3.ViewCallbacks;

public interface SectionListener {
    void showError(String message);
    void showMessage(String message);
    void showMessageRes(int stringResId);
    void onFormChanged();
    void onFieldRemoved(FormSection section, FieldItem view);
    void onFieldsSelected(GenericField field, ArrayList<GenericField> fields);
    void onFieldAction(FormSection section, GenericField field, GenericFieldAnswer answer);
    void onSelectedAnswers(ArrayList<GenericField> options, FieldItem view);
    void refreshSection();
    ArrayList<FieldItem> findFieldsById(String fieldId);
    boolean isFieldAllowed(GenericField genericField);
    Activity getActivity();
    String getSessionId();
    ViewCallbacks getIAddPhoto();
    int getDeliveryType();
    Intent buildIntent(GenericField genericField);
    Uri getUriScreenshot();
    void openField(GenericField field);
    int getViewColor();
}

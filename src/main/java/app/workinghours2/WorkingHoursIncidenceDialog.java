package app.workinghours2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.utils.AppUtils;

import app.resources.BaseActivity;
import app.binding.DialogIncidenceBinding;
import dialogs.DialogUtils;
import app.model2.WorkingDayStatus;
import app.screen2.DisplayUtils;
import strings.StringDecoder;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog shown at the bottom of the screen for choosing a working hours incidence
 * and adding a comment to it.
 */
public class WorkingHoursIncidenceDialog extends AlertDialog.Builder {

    /**
     * Bottom dialog for picking a working hours incidence with a comment; the chosen or cleared
     * incidence is passed to the WorkingHoursDialog listener.
     */
    private final Activity activity;
    private final WorkingDayStatus workingHours;
    private AlertDialog dialog;
    private final WorkingHoursDialog listener;
    private final int dialogWidth;
    private final boolean readOnly;
    private List<WorkingHourIncidence> incidences;
    private DialogIncidenceBinding binding;

    /**
     * Constructor for the dialog.
     *
     * @param activity The activity that is launching the dialog.
     * @param workingHours The status of the current working day.
     * @param readOnlyDialog A boolean indicating if the dialog is in read-only mode.
     * @param listener The dialog that receives the chosen or cleared incidence.
     */
    public WorkingHoursIncidenceDialog(Activity activity, WorkingDayStatus workingHours, boolean readOnlyDialog, WorkingHoursDialog listener) {
        super(activity);
        this.activity = activity;

        this.workingHours = workingHours;
        this.readOnly = readOnlyDialog;
        this.listener = listener;



        // Integer math on 95 percent of the screen width; a 1080 px screen gives 1026 px.
        dialogWidth = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        // init inflates the binding, so every view access must come after this call.
        init();
    }

    /**
     * Loads the list of available incidences into the spinner dropdown.
     */
    private void loadIncidences() {

        incidences = new ArrayList<>();

        // Placeholder at index 0 with id -1; saving is refused while it is selected.
        WorkingHourIncidence default_incident = new WorkingHourIncidence();
        default_incident.setId(-1);
        default_incident.setName(TranslationManager.getTranslation(StringDecoder.decode(1689926900440288574L)));
        incidences.add(default_incident);

        for (WorkingHourIncidence incidence : workingHours.getConfig().getIncidences()) {
            // Incidences of type 3 are left out of the spinner.
            if (incidence.getType() != 3) {
                incidences.add(incidence);
            }
        }

        ArrayAdapter<WorkingHourIncidence> adapter = new ArrayAdapter<WorkingHourIncidence>(activity, R.layout.working_hours_incidence_type_view, incidences) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                // The name is set in both views, so the spinner shows names whatever toString
                // returns.
                tv.setText(incidences.get(position).getName());
                tv.setTextSize(16);
                tv.setTextColor(AppUtils.colorPrimary);

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setText(incidences.get(position).getName());
                tv.setTextSize(16);
                tv.setTextColor(AppUtils.colorPrimary);
                tv.setGravity(Gravity.CENTER);
                return view;
            }
        };
        binding.spinner.setAdapter(adapter);
    }

    /**
     * Clears the selected incidence and dismisses the dialog.
     */
    private void dismissDialog() {
        listener.clearIncidence();
        dialog.dismiss();
    }

    /**
     * Finds the index of the currently selected incidence in the list.
     *
     * @return The index of the selected incidence.
     */
    private int findSelectedIndex() {
        // If no incidence matches, 0 is returned and the first real entry is selected.
        int indexSelected = 0;
        // This index counts over the spinner list without its placeholder at index 0, so type 3
        // entries are not counted.
        for (int i = 1; i < incidences.size(); i++) {

            // The last match wins when ids repeat.
            if (incidences.get(i).getId() == workingHours.getInterval().getSelectedIncidence().getId())
                indexSelected = i - 1;
        }

        return indexSelected;
    }

    /**
     * Populates the dialog with the details of the currently selected incidence.
     */
    @SuppressWarnings("ConstantConditions")
    private void fillSelectedIncidence() {
        if (workingHours.getInterval() != null && workingHours.getInterval().existsSelectedIncidence()) {

            // The delete button appears only when there is an incidence to clear and the dialog is
            // editable.
            if (!readOnly)
                binding.delete.setVisibility(View.VISIBLE);

            if (workingHours.getConfig().getIncidences() != null && workingHours.getConfig().getIncidences().size() > 0)
                binding.spinner.setSelection(findSelectedIndex() + 1);


            binding.message.setText(workingHours.getInterval().getSelectedIncidence().getComment());
            // Puts the cursor after the restored comment.
            binding.message.setSelection(binding.message.getText().length());
        }
    }

    /**
     * Configures initial views, text, and listeners for the dialog elements.
     */
    private void setupViews() {
        binding.message.setHint(StringDecoder.decode(1689926994929569086L) + TranslationManager.getTranslation(StringDecoder.decode(1689926986339634494L)) + StringDecoder.decode(1689926947684928830L));

        binding.delete.setOnClickListener(this::onClearClicked);
        binding.close.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.close.setOnClickListener(this::onCancelClicked);

        binding.buttonSave.setText(TranslationManager.getTranslation(StringDecoder.decode(1689926939094994238L)));
        binding.buttonSave.setColorButton(AppUtils.colorPrimary);
        binding.buttonSave.setClickListener(this::onSaveClicked);
    }

    /**
     * Initializes the dialog by inflating the view, setting up listeners, and loading data.
     */
    private void init() {
        binding = DialogIncidenceBinding.inflate(LayoutInflater.from(activity), null, false);
        setView(binding.getRoot());
        setupViews();
        loadIncidences();
        // Runs after loadIncidences, because the selection needs the spinner adapter to be set.
        fillSelectedIncidence();
        setOnDismissListener(WorkingHoursIncidenceDialog::onDismissed);
        setOnCancelListener(WorkingHoursIncidenceDialog::onCancelled);
    }


    /**
     * Saves the selected incidence and its comment, then passes it to the listener.
     */
    private void saveIncidence() {
        WorkingHourIncidence selected = (WorkingHourIncidence) binding.spinner.getSelectedItem();
        // Shows a message and keeps the dialog open when the placeholder is selected.
        if (selected.getId() == -1) {
            Toast.makeText(activity, TranslationManager.getTranslation(StringDecoder.decode(1689926805951008062L)), Toast.LENGTH_SHORT).show();
            return;
        }

        // The comment is set on the object held in the spinner list.
        selected.setComment(binding.message.getText().toString());
        listener.selectIncidence(selected);
        dialog.dismiss();
    }

    /**
     * Shows the dialog at the bottom of the screen with rounded corners.
     *
     * @return The created AlertDialog instance.
     */
    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // dialog is only assigned here; dismissing before show would fail on a null dialog.
        dialog = super.show();

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Corner radius is in pixels, not dp.
        shape.setCornerRadius(20);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(shape);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current window attributes, then changes gravity, width and animation; the
        // window is used here even though it was null-checked above.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = this.dialogWidth;
        params.windowAnimations = com.ecoveritas.veritaspeople.R.style.DialogAnimation;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Listener callback for when the user confirms clearing the selected incidence.
     */
    private void onClearConfirmed(DialogInterface dialog, int which) {
        // Clearing both tells the listener and closes this dialog.
        dismissDialog();
    }

    /**
     * Click listener for the clear (delete) button.
     * Shows a confirmation dialog before proceeding.
     */
    private void onClearClicked(View view) {
        // The activity must be a BaseActivity or this cast throws.
        DialogUtils.showConfirmDialog((BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689926715756694846L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689926685691923774L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689926612677479742L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689926582612708670L)),
                this::onClearConfirmed);
    }

    /**
     * Click listener for the cancel (close) button.
     */
    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    /**
     * Click listener for the save button.
     */
    private void onSaveClicked(View view) {
        saveIncidence();
    }

    /**
     * Callback for when the dialog is dismissed.
     */
    private static void onDismissed(DialogInterface dialog) {

    }

    /**
     * Callback for when the dialog is cancelled.
     */
    private static void onCancelled(DialogInterface dialog) {

    }

}

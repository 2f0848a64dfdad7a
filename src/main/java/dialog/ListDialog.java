/*
 * Shows a bottom-anchored dialog with a vertical list of strings, reports the tapped entry to a
 * PickerListener through onTagSelected, then closes. The constructor inflates and wires the
 * layout. setItems adds fixed entries to the caller's list, builds an ItemAdapter over it and
 * attaches it. show() creates the AlertDialog and restyles its window. Row clicks pass through
 * onAdapterClick to handleItemClick, which reads the string from the row tag and needs show() to
 * have set the dialog field.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialogTimepickerBinding;
import app.screen2.DisplayUtils;

import com.ecoveritas.veritaspeople.R;

import java.util.ArrayList;

import strings.StringDecoder;

public class ListDialog extends AlertDialog.Builder {
    private DialogTimepickerBinding binding;


    private RecyclerView list;

    private PickerListener listener;
    private TextView titleView;

    private ArrayList<String> items = new ArrayList<>();

    private String title;
    private Activity activity;

    private AlertDialog dialog;
    private int width;
    private ItemAdapter adapter;

    public ListDialog(Activity activity, String title, PickerListener listener) {
        super(activity);

        this.activity = activity;
        this.title = title;
        this.listener = listener;
        this.width = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        initView();
    }

    private void addDefaultItems(ArrayList<String> items) {
        // Two fixed entries go to the front and two to the end, changing the caller's list in
        // place: [A, B] becomes [d1, d2, A, B, d3, d4]. Calling setItems again with the same list
        // adds all four again.
        items.add(0, StringDecoder.decode(1689532012557159742L));
        items.add(1, StringDecoder.decode(1689532008262192446L));
        items.add(StringDecoder.decode(1689532003967225150L));
        items.add(StringDecoder.decode(1689531999672257854L));
    }

    private void handleItemClick(View view) {
        String tag = (String) view.getTag();

        // A null or empty tag is ignored and the dialog stays open; this covers rows whose label
        // the adapter hid.
        if (!TextUtils.isEmpty(tag)) {
            listener.onTagSelected(tag);
            dialog.dismiss();
        }
    }

    private void setupList() {
        titleView.setText(title);
        // Only the layout manager is set here, so the list shows nothing until setItems attaches
        // an adapter.
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void bindViews() {
        titleView = binding.titleHeader;
        list = binding.recyclerView;
        ImageView close = binding.close;

        // The close icon is tinted from a fixed color resource, whereas CalendarDialog takes its
        // tint color from the caller.
        close.setColorFilter(activity.getResources().getColor(R.color.profile_incidences_1), PorterDuff.Mode.SRC_ATOP);
        close.setOnClickListener(this::onCloseClick);
    }

    private void initView() {
        binding = DialogTimepickerBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689532081276636478L)), null, false);
        setView(binding.getRoot());

        bindViews();
        setupList();

        setOnDismissListener(ListDialog::onDismiss);
        setOnCancelListener(ListDialog::onCancel);
    }

    private void onAdapterClick(View view){
        handleItemClick(view);
    }

    public void setItems(ArrayList<String> items) {
        addDefaultItems(items);
        this.items = items;
        // Each call builds a new adapter that replaces the previous one; the field, the adapter
        // and the caller all share one list object.
        adapter = new ItemAdapter(items, this::onAdapterClick);
        list.setAdapter(adapter);
    }

    @Override
    @SuppressLint("InflateParams")
    public AlertDialog show() {
        // super.show() must create the dialog before its window can be restyled; the result is
        // kept for dismissals.
        dialog = super.show();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(20f);

        dialog.getWindow().setBackgroundDrawable(drawable);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // The dialog sits on the bottom edge at the 95% width computed in the constructor, with
        // corners of 20 px.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = width;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    private static void onDismiss(DialogInterface dialog) {
    }

    private static void onCancel(DialogInterface dialog) {
    }

}

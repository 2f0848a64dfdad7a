/*
 * Shows one notification type as a row with a title, an enable switch and a sound icon, and
 * reports the user's changes to a NotificationListener. bind draws the row from the model and
 * installs the handlers; setGroupState can then lock the row or mark it muted based on group-level
 * settings. For an enabled row the switch ignores touches, and tapping the row opens an options
 * dialog. One option stores an expiration date chosen in a date picker and flips the switch; the
 * other flips the switch directly. Every flip reaches onSwitchChanged, which recolours the switch
 * and reports the new state.
 */
package notifications;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import app.binding.ViewNotificationBinding;
import dialogs.DatePickerUtils;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.OptionsDialog;
import app.util.TranslationManager;

public class NotificationRowView extends LinearLayout {

	/**
	 * Set only by onDatePicked and null until a date is chosen. onSwitchChanged reports this
	 * value, not the model's date.
	 */
	private String expirationDate;
	/**
	 * Must be set through setOnCheckedChanged before the user interacts with the row, because
	 * every handler calls it without a null check.
	 */
	private NotificationListener listener;
	private NotificationType notification;
	private RowViews views;

	public NotificationRowView(Activity activity, NotificationType model) {
		super(activity);

		notification = model;

		inflateViews();
	}

	/**
	 * setChecked fires any change listener already installed when the state actually changes, so
	 * on a second bind this can reach onSwitchChanged.
	 */
	private void setToggleState(boolean checked, int color){
		views.toggle.setChecked(checked);
		AppUtils.tintSwitch(views.toggle, color);
	}
	private void inflateViews(){
		// Inflates the layout attached to this view and gathers its views into RowViews.
		ViewNotificationBinding binding = ViewNotificationBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689499774532635966L)), this, true);
		views = new RowViews(binding);
	}
	private void onSoundToggleClicked(View v) {
		// The new mute value is the inverse of the model's flag: muted 1 gives 0, and any other
		// value gives 1. The model itself is not changed here.
		int mute = 0;
		if (notification.getMuted() == 1) {

			views.iconView.setImageDrawable(getResources().getDrawable(R.drawable.settings_icon_sound));
			views.iconView.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
			mute = 0;

		} else {

			views.iconView.setImageDrawable(getResources().getDrawable(R.drawable.settings_icon_muted));
			views.iconView.setColorFilter(getResources().getColor(R.color.text_normal),
					PorterDuff.Mode.SRC_ATOP);
			mute = 1;
		}
		// The second argument is true when the row is enabled, because it is computed as disabled
		// != 1.
		listener.onSettingChanged(notification, notification.getDisabled() != 1,
				mute,notification.getExpirationDate());

	}
	private void onSwitchChanged(CompoundButton view, boolean state){
		if (state) {
			AppUtils.tintSwitch(views.toggle,AppUtils.colorPrimary);
		} else {
			AppUtils.tintSwitch(views.toggle,Color.GRAY);
		}

		// state is the switch's checked state, which is true when the row is enabled. The mute
		// value is passed unchanged from the model.
		listener.onSettingChanged(
				notification,
				state,
				notification.getMuted(),
				expirationDate
		);
	}
	private void onDatePicked(DatePicker v, int year, int month, int dayOfMonth) {
		Calendar cal = Calendar.getInstance();
		// month is the zero-based value the picker supplies, which Calendar.set also expects.
		cal.set(year, month, dayOfMonth);
		expirationDate = DateUtils.formatDate(cal.getTime(), StringDecoder.decode(1689499332151004478L));

		// performClick toggles the switch even though bind made it ignore touches, so the change
		// reaches onSwitchChanged carrying the new expirationDate.
		views.toggle.performClick();

	}
	private void showDatePicker() {

		// The picker opens at today's date.
		Calendar cal = Calendar.getInstance();
		DatePickerUtils
				.showDatePicker(
						(BaseActivity) getContext(),
						(v, year, month, day) -> {
							onDatePicked(v,year,month,day);
						},
						cal.get(Calendar.YEAR),
						cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH),0L
						,cal.getTimeInMillis()
				);

	}

	/**
	 * Both options end in a switch flip: the first goes through the date picker and the second
	 * toggles the switch directly. The dialog title fills the notification's name into a
	 * translated template.
	 */
	private void showOptions() {
		ArrayList<DialogPopupOption> options = new ArrayList<>();
		options
				.add(new DialogPopupOption(-1, TranslationManager
						.getTranslation(StringDecoder.decode(1689499529719500094L)),
						AppUtils.colorPrimary, (View v) -> {
					onDateClicked(v);
				}));
		options
				.add(new DialogPopupOption(
						-1,
						TranslationManager.getTranslation(StringDecoder.decode(1689499478179892542L)),
						AppUtils.colorPrimary, (View v) -> {
					onToggleClicked(v);
				}));

		new OptionsDialog((Activity) getContext(), AppUtils.replaceTokens(TranslationManager
				.getTranslation(StringDecoder.decode(1689499435230219582L)), notification.getName()), StringDecoder.decode(1689499336445971774L),
				options, true, true, true).show();

	}
	public void setOnCheckedChanged(NotificationListener listener) {
		this.listener = listener;
	}

	/**
	 * Its changes hold only if it runs after bind, because bind reinstalls the switch listener and
	 * the row click handler that this method replaces. If publications or communicate is null,
	 * nothing changes.
	 */
	public void setGroupState(NotificationType publications, NotificationType comments,
	                          NotificationType communicate) {

		if (communicate != null && publications !=  null) {

        	// If either group is disabled, the row is locked: the switch shows off and grey, loses
        	// its listener, and any tap on the row is reported through onRowDisabled.
        	if (publications.getDisabled() == 1 || communicate.getDisabled() == 1) {
	                views.toggle.setOnCheckedChangeListener(null);
					views.toggle.setClickable(false);
					setToggleState(false,Color.GRAY);
	                views.iconView.setVisibility(View.INVISIBLE);
	                setOnClickListener(new OnClickListener() {

		                @Override
		                public void onClick(View view) {
			                listener.onRowDisabled(publications, comments, communicate,
					                notification);

		                }
	                });


        	} else if (publications.getMuted() == 1
		                || comments.getMuted() == 1 || communicate.getMuted() == 1) {

	                // Otherwise, if any group is muted, the icon shows as muted, and taps on it go
	                // to onRowMuted instead of toggling this row's sound.
	                views.iconView.setImageDrawable(getResources().getDrawable(
			                R.drawable.settings_icon_muted));
	                views.iconView.setColorFilter(getResources().getColor(R.color.text_normal),
			                PorterDuff.Mode.SRC_ATOP);
	                views.iconView.setOnClickListener(new OnClickListener() {

		                @Override
		                public void onClick(View v) {
			                listener.onRowMuted(publications, comments, communicate,
					                notification);
		                }
	                });
        	}
		}

	}

	/**
	 * Does nothing when the model is null.
	 */
	public void bind() {
		if (notification != null) {

			views.titleText.setText(notification.getName());

			// When there is an expiration date, the title also shows a translated label and the
			// date, converted from one format pattern to another.
			if(!TextUtils.isEmpty(notification.getExpirationDate())) {
				views.titleText
						.setText(notification.getName()
								+ StringDecoder.decode(1689499705813159230L)
								+ TranslationManager
								.getTranslation(StringDecoder.decode(1689499697223224638L))
								+ StringDecoder.decode(1689499632798715198L)
								+ DateUtils
								.reformatDate(notification.getExpirationDate(), StringDecoder.decode(1689499624208780606L),
										StringDecoder.decode(1689499576964140350L)));
			}

			// disabled 0 means enabled: the switch is on in the primary colour, and the icon is
			// visible and toggles sound when tapped. Any other value turns the switch off in grey
			// and hides the icon.
			if (notification.getDisabled() == 0) {
				
				setToggleState(true,AppUtils.colorPrimary);
				if (notification.getMuted() == 0) {
					views.iconView.setImageDrawable(getResources().getDrawable(
							R.drawable.settings_icon_sound));
					views.iconView.setColorFilter(AppUtils.colorPrimary,
							PorterDuff.Mode.SRC_ATOP);
				} else {
					views.iconView.setImageDrawable(getResources().getDrawable(
							R.drawable.settings_icon_muted));
					views.iconView.setColorFilter(getResources().getColor(
							R.color.text_normal), PorterDuff.Mode.SRC_ATOP);

				}

				views.iconView.setVisibility(View.VISIBLE);
				views.iconView.setOnClickListener((View v) -> {
					onSoundToggleClicked(v);
				});

			} else {
				setToggleState(false,Color.GRAY);
				views.iconView.setVisibility(View.INVISIBLE);
			}

			views.toggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
				onSwitchChanged(buttonView,isChecked);
			});

			// For an enabled row the switch stops taking touches and a tap anywhere on the row
			// opens the options dialog. A disabled row keeps its switch clickable.
			if (notification.getDisabled() == 0) {
				views.toggle.setClickable(false);
				setOnClickListener((View v) -> {
					onOptionsClicked(v);
				});
			}
		}

	}

	private void onOptionsClicked(View v) {
		showOptions();
	}

	private void onDateClicked(View v) {
		showDatePicker();
	}

	private void onToggleClicked(View v) {
		views.toggle.performClick();
	}

	/**
	 * Holds the three views from the binding so the row's methods can reach them directly.
	 */
	public class RowViews {

		TextViewCF titleText;
		ImageView iconView;
		SwitchCF toggle;

		public RowViews(ViewNotificationBinding binding) {
			titleText = binding.title;
			iconView = binding.soundIcon;
			toggle = binding.enableSwitch;

		}
	}
}

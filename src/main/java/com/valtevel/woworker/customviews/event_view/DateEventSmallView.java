/*
 * A compact date badge that splits a date string into day, month and time lines inside a tinted
 * container, with an optional icon. The Views holder keeps the bound children, and setDate fills
 * them from AppUtils.parseTriple while tinting the container with the app's primary colour.
 */
package com.valtevel.woworker.customviews.event_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.DateEventSmallBinding;
import strings.StringDecoder;
import app.ui.base.TripleValue;

public class DateEventSmallView extends LinearLayout {
	private DateEventSmallBinding binding;
	private Views views;

	public DateEventSmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		binding = DateEventSmallBinding.inflate((LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(1689470216567704894L)), this, true);
		this.views = new Views(this.binding);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
	 */
	public void setIconVisible(boolean visible) {
		if (visible) {
			views.icon.setVisibility(VISIBLE);
		} else {
			views.icon.setVisibility(GONE);
		}
	}

	/**
	 * parseTriple splits the date into three lines; the background is re-tinted on every call.
	 */
	public void setDate(final String date) {

		// The first, second and third values go to the day, month and time views in that order.
		TripleValue iniDate = AppUtils.parseTriple(date);

		this.views.container.getBackground().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

		this.views.day.setText(iniDate.getFirst());
		this.views.month.setText(iniDate.getSecond());
		this.views.time.setText(iniDate.getThird());

	}

	/**
	 * Maps the binding's fields to shorter names; the icon is the concurrentCalendar view.
	 */
	public static class Views {

		LinearLayout container;
		TextViewCF   day;
		TextViewCF   month;
		TextViewCF   time;
		ImageView    icon;

		public Views(DateEventSmallBinding binding) {

			this.container = binding.contentLayout;
			this.day = binding.dateEventDay;
			this.month = binding.dateEventMonth;
			this.time = binding.dateEventTime;
			this.icon = binding.concurrentCalendar;
		}

	}
}

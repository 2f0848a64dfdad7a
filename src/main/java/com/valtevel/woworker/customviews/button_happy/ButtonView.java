/*
 * A rounded button widget: it inflates a container holding an icon image and a text label, and the
 * setters tint, label and wire that container. The constructors build the views at once, so the
 * setters can be called straight after construction; init() only rebuilds when the views are
 * missing. The button colour, shadow colours and click listener all go to the container, while
 * text and a drawable icon go to the label. An icon from a URL goes to the separate image view
 * instead.
 */
package com.valtevel.woworker.customviews.button_happy;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;

import app.binding.ButtonHappyBinding;
import strings.StringDecoder;
import app.screen2.DisplayUtils;
import app.util.GlideHelper;

public class ButtonView extends LinearLayout {

	private Views views;

	public ButtonView(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.initViews();

	}

	public ButtonView(Context context) {

		super(context);

		this.initViews();

	}

	private void initViews() {
		// The inflater comes from the system service named by the decoded string; passing this
		// with attach true adds the inflated layout as a child of this LinearLayout.
		ButtonHappyBinding binding = ButtonHappyBinding.inflate((LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(1689466634564980030L)), this, true);

		this.setGravity(Gravity.CENTER_HORIZONTAL);

		this.views = new Views(binding);
		// dpToPx converts the 4dp elevation into pixels, so the shadow has the same physical size
		// on every screen density.
		this.views.container.setElevation(DisplayUtils.dpToPx(4));

	}

	public void setColorButton(final int color) {

		// SRC_ATOP keeps the background's shape and alpha but paints the colour over it, so
		// rounded corners survive the tint.
		this.views.container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		// Shadow colour setters only exist from API 28, so older devices keep the default shadow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			this.views.container.setOutlineSpotShadowColor(color);
			this.views.container.setOutlineAmbientShadowColor(color);
		}
	}

	public void setIcon(final Drawable icon) {

		// The given drawable itself gets a white SRC_ATOP filter, so the caller's instance is
		// changed.
		icon.setColorFilter(getContext().getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
		// Intrinsic bounds let the icon keep its own size, placed on the left of the label text.
		this.views.label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

	}

	public void setIconUrl(String url) {
		views.iconImage.setVisibility(VISIBLE);
		if (getContext() != null) {
			// Glide is tied to the application context rather than the view's context; the image
			// view is made visible before the load starts.
			GlideHelper.getAppRequestManager(this.getContext().getApplicationContext()).load(url).into(views.iconImage);
		}
	}


	public void setText(final String texto) {

		this.views.label.setText(texto);
		this.views.label.setGravity(Gravity.CENTER);

	}

	/**
	 * The views are built in the constructor; this only builds them when that has not happened.
	 */
	public void init() {

		if (this.views == null) {
			this.initViews();
		}

	}

	public void setClickListener(final OnClickListener listener) {

		this.views.container.setOnClickListener(listener);

	}

	public void clearMinimumWidth() {

		this.views.container.setMinimumWidth(0);

	}

	/**
	 * Holds direct references to the three bound child views so the setters need not go through
	 * the binding.
	 */
	public static class Views {

		LinearLayout container;
		ImageView    iconImage;
		TextView     label;

		public Views(ButtonHappyBinding binding) {

			this.container = binding.container;
			this.iconImage = binding.image;
			this.label = binding.text;

		}

	}

}

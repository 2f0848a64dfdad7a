/*
 * A placeholder panel for empty lists and errors: it shows a message and icon, and can add a top
 * view, a retry-style button and a progress bar to its root layout. It acts as the host of a
 * ViewPresenter, which is attached and started as soon as the views are inflated. Through the
 * HostView callbacks the presenter can trigger the listener's refresh, insert a progress bar or
 * remove it. showError adds a button whose click sends the error's group id back to the presenter.
 */
package com.valtevel.woworker.customviews.empty_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.binding.EmptyViewBinding;
import app.request.Refreshable;
import app.request.ViewContract;
import app.request.ViewPresenter;
import app.request.HostView;
import strings.StringDecoder;
import app.screen2.DisplayUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;

public class EmptyView extends LinearLayout implements HostView {

	private static final String TAG        = StringDecoder.decode(1689520016713502014L);
	private EmptyViewBinding    views;
	private Refreshable            listener;
	/**
	 * Created with the view and bound to it in initViews, so presenter callbacks can arrive from
	 * the moment construction ends.
	 */
	private final ViewContract presenter = new ViewPresenter();

	public EmptyView(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.initViews();

	}

	public EmptyView(Context context) {

		super(context);

		this.initViews();

	}

	private void initViews() {

		views = EmptyViewBinding.inflate((LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(1689520351720951102L)), this, true);

		presenter.attachHost(this);
		presenter.start();

	}

	/**
	 * Only forwards to the Refreshable listener; nothing happens until setListener has been
	 * called.
	 */
	@Override
	public void showLoading() {

		if (listener != null) {
			listener.refresh();
		}

	}

	/**
	 * Adds a 50dp ProgressBar with 10dp top and bottom margins at child index 2 of the root. That
	 * index needs the root to already hold at least two children. finishLoading later removes the
	 * first ProgressBar it finds.
	 */
	@Override
	public void hideLoading() {

		ProgressBar progressBar = new ProgressBar(this.getContext());

		progressBar.setLayoutParams(new LayoutParams(
				DisplayUtils.dpToPx(50),
				DisplayUtils.dpToPx(50)));

		((LayoutParams) progressBar.getLayoutParams()).setMargins(0,
				DisplayUtils.dpToPx(10),
				0,
				DisplayUtils.dpToPx(10));

		views.getRoot().addView(progressBar, 2);

	}

	/**
	 * Removing the earlier tagged view first means repeated calls keep at most one such view at
	 * the top, index 0.
	 */
	public void addTopView(View view) {

		removeTaggedView();
		view.setTag(StringDecoder.decode(1689520214281997630L));
		views.getRoot().addView(view, 0);

	}

	public void showTitle(final SpannableString titulo, final int idDrawable) {

		views.emptyText.setText(titulo);
		if (idDrawable != 0) {

			if (getContext() != null) {
				// The resource is loaded at 180dp square and tinted with the skill validation
				// colour; an id of 0 or a null context leaves the current icon unchanged.
				GlideHelper.getAppRequestManager(getContext().getApplicationContext()).load(idDrawable).override(DisplayUtils.dpToPx(180), DisplayUtils.dpToPx(180)).into(views.emptyIcon);
				views.emptyIcon.setColorFilter(getContext().getResources().getColor(R.color.text_color_skill_validations), PorterDuff.Mode.SRC_ATOP);
			}
		}

	}

	public void showError(final PostError error) {
		final String message = AppUtils.replaceTokens(error.getHelpText(), error.getGroupName());
		this.views.emptyText.setText(message);

		// Center crop with 50dp rounded corners on a 100dp square image gives a circular group
		// picture.
		RequestOptions options = new RequestOptions()
				.transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(50)));


		if (getContext() != null) {
			GlideHelper.getAppRequestManager(getContext().getApplicationContext()).load(error.getGroupImage()).apply(options).override(DisplayUtils.dpToPx(100), DisplayUtils.dpToPx(100)).into(views.emptyIcon);
		}

		// Every call appends a new button at the end of the root, so calling showError twice
		// leaves two buttons.
		final ButtonView boton = new ButtonView(this.getContext());
		boton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689520278706507070L)));
		boton.setColorButton(AppUtils.colorPrimary);
		boton.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		boton.setClickListener((v) -> onGroupClicked(error, v));

		this.views.getRoot().addView(boton);

	}

	private void onGroupClicked(final PostError error, final View v) {

		this.presenter.submit(error.getGroupId());

	}

	@Override
	public void finishLoading() {

		// Only the first ProgressBar child is removed; the loop stops right after removing it, so
		// the indexes shifted by the removal are never read.
		for (int i = 0; i < views.getRoot().getChildCount(); i++) {

			final View view = views.getRoot().getChildAt(i);
			if (view instanceof ProgressBar) {
				views.getRoot().removeView(view);
				break;
			}

		}

	}

	public void setListener(Refreshable listener) {

		this.listener = listener;

	}

	public void showEmptyMessage(String msg, final int idDrawable) {

		// A null or empty message is replaced with the decoded default text before it is wrapped
		// as a SpannableString.
		msg = TextUtils.isEmpty(msg) ? StringDecoder.decode(1689520283001474366L) : msg;
		final SpannableString emptymsg = new SpannableString(msg);
		this.showTitle(emptymsg, idDrawable);

	}

	/**
	 * Compares each child's tag with the same decoded string that addTopView sets, and removes
	 * only the first match.
	 */
	public void removeTaggedView() {
		for (int i = 0; i < views.getRoot().getChildCount(); i++) {

			final View view = views.getRoot().getChildAt(i);
			if (StringDecoder.decode(1689520115497749822L).equals(view.getTag())) {
				views.getRoot().removeView(view);
				break;
			}

		}
	}

	public void setTextListener(final OnClickListener listener) {

		views.emptyText.setOnClickListener(listener);

	}

}

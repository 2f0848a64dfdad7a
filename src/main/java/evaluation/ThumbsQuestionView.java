/*
 * Renders a yes/no question as a thumbs-up icon that stores 1 and a thumbs-down icon that stores
 * 0, with -1 meaning no answer. The constructor inflates the layout into a holder. bind fills the
 * texts, tints up green and down red at half alpha, shows the edit icon when allowed, and, only
 * when answering is open, installs click handlers that toggle the answer on the bound question and
 * repaint both icons. setValueResponse paints a stored answer, and popup edit and delete choices
 * go to the presenter given to bind.
 */
package evaluation;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatoptions.PopupViewImpl;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserPeriodComplete;

import options.ChatOptionType;

import java.util.ArrayList;

import strings.StringDecoder;

import questions.QuestionView;

import app.util.DateUtils;
import app.util.TranslationManager;

import ui2.BlockQuestionPresenter;

import app.binding.BlockQuestionLikeBinding;

import androidx.core.content.res.ResourcesCompat;

import chatoptions.PopupItem;

public class ThumbsQuestionView
		extends LinearLayout
		implements QuestionView {
	
	/**
	 * Set by bind; the click handlers read and write its selected option id through the captured
	 * parameter.
	 */
	private BlockQuestion question;
	/**
	 * Presenter from bind; popup edit goes to its selectQuestion and popup delete to its
	 * updateQuestion.
	 */
	private BlockQuestionPresenter listener;
	/**
	 * Constructor context, used to resolve colors and drawables.
	 */
	private final Context context;
	/**
	 * Views of the inflated layout, captured once in the constructor.
	 */
	private final ThumbsViewHolder views;
	
	public ThumbsQuestionView(Context context) {
		super(context);
		
		// The inflater comes from the context's system service, and inflating with attach set to
		// true makes the layout a child of this view.
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689512204167990590L));
		
		BlockQuestionLikeBinding binding = BlockQuestionLikeBinding
				.inflate(inflater, this, true);
		this.context = context;
		this.views = new ThumbsViewHolder(binding);
	}
	
	/**
	 * The view's context is cast to Activity, so this view must be built with an Activity context.
	 */
	private void showPopupMenu(ArrayList<PopupItem> data, View anchor) {
		final PopupViewImpl dialog = new PopupViewImpl((Activity) getContext(), anchor);
		dialog.showOptions(data);
	}
	
	/**
	 * Editing needs filter 207, block.getCanEdit() equal to 1 and a custom question; answering
	 * also needs the current time inside the result dates, period state 1 or 3 and a block type
	 * other than 2.
	 */
	@Override
	public void bind(UserPeriodComplete period, PeriodBlock block, final BlockQuestion question,
			int filter, BlockQuestionPresenter listener) {
		this.question = question;
		this.listener = listener;
		
		views.title.setText(question.getTitle());
		
		if(!TextUtils.isEmpty(question.getDescription())) {
			views.description.setVisibility(VISIBLE);
			
			// The default prefix is a decoded string; for block type 2 it is replaced by a
			// translated text, decoded separators and the title of the referenced block, which is
			// used without a null check.
			String prefix = StringDecoder.decode(1689512135448513854L);
			
			if(block.getType() == 2) {
				
				String translation =
						TranslationManager
								.getTranslation(StringDecoder.decode(1689512131153546558L));
				
				prefix = translation + StringDecoder.decode(1689512058139102526L)
						+ period.findPeriodBlockById(question.getBlockReference()).getTitle()
						+ StringDecoder.decode(1689512045254200638L);
			}
			
			String s = prefix + question.getDescription();
			views.description.setText(s);
		} else {
			views.description.setVisibility(GONE);
		}
		
		// Up is tinted green and down red, and both start half transparent; only resetAlphas lifts
		// them to full alpha, and it runs only when answering is open.
		views.upIcon.setColorFilter(
				context.getResources().getColor(R.color.green),
				PorterDuff.Mode.SRC_ATOP
		);
		
		views.downIcon.setColorFilter(
				context.getResources().getColor(R.color.red),
				PorterDuff.Mode.SRC_ATOP
		);
		
		views.downIcon.setAlpha(0.5f);
		views.upIcon.setAlpha(0.5f);
		
		if(question.isOptional()) {
			views.optionalLabel.setVisibility(VISIBLE);
			
			// The label joins a decoded prefix, a translated text and a decoded suffix, in that
			// order.
			String label =
					StringDecoder.decode(1689512036664266046L) +
							TranslationManager.getTranslation(StringDecoder.decode(1689512028074331454L)) +
							StringDecoder.decode(1689511989419625790L);
			
			views.optionalLabel.setText(label);
		} else {
			views.optionalLabel.setVisibility(GONE);
		}
		
		// The edit icon is only ever made visible here; otherwise the layout decides its
		// visibility.
		if(filter == 207
				&& block.getCanEdit() == 1
				&& question.isCustom()) {
			views.editIcon.setVisibility(VISIBLE);
			views.editIcon.setColorFilter(
					getResources().getColor(R.color.other_evaluations_1),
					PorterDuff.Mode.SRC_ATOP
			);
			views.editIcon.setOnClickListener(v -> onOptionsClicked(question, v));
		}
		
		if(
				filter == 207
						&& DateUtils.isNowBetween(
						period.getDateStartResultDate(),
						period.getDateFinishResultDate()
				)
						&& (period.getState() == 1 || period.getState() == 3)
						&& block.getType() != 2
		) {
			resetAlphas();
			
			views.upIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping up toggles: with 1 stored it clears to -1 and shows both icons off
					// at full alpha; otherwise it stores 1, lights up and dims down. Example: with
					// 0 stored, tapping up stores 1 and swaps which icon is lit.
					if(question.getSelectedOptionId() == 1) {
						question.setSelectedOptionId(-1d);
						views.upIcon.setImageResource(R.drawable.evaluations_icon_up_off);
						views.upIcon.setAlpha(1f);
						views.downIcon.setImageResource(R.drawable.evaluations_icon_down_off);
						views.downIcon.setAlpha(1f);
					} else {
						question.setSelectedOptionId(1d);
						views.upIcon.setImageResource(R.drawable.evaluations_icon_up_on);
						views.upIcon.setAlpha(1f);
						views.downIcon.setImageResource(R.drawable.evaluations_icon_down_off);
						views.downIcon.setAlpha(0.5f);
					}
					
				}
				
			});
			
			views.downIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Mirror of the up handler using 0: a second tap on down clears the answer,
					// and any other state stores 0, lights down and dims up.
					if(question.getSelectedOptionId() == 0) {
						question.setSelectedOptionId(-1d);
						
						views.downIcon.setImageResource(R.drawable.evaluations_icon_down_off);
						views.downIcon.setAlpha(1f);
						views.upIcon.setImageResource(R.drawable.evaluations_icon_up_off);
						views.upIcon.setAlpha(1f);
					} else {
						question.setSelectedOptionId(0d);
						views.downIcon.setImageResource(R.drawable.evaluations_icon_down_on);
						views.downIcon.setAlpha(1f);
						views.upIcon.setImageResource(R.drawable.evaluations_icon_up_off);
						views.upIcon.setAlpha(0.5f);
					}
				}
			});
		}
	}
	
	/**
	 * Builds a two-item popup, edit first and then delete, each with a translated label and an
	 * icon; the bundle handed back by an item is not read.
	 */
	public void showEditDeleteMenu(View anchor, final BlockQuestion question) {
		ArrayList<PopupItem> options = new ArrayList<>();
		
		PopupOption option =
				new PopupOption(
						ChatOptionType.OPTION_DEFAULT,
						TranslationManager.getTranslation(StringDecoder.decode(1689511980829691198L)),
						String.valueOf(R.drawable.edit_icon),
						StringDecoder.decode(1689511959354854718L),
						getResources().getColor(R.color.other_evaluations_1)
				);
		
		
		options.add(new PopupItem(
				option,
				ChatOptionType.OPTION_DEFAULT,
				null,
				bundle -> onEdit(question, bundle)
		));
		
		PopupOption deleteAction =
				new PopupOption(
						ChatOptionType.OPTION_DELETE,
						TranslationManager.getTranslation(StringDecoder.decode(1689511955059887422L)),
						String.valueOf(R.drawable.wow_icon_delete),
						StringDecoder.decode(1689511924995116350L),
						R.color.survey_finished
				);
		
		
		options.add(new PopupItem(
				deleteAction,
				ChatOptionType.OPTION_DELETE,
				null,
				bundle -> onDelete(question, bundle)
		));
		
		showPopupMenu(options, anchor);
		
	}
	
	/**
	 * Full alpha on both icons marks them as tappable.
	 */
	public void resetAlphas() {
		views.downIcon.setAlpha(1.0f);
		views.upIcon.setAlpha(1.0f);
	}
	
	/**
	 * Only 1 lights up; every other value, including 0 and -1, lights down. The dimmed icon keeps
	 * its current drawable, since only its alpha changes.
	 */
	@Override
	public void setValueResponse(double value) {
		if(value == 1) {
			views.upIcon.setImageDrawable(ResourcesCompat.getDrawable(
					context.getResources(),
					R.drawable.evaluations_icon_up_on,
					null
			));
			views.upIcon.setAlpha(1.0f);
			views.downIcon.setAlpha(0.5f);
		} else {
			views.downIcon.setImageDrawable(ResourcesCompat.getDrawable(
					context.getResources(),
					R.drawable.evaluations_icon_down_on,
					null
			));
			views.downIcon.setAlpha(1.0f);
			views.upIcon.setAlpha(0.5f);
		}
	}
	
	/**
	 * Edit hands the question to the presenter's selectQuestion.
	 */
	private void onEdit(BlockQuestion question, Bundle params) {
		listener.selectQuestion(question);
	}
	
	/**
	 * Delete hands the question to the presenter's updateQuestion.
	 */
	private void onDelete(BlockQuestion question, Bundle params) {
		listener.updateQuestion(question);
	}
	
	/**
	 * The menu is anchored to the edit icon, whatever view was clicked.
	 */
	private void onOptionsClicked(BlockQuestion question, View anchor) {
		showEditDeleteMenu(views.editIcon, question);
	}
	
	public BlockQuestion getQuestion() {return question;}
	
	@Override
	public View getView() {
		return this;
	}
	
	/**
	 * questionOptions is the edit icon, questionLike the up icon and questionDislike the down
	 * icon.
	 */
	public static class ThumbsViewHolder {
		
		TextView title;
		TextView description;
		TextView optionalLabel;
		ImageView editIcon;
		ImageView upIcon;
		ImageView downIcon;
		
		public ThumbsViewHolder(BlockQuestionLikeBinding binding) {
			this.title = binding.questionTitle;
			this.description = binding.questionDescription;
			this.optionalLabel = binding.questionOptional;
			this.editIcon = binding.questionOptions;
			this.upIcon = binding.questionLike;
			this.downIcon = binding.questionDislike;
		}
	}
	
}

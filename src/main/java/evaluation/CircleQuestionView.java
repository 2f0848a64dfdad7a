/*
 * Renders a single-choice question as a row of tinted circle icons, one per block option, and
 * records the tapped option on the bound question. The constructor inflates the layout and caches
 * its views in a holder. bind fills the title, description and optional label, shows the edit icon
 * when editing is allowed, and builds one ImageView per option whose view id is the option id.
 * Taps go through onOptionClicked to selectOption, which writes that id into the question, while
 * setValueResponse paints a stored answer. Edit and delete choices from the popup menu are
 * forwarded to the presenter passed to bind.
 */
package evaluation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.valtevel.woworker.beans.BlockOption;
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

import app.binding.QuestionMultipleBinding;

import androidx.core.content.res.ResourcesCompat;

import chatoptions.PopupItem;

public class CircleQuestionView extends LinearLayout implements QuestionView {
	
	/**
	 * Set by bind and read by selectOption and getQuestion; option click listeners exist only
	 * after bind has set it.
	 */
	private BlockQuestion question;
	/**
	 * Presenter from bind; popup edit goes to its selectQuestion and popup delete to its
	 * updateQuestion.
	 */
	private BlockQuestionPresenter listener;
	/**
	 * Constructor context, used to resolve drawables and to create the option ImageViews.
	 */
	private final Context context;
	/**
	 * Views of the inflated layout, captured once in the constructor and reused by every bind and
	 * repaint.
	 */
	private final CircleViewHolder views;
	
	public CircleQuestionView(Context context) {
		super(context);
		
		// The inflater comes from the context's system service, and inflating with attach set to
		// true makes the layout a child of this view.
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689511641527274814L));
		QuestionMultipleBinding binding = QuestionMultipleBinding.inflate(inflater, this, true);
		this.context = context;
		this.views = new CircleViewHolder(binding);
	}
	
	// Option views use the option id as view id; clicking the selected one clears the answer.
	private void selectOption(ImageView iconClicked) {
		// Becomes true only when the clicked option was already the answer and the answer is
		// cleared to -1.
		boolean hasChanged = false;
		
		// Example: option ids 4, 5 and 6 with 4 selected; a click on 5 stores 5, turns 5 on at
		// full alpha and turns 4 and 6 off at half alpha.
		for(int i=0; i<views.optionsContainer.getChildCount(); i++) {
			ImageView option = (ImageView) views.optionsContainer.getChildAt(i);
			
			if(option.getId() == iconClicked.getId()) {
				
				// The stored answer is a double and the view id an int, so 5.0 equals id 5; -1
				// means no answer.
				if(question.getSelectedOptionId() == iconClicked.getId()) {
					question.setSelectedOptionId(-1d);
					hasChanged = true;
				} else {
					question.setSelectedOptionId(iconClicked.getId());
					
					option.setImageDrawable(ResourcesCompat.getDrawable(
							context.getResources(),
							R.drawable.evaluations_icon_circle_on,
							null
					));
					option.setAlpha(1.0f);
				}
			} else {
				option.setImageDrawable(ResourcesCompat.getDrawable(
						context.getResources(),
						R.drawable.evaluations_icon_circle_off,
						null
				));
				option.setAlpha(0.5f);
			}
		}
		
		// On a clear the loop dimmed the other icons but left the clicked one untouched, so every
		// icon is repainted off at full alpha.
		if(hasChanged)
			resetOptionIcons();
	}
	
	/**
	 * The view's context is cast to Activity, so this view must be built with an Activity context;
	 * the popup is anchored to the given view.
	 */
	private void showPopupMenu(ArrayList<PopupItem> data, View anchor) {
		final PopupViewImpl dialog = new PopupViewImpl((Activity) getContext(), anchor);
		dialog.showOptions(data);
	}
	
	/**
	 * Off drawable at full alpha on every option, the look used when no answer is chosen.
	 */
	private void resetOptionIcons() {
		for(int i=0; i<views.optionsContainer.getChildCount(); i++) {
			ImageView iconOption = (ImageView) views.optionsContainer.getChildAt(i);
			
			iconOption.setImageDrawable(ResourcesCompat.getDrawable(
					context.getResources(),
					R.drawable.evaluations_icon_circle_off,
					null
			));
			
			iconOption.setAlpha(1.0f);
		}
	}
	
	/**
	 * Editing needs filter 207, block.getCanEdit() equal to 1 and a custom question; answering
	 * needs filter 207, the current time inside the result dates and period state 1 or 3.
	 */
	@Override
	public void bind(UserPeriodComplete period, PeriodBlock block, final BlockQuestion question,
			int filter, BlockQuestionPresenter listener) {
		this.question = question;
		this.listener = listener;
		
		views.title.setText(question.getTitle());
		
		// TextUtils.isEmpty is true for null as well as for an empty string, so both hide the
		// description.
		if(!TextUtils.isEmpty(question.getDescription())) {
			views.description.setVisibility(VISIBLE);
			views.description.setText(question.getDescription());
		} else {
			views.description.setVisibility(GONE);
		}
		
		if(question.isOptional()) {
			views.optionalLabel.setVisibility(VISIBLE);
			
			// The label joins a decoded prefix, a translated text and a decoded suffix, in that
			// order.
			final String label =
					StringDecoder.decode(1689511572807798078L) +
							TranslationManager.getTranslation(StringDecoder.decode(1689511564217863486L)) +
							StringDecoder.decode(1689511525563157822L);
			
			views.optionalLabel.setText(label);
		} else {
			views.optionalLabel.setVisibility(GONE);
		}
		
		// The edit icon is only ever made visible here; when the condition fails its visibility is
		// whatever the layout sets.
		if(filter == 207
				&& block.getCanEdit() == 1
				&& question.isCustom()){
			views.editIcon.setVisibility(VISIBLE);
			views.editIcon.setColorFilter(
					getResources().getColor(R.color.other_evaluations_1),
					PorterDuff.Mode.SRC_ATOP
			);
			views.editIcon.setOnClickListener(v -> onOptionsClicked(question, v));
		}
		
		// Each option's view id is its option id, which is how selectOption and setValueResponse
		// find it. Color.parseColor throws IllegalArgumentException on an unparseable color
		// string.
		for(BlockOption questionOption : block.getBlockOptions()) {
			ImageView option = new ImageView(context);
			option.setId(questionOption.getId());
			option.setImageResource(R.drawable.evaluations_icon_circle_off);
			
			option.setColorFilter(
					Color.parseColor(questionOption.getColor()),
					PorterDuff.Mode.SRC_ATOP
			);
			
			// Half alpha marks an option that cannot be tapped; setOptionActive raises it to full
			// alpha only when answering is open.
			option.setAlpha(0.5f);
			
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT
			);
			
			option.setLayoutParams(params);
			
			if(
				filter == 207
				&& DateUtils
						.isNowBetween(
								period.getDateStartResultDate(),
								period.getDateFinishResultDate()
						)
				&& (period.getState() == 1 || period.getState() == 3)
			) {
				setOptionActive(option);
				
				option.setOnClickListener(v -> onOptionClicked(option, v));
			}
			
			views.optionsContainer.addView(option);
		}
	}
	
	/**
	 * Builds a two-item popup, edit first and then delete, each with a translated label and an
	 * icon; the bundle handed back by an item is passed on but never read.
	 */
	public void showEditDeleteMenu(View anchor, final BlockQuestion question) {
		ArrayList<PopupItem> options = new ArrayList<>();
		
		final PopupOption editOption =
				new PopupOption(
						ChatOptionType.OPTION_DEFAULT,
						TranslationManager.getTranslation(StringDecoder.decode(1689511516973223230L)),
						String.valueOf(R.drawable.edit_icon),
						StringDecoder.decode(1689511495498386750L),
						getResources().getColor(R.color.other_evaluations_1)
				);
		
		options.add(new PopupItem(
				editOption,
				ChatOptionType.OPTION_DEFAULT,
				null,
				bundle -> onEdit(question, bundle)
		));
		
		final PopupOption deleteAction =
				new PopupOption(
						ChatOptionType.OPTION_DELETE,
						TranslationManager.getTranslation(StringDecoder.decode(1689511491203419454L)),
						String.valueOf(R.drawable.wow_icon_delete),
						StringDecoder.decode(1689511461138648382L),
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
	 * Example: value 3.0 lights the option with id 3 and dims the rest; -1 or a fractional value
	 * matches no id and leaves every option at half alpha. Dimmed options keep their current
	 * drawable, since only their alpha changes.
	 */
	@Override
	public void setValueResponse(double value) {
		for(int i=0; i<views.optionsContainer.getChildCount(); i++) {
			ImageView option = (ImageView) views.optionsContainer.getChildAt(i);
			
			if(option.getId() == value){
				option.setImageDrawable(ResourcesCompat.getDrawable(
						context.getResources(),
						R.drawable.evaluations_icon_circle_on,
						null
				));
				option.setAlpha(1.0f);
			} else {
				option.setAlpha(0.5f);
			}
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
	
	private void onOptionClicked(ImageView icon, View anchor) {
		selectOption(icon);
	}
	
	/**
	 * Full alpha is the marker for a tappable option.
	 */
	public void setOptionActive(ImageView option) {
		option.setAlpha(1.0f);
	}
	
	public BlockQuestion getQuestion() {return question;}
	
	@Override
	public View getView() {
		return this;
	}
	
	/**
	 * questionOptions is the edit icon and containerOptions is the row that holds the option
	 * circles.
	 */
	public static class CircleViewHolder {
		
		TextView title;
		TextView description;
		TextView optionalLabel;
		ImageView editIcon;
		LinearLayout optionsContainer;
		
		public CircleViewHolder(QuestionMultipleBinding binding) {
			this.title = binding.questionTitle;
			this.description = binding.questionDescription;
			this.optionalLabel = binding.questionOptional;
			this.editIcon = binding.questionOptions;
			this.optionsContainer = binding.containerOptions;
		}
	}
	
}

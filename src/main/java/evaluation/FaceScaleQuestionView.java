/*
 * Renders a five-step face scale question whose answers are the fixed values 0, 0.25, 0.5, 0.75
 * and 1, one per face from option1 to option5. The constructor inflates the binding. bind sets the
 * texts, resets every face to its off icon at half alpha, shows the edit icon when allowed, and
 * adds click handlers only when answering is open. Each face click goes through toggleOption,
 * which resets all faces and then either clears the answer or stores that face's value and
 * highlights it. setValueResponse highlights the face for a stored value, and popup edit and
 * delete actions go to the presenter.
 */
package evaluation;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import app.binding.QuestionCompleteLikeBinding;

import androidx.core.content.res.ResourcesCompat;

import chatoptions.PopupItem;

public class FaceScaleQuestionView
		extends LinearLayout
		implements QuestionView {
	
	/**
	 * Created in the constructor by inflateLayout; every other method reads its views.
	 */
	private QuestionCompleteLikeBinding binding;
	
	/**
	 * Answer value for each face index: index 0 (option1) is 0 and index 4 (option5) is 1.
	 * setValueResponse compares against the same literals, so both places must change together.
	 */
	private static final double[] faceValues = {
		0d,
		0.25d,
		0.5d,
		0.75d,
		1d
	};
	
	/**
	 * Set by bind; toggleOption reads and writes its selected option id.
	 */
	private BlockQuestion question;
	/**
	 * Presenter from bind; popup edit goes to its selectQuestion and popup delete to its
	 * updateQuestion.
	 */
	private BlockQuestionPresenter listener;
	
	public FaceScaleQuestionView(Context context) {
		super(context);
		inflateLayout();
	}
	
	// Clicking the already selected face clears the answer; otherwise the face becomes the answer.
	private void toggleOption(int position, ImageView imageView, Drawable icon, int activeColor) {
		// Resetting first returns the previously lit face to off at half alpha before the new
		// state is applied.
		resetIcons();
		
		// Exact double comparison holds because answers are stored from this same array. Example:
		// with 0.5 stored, tapping index 2 clears the answer to -1 and leaves every face dimmed;
		// tapping index 4 stores 1.0 and lights option5.
		if(question.getSelectedOptionId() == faceValues[position]) {
			question.setSelectedOptionId(-1d);
		} else {
			question.setSelectedOptionId(faceValues[position]);
			styleIcon(imageView, icon, activeColor, 1f);
		}
	}
	
	/**
	 * Each face has its own off drawable and tint, and all of them drop to half alpha, so after a
	 * reset no face keeps the full alpha that resetAlphas gave it.
	 */
	private void resetIcons() {
		styleIcon(
				binding.option1,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_sad_face_off,
						null
				),
				getContext().getResources().getColor(R.color.red),
				0.5f
		);
		
		styleIcon(
				binding.option2,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_down_off,
						null
				),
				getContext().getResources().getColor(R.color.orange),
				0.5f
		);
		
		styleIcon(
				binding.option3,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_neutral_face_off,
						null
				),
				getContext().getResources().getColor(R.color.yellow),
				0.5f
		);
		
		styleIcon(
				binding.option4,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_ok_face_off,
						null
				),
				getContext().getResources().getColor(R.color.green),
				0.5f
		);
		
		styleIcon(
				binding.option5,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_up_off,
						null
				),
				getContext().getResources().getColor(R.color.dark_green),
				0.5f
		);
	}
	
	/**
	 * The inflater comes from the context's system service, and the layout is attached to this
	 * view as its child.
	 */
	private void inflateLayout() {
		LayoutInflater inflater =
				(LayoutInflater) getContext()
						.getSystemService(StringDecoder.decode(1689511920700149054L));
		
		binding = QuestionCompleteLikeBinding.inflate(inflater, this, true);
	}
	
	/**
	 * Tint and alpha are always applied, but the image changes only for a non-null drawable;
	 * ResourcesCompat.getDrawable may return null, and then the old image stays with the new tint.
	 */
	private void styleIcon(ImageView icon, Drawable drawable, int color, float alpha) {
		icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		icon.setAlpha(alpha);
		
		if(drawable != null) {
			icon.setImageDrawable(drawable);
		}
	}
	
	
	/**
	 * The view's context is cast to Activity, so this view must be built with an Activity context.
	 */
	private void showPopupMenu(ArrayList<PopupItem> data, View anchor) {
		final PopupViewImpl dialog = new PopupViewImpl((Activity) getContext(), anchor);
		dialog.showOptions(data);
	}
	
	
	/**
	 * Editing needs filter 207, block.getCanEdit() equal to 1 and a custom question. bind itself
	 * does not paint a stored answer, which is left to setValueResponse.
	 */
	@Override
	public void bind(UserPeriodComplete period, PeriodBlock block, final BlockQuestion question,
			int filter, BlockQuestionPresenter listener) {
		this.question = question;
		this.listener = listener;
		
		binding.questionTitle.setText(question.getTitle());
		
		if(!TextUtils.isEmpty(question.getDescription())) {
			binding.questionDescription.setVisibility(VISIBLE);
			StringBuilder descBuilder = new StringBuilder();
			
			// For block type 2 the description is prefixed with a translated text, decoded
			// separators and the title of the block that getBlockReference points to; the lookup
			// result is used without a null check.
			if(block.getType() == 2) {
				descBuilder.append(TranslationManager
										   .getTranslation(StringDecoder.decode(1689511851980672318L)));
				descBuilder.append(StringDecoder.decode(1689511778966228286L));
				descBuilder.append(period.findPeriodBlockById(question.getBlockReference()).getTitle());
				descBuilder.append(StringDecoder.decode(1689511766081326398L));
			}
			
			descBuilder.append(question.getDescription());
			
			binding.questionDescription.setText(descBuilder);
		} else {
			binding.questionDescription.setVisibility(GONE);
		}
		
		// All faces start off and half transparent.
		resetIcons();
		
		if(question.isOptional()) {
			binding.questionOptional.setVisibility(VISIBLE);
			
			// The label joins a decoded prefix, a translated text and a decoded suffix, in that
			// order.
			final String label =
					StringDecoder.decode(1689511757491391806L) +
							TranslationManager.getTranslation(StringDecoder.decode(1689511748901457214L)) +
							StringDecoder.decode(1689511710246751550L);
			
			binding.questionOptional.setText(label);
		} else {
			binding.questionOptional.setVisibility(GONE);
		}
		
		// The edit icon is only ever made visible here; otherwise the layout decides its
		// visibility.
		if(filter == 207
				&& block.getCanEdit() == 1
				&& question.isCustom()){
			binding.questionOptions.setVisibility(VISIBLE);
			binding.questionOptions.setColorFilter(
					getResources().getColor(R.color.other_evaluations_1),
					PorterDuff.Mode.SRC_ATOP
			);
			binding.questionOptions.setOnClickListener(v -> onOptionsClicked(question, v));
		}
		
		// Answering also requires the current time inside the result dates, period state 1 or 3
		// and a block type other than 2; otherwise the faces stay dimmed with no click listeners.
		if(
				filter == 207
				&& DateUtils
						.isNowBetween(
								period.getDateStartResultDate(),
								period.getDateFinishResultDate()
						)
				&& (period.getState() == 1 || period.getState() == 3)
				&& block.getType() != 2
		) {
			// Full alpha marks the faces as tappable.
			resetAlphas();
			
			binding.option1.setOnClickListener(v -> onSadFaceClick(v));
			
			binding.option2.setOnClickListener(v -> onDownFaceClick(v));
			
			binding.option3.setOnClickListener(v -> onNeutralFaceClick(v));
			
			binding.option4.setOnClickListener(v -> onOkFaceClick(v));
			
			binding.option5.setOnClickListener(v -> onUpFaceClick(v));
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
						TranslationManager.getTranslation(StringDecoder.decode(1689511701656816958L)),
						String.valueOf(R.drawable.edit_icon),
						StringDecoder.decode(1689511680181980478L),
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
						TranslationManager.getTranslation(StringDecoder.decode(1689511675887013182L)),
						String.valueOf(R.drawable.wow_icon_delete),
						StringDecoder.decode(1689511645822242110L),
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
	 * Full alpha on all five faces, used by bind to show that answering is open.
	 */
	public void resetAlphas() {
		binding.option1.setAlpha(1.0f);
		binding.option2.setAlpha(1.0f);
		binding.option3.setAlpha(1.0f);
		binding.option4.setAlpha(1.0f);
		binding.option5.setAlpha(1.0f);
	}
	
	/**
	 * Restyles only the face whose value matches exactly, giving it its on drawable at full alpha,
	 * and leaves the others untouched. Example: 0.75 lights option4 in green, while -1 or any
	 * value off the scale changes nothing.
	 */
	@Override
	public void setValueResponse(double value) {
		if(value == 0) {
			styleIcon(
					binding.option1,
					ResourcesCompat.getDrawable(
							getContext().getResources(),
							R.drawable.evaluations_icon_sad_face_on,
							null
					),
					getContext().getResources().getColor(R.color.red),
					1.0f
			);
		} else if(value == 0.25) {
			styleIcon(
					binding.option2,
					ResourcesCompat.getDrawable(
							getContext().getResources(),
							R.drawable.evaluations_icon_down_on,
							null
					),
					getContext().getResources().getColor(R.color.orange),
					1.0f
			);
		} else if(value == 0.5) {
			styleIcon(
					binding.option3,
					ResourcesCompat.getDrawable(
							getContext().getResources(),
							R.drawable.evaluations_icon_neutral_face_on,
							null
					),
					getContext().getResources().getColor(R.color.yellow),
					1.0f
			);
		} else if(value == 0.75) {
			styleIcon(
					binding.option4,
					ResourcesCompat.getDrawable(
							getContext().getResources(),
							R.drawable.evaluations_icon_ok_face_on,
							null
					),
					getContext().getResources().getColor(R.color.green),
					1.0f
			);
		} else if(value == 1) {
			styleIcon(
					binding.option5,
					ResourcesCompat.getDrawable(
							getContext().getResources(),
							R.drawable.evaluations_icon_up_on,
							null
					),
					getContext().getResources().getColor(R.color.dark_green),
					1.0f
			);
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
		showEditDeleteMenu(binding.questionOptions, question);
	}
	
	/**
	 * Each face handler passes its index into faceValues, its view, its on drawable and its tint;
	 * indices 0 to 4 must stay aligned with option1 to option5 and with the colors used in
	 * resetIcons.
	 */
	private void onSadFaceClick(View view) {
		toggleOption(
				0,
				binding.option1,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_sad_face_on,
						null
				),
				getContext().getResources().getColor(R.color.red)
		);
	}
	
	private void onDownFaceClick(View view) {
		toggleOption(
				1,
				binding.option2,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_down_on,
						null
				),
				getContext().getResources().getColor(R.color.orange)
		);
	}
	
	private void onNeutralFaceClick(View view) {
		toggleOption(
				2,
				binding.option3,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_neutral_face_on,
						null
				),
				getContext().getResources().getColor(R.color.yellow)
		);
	}
	
	private void onOkFaceClick(View view) {
		toggleOption(
				3,
				binding.option4,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_ok_face_on,
						null
				),
				getContext().getResources().getColor(R.color.green)
		);
	}
	
	private void onUpFaceClick(View view) {
		toggleOption(
				4,
				binding.option5,
				ResourcesCompat.getDrawable(
						getContext().getResources(),
						R.drawable.evaluations_icon_up_on,
						null
				),
				getContext().getResources().getColor(R.color.dark_green)
		);
	}
	
	/**
	 * Returns null until bind has run.
	 */
	public BlockQuestion getQuestion() {return question;}
	
	
	@Override
	public View getView() {
		return this;
	}
}

/*
 * Shows a question's options in a vertical list that the user can reorder by dragging, and records
 * the resulting order as a single answer. bind sets up the list and reports whether any option
 * carries an image. When options exist, bind also builds the adapter, and with enabled true it
 * attaches a drag helper that onHolderChanged uses to start a drag for the holder the adapter
 * reports. getAnswers joins each option's score in the adapter's current order; setAnswers
 * reverses this by splitting the stored text and reordering the options by score. Branching
 * ignores the order and follows only the fallback decision.
 */
package app.survey2;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.QuestionRankingBinding;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MultipleChoiceQuestionView implements QuestionCell, HolderListener {

	private final Context context;
	private final SurveyHost listener;
	private final QuestionRankingBinding binding;
	private ItemTouchHelper itemTouchHelper;
	private QuestionOptionsAdapter adapter;
	/**
	 * Holds one entry per option that has an image, rebuilt on each bind that has options.
	 */
	private ArrayList<MultimediaFile> multimediaFiles = new ArrayList<MultimediaFile>();
	private Question question;
	/**
	 * Package-visible; overwritten by both getAnswers and setAnswers.
	 */
	ArrayList<Answer> answers;

	public MultipleChoiceQuestionView(Context context, SurveyHost listener) {
		this.context = context;
		this.listener = listener;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(decode(1689477230249299262L));
		binding = QuestionRankingBinding.inflate(layoutInflater, null, false);
	}

	/**
	 * Tells the host whether the question has images: only when at least one option has one.
	 */
	private void reportImagePresence(Question question) {
		boolean hasImage = false;
		// Stops as soon as an image is found, and a null option list gives false.
		for (int i = 0; question.getOptions() != null && i < question.getOptions().size() && !hasImage; i++) {
			QuestionOption option = question.getOptions().get(i);
			if (!TextUtils.isEmpty(option.getImage())) {
				hasImage = true;
			}
		}

		listener.setHasImages(hasImage);
	}

	private void setupAdapter(boolean enabled) {
		adapter = new QuestionOptionsAdapter(context, listener, question, enabled, this);

		// The drag helper exists only when editing is enabled, so onHolderChanged does nothing for
		// read-only questions.
		if (enabled) {
			DragCallback callback = new DragCallback(adapter);
			itemTouchHelper = new ItemTouchHelper(
                    callback);
			itemTouchHelper.attachToRecyclerView(binding.recyclerView);
		}

		binding.recyclerView.setAdapter(adapter);
	}

	private void loadMultimediaFiles() {
		multimediaFiles = new ArrayList<MultimediaFile>();

		// Called only when the option list is non-null; options whose image is empty are skipped.
		for (int i = 0; i < question.getOptions().size(); i++) {
			QuestionOption option = question.getOptions().get(i);
			if (!TextUtils.isEmpty(option.getImage())) {
				multimediaFiles.add(new MultimediaFile(option.getImage(), AppUtils.getBaseName(option
                        .getImage()), true));
			}
		}
	}

	private void setupLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);

		binding.recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public void bind(Question question, SurveyGroup group, boolean enabled) {
		this.question = question;

		binding.questionTitle.setText(question.getQuestion());
		binding.questionGroup.setText(group.getTitle());
		setupLayoutManager();
		reportImagePresence(question);

		if (!android.text.TextUtils.isEmpty(group.getColor())) {
			int background = Color.parseColor(group.getColor());
			if (AppUtils.isDarkColor(background)) {
				binding.questionGroup.setTextColor(Color.WHITE);
			} else {
				binding.questionGroup.setTextColor(Color.BLACK);
			}
			binding.questionGroup.getBackground().setColorFilter(background, PorterDuff.Mode.SRC_ATOP);
		} else {
			binding.questionGroup.setTextColor(AppUtils.colorPrimary);
		}

		// With no options no adapter is created, so getAnswers and setAnswers, which read adapter,
		// depend on a bind that had options.
		if (this.question.getOptions() != null) {
			loadMultimediaFiles();
			setupAdapter(enabled);
		}
	}

	@Override
	public void onHolderChanged(RecyclerView.ViewHolder viewHolder) {
		// Null until setupAdapter runs with enabled true.
		if (itemTouchHelper != null) {
			itemTouchHelper.startDrag(viewHolder);
		}
	}

	@Override
	public ArrayList<Answer> getAnswers() {
		answers = new ArrayList<Answer>();
		StringBuilder score = new StringBuilder();
		// Each score is followed by the decoded separator, and one trailing character is then cut;
		// for example, with separator s, scores 3, 1, 2 give "3s1s2". An empty list leaves empty
		// text.
		for (QuestionOption option : adapter.getOptions()) {
			score.append(option.getScore()).append(decode(1689477161529822526L));
		}
		if (score.length() > 0) {
			score.setLength(score.length() - 1);
		}
		Answer answer = new Answer();
		answer.setId(question.getId());
		// The order travels in freeText, not value, and exactly one Answer is returned even for an
		// empty list.
		answer.setFreeText(score.toString());
		answers.add(answer);

		return answers;
	}

	@Override
	public String getNextId() {
		String nextId = decode(1689477118580149566L);
		// only the fallback operator applies to this question type
		for (Decision decision : question.getDecisions()) {
			if (decision.getOperator() == 3) {
				nextId = decision.getDestinationId();
			}
		}
		return nextId;

	}

	@Override
	public void setAnswers(ArrayList<Answer> answers) {
		this.answers = answers;
		// Splits the first answer's text on the decoded separator, and each piece is looked up as
		// a score.
		List<String> ids = Arrays.asList(answers.get(0).getFreeText().split(decode(1689477152939887934L)));
		HashMap<String, QuestionOption> options = new HashMap<>();
		for (QuestionOption option : adapter.getOptions()) {
			// Options are keyed by score, so among duplicate scores only the last option is kept,
			// and a piece with no matching score adds null to the sorted list.
			options.put(option.getScore(), option);
		}
		ArrayList<QuestionOption> sorted = new ArrayList<>();
		for (String id : ids) {
			sorted.add(options.get(id));
		}

		// Replaces the adapter's data with the restored order.
		adapter.setData(sorted);

	}

	@Override
	public View getView() {
		return binding.getRoot();
	}

	@Override
	public String getValidationError() {
		return decode(1689477105695247678L);
	}
}

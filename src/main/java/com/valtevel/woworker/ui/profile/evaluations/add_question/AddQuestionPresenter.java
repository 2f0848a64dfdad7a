/*
 * Drives the add-question form from the launch intent and decides validation, change detection and
 * the result. On construction it reads the period and block. For blocks of type 2 it fills a
 * spinner with a leading placeholder (id -1) followed by the period's blocks that are not of type
 * 2 or 3. It then fills the form when editing and snapshots title, description and selected block.
 * Later calls compare against that snapshot, validate before returning, and build either a new
 * question or update the loaded one.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.TranslationManager;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

class AddQuestionPresenter implements AddQuestionPresenterApi {

    private final AddQuestionView view;
    private UserPeriodComplete userPeriodComplete;
    private PeriodBlock periodBlock;
    private BlockQuestion question;

    private String initialTitle;
    private String initialDescription;
    /**
     * Holds -1 unless a type 2 block sets it; hasChanges also uses -1 for other blocks, so for
     * them the period never counts as a change.
     */
    private int initialPeriodId = -1;

    /**
     * Spinner items: index 0 is the placeholder added by setupPeriodSpinner, followed by the
     * period's eligible blocks.
     */
    private ArrayList<PeriodBlock> periodBlocks = new ArrayList<>();

    /**
     * True when the intent lacked the edit extra; returned with the result so the caller can tell
     * an added question from an edited one.
     */
    boolean isNew;

    public AddQuestionPresenter(AddQuestionView view, Intent intent) {
        this.view = view;
        readIntent(intent);
    }

    /**
     * Keeps the last match and defaults to 0, the placeholder. For example, items with ids -1, 5,
     * 8 and a reference of 8 give 2; a reference of 9 gives 0.
     */
    private int findSelectedBlockIndex() {
        int selectedIndex = 0;
        for(int i = 0; i < periodBlocks.size(); ++i) {
            if (periodBlocks.get(i).getId() == question.getBlockReference()) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    private void setupPeriodSpinner() {
        view.showExtraFields();

        // Placeholder with id -1; submit rejects it for type 2 blocks, so the user must choose a
        // real block.
        PeriodBlock unrelated = new PeriodBlock();
        unrelated.setId(-1);
        unrelated.setTitle(TranslationManager.getTranslation(strings.StringDecoder.decode(1689419299730410814L)) + strings.StringDecoder.decode(1689419269665639742L) + TranslationManager.getTranslation(strings.StringDecoder.decode(1689419261075705150L)).toLowerCase());
        periodBlocks.add(unrelated);

        if(userPeriodComplete != null) {
            for (PeriodBlock subPeriod : userPeriodComplete.getPeriodBlocks()) {
                // Blocks of type 2 and 3 are left out, so they cannot be chosen as references.
                if(subPeriod.getType() != 2 &&
                        subPeriod.getType() != 3) {
                    periodBlocks.add(subPeriod);
                }
            }
        }

        // Both the closed view and the dropdown rows use the block title at 16 sp in the
        // evaluations color; only the closed view is centered.
        ArrayAdapter<PeriodBlock> adapter = new ArrayAdapter<PeriodBlock>(
                view.getContext(), R.layout.working_hours_incidence_type_view,
                periodBlocks) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                final View result = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) result;

                textView.setText(periodBlocks.get(position).getTitle());
                textView.setTextSize(16);
                textView.setTextColor(view.getContext().getResources().getColor(R.color.other_evaluations_1));

                return result;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View result = super.getView(position, convertView, parent);
                TextView textView = (TextView) result;

                textView.setText(periodBlocks.get(position).getTitle());
                textView.setTextSize(16);
                textView.setTextColor(view.getContext().getResources().getColor(R.color.other_evaluations_1));
                textView.setGravity(Gravity.CENTER);

                return result;
            }

        };
        view.getPeriodSpinner().setAdapter(adapter);
    }

    private void readIntent(Intent intent) {
        if(intent.getExtras() != null) {
            // Both extras are read under decoded keys; the block's type then decides whether the
            // spinner is built.
            userPeriodComplete = (UserPeriodComplete) intent.getSerializableExtra(strings.StringDecoder.decode(1689419690572434750L));
            periodBlock = (PeriodBlock) intent.getSerializableExtra(strings.StringDecoder.decode(1689419600378121534L));

            // questions of a block of type 2 can reference another block of the period
            if (periodBlock.getType() == 2) {
                setupPeriodSpinner();
            }

            // Presence of this decoded extra means edit mode; the spinner is set only after
            // fillQuestion, once the list exists.
            if(intent.hasExtra(strings.StringDecoder.decode(1689419544543546686L))) {
                isNew = false;
                question = (BlockQuestion) intent.getSerializableExtra(strings.StringDecoder.decode(1689419480119037246L));
                view.setToolbarTitle(TranslationManager.getTranslation(strings.StringDecoder.decode(1689419415694527806L)));
                view.fillQuestion(question);

                if (periodBlock.getType() == 2) {
                    view.setSelectedPeriod(findSelectedBlockIndex());
                }
            } else {
                isNew = true;
                view.setToolbarTitle(TranslationManager.getTranslation(strings.StringDecoder.decode(1689419355564985662L)));
            }
        }
        // The snapshot is taken after the form has been filled, so an unchanged edit reports no
        // changes.
        saveInitialState();
    }

    private void saveInitialState() {
        if(periodBlock.getType() == 2) {
            initialPeriodId = view.getSelectedPeriodId();
        }
        initialTitle = view.getQuestionTitle();
        initialDescription = view.getQuestionDescription();
    }

    @Override
    public boolean hasChanges() {
        // For example, opening an edit with block 5, then choosing 8 makes periodId 8 against an
        // initial 5, which counts as a change.
        int periodId = -1;
        if(periodBlock.getType() == 2) {
            periodId = view.getSelectedPeriodId();
        }

        return !view.getQuestionTitle().equals(initialTitle) ||
               !view.getQuestionDescription().equals(initialDescription) ||
               periodId != initialPeriodId;
    }

    @Override
    public void submit() {
        // Title and description must be non-empty, and a type 2 block also needs a selection other
        // than the -1 placeholder.
        if(TextUtils.isEmpty(view.getQuestionTitle()) ||
                TextUtils.isEmpty(view.getQuestionDescription()) ||
                (periodBlock.getType() == 2 &&
                        view.getSelectedPeriodId() == -1)) {
            view.showAlert(TranslationManager.getTranslation(strings.StringDecoder.decode(1689419188061261118L)), TranslationManager.getTranslation(strings.StringDecoder.decode(1689419162291457342L)));
        } else {
            view.returnResult();
        }
    }

    @Override
    public BlockQuestion buildQuestion() {
        // A new question is marked custom (1) with no selected option (-1.0), and gets the
        // spinner's block only for type 2 blocks.
        if(question == null) {
            BlockQuestion blockQuestion = new BlockQuestion();
            blockQuestion.setTitle(view.getQuestionTitle());
            blockQuestion.setDescription(view.getQuestionDescription());
            blockQuestion.setCustom(1);
            blockQuestion.setSelectedOptionId(-1.0);

            if(periodBlock.getType() == 2) {
                PeriodBlock selectedBlock = (PeriodBlock) view.getPeriodSpinner().getSelectedItem();
                blockQuestion.setBlockReference(selectedBlock.getId());
            }

            return blockQuestion;
        } else {
            // In edit mode the loaded question object itself is updated and returned.
            question.setTitle(view.getQuestionTitle());
            question.setDescription(view.getQuestionDescription());

            if(periodBlock.getType() == 2) {
                PeriodBlock selectedBlock = (PeriodBlock) view.getPeriodSpinner().getSelectedItem();
                question.setBlockReference(selectedBlock.getId());
            }
        }
        return question;
    }

    @Override
    public boolean isNewQuestion() {
        return this.isNew;
    }
}

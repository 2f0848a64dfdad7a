/*
 * Robolectric test of BlockDetailPresenter and BlockDetailAdapter. The first test builds intent
 * extras holding two ints and a period of two blocks, then runs restoreState and clearQuestions.
 * It checks the caption, the row count and isValid, that "add" below the limit hands the editor a
 * bundle without a message, and that a selected question adds a row and counts as a change. The
 * second test binds adapter rows directly on a real host activity and checks where a custom
 * question ends up after a move.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.form.InflaterHostActivity;
import strings.StringDecoder;
import ui2.EvaluationBlockView;

/**
 * One block of an evaluation period. The screen opens on the block named by the intent,
 * an added question counts as an unsaved change, and "add" opens the question editor while the
 * block's custom-question limit is not reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BlockDetailPresenterTest {

    /**
     * FakeScreen keeps the caption from setupActionBar, the adapter, the bundle given to
     * restoreViewState and the text given to showTitle, which the test treats as a refusal
     * message.
     */
    private static class FakeScreen implements EvaluationBlockView {
        String caption;
        BlockDetailAdapter adapter;
        Bundle editorData;
        String toast;

        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void setupActionBar(int type, String text) { caption = text; }
        @Override public void showPeriodBlock(UserPeriodComplete period, PeriodBlock block, int type) { }
        @Override public void showBlockDetail(BlockDetailAdapter blockAdapter) { adapter = blockAdapter; }
        @Override public void setSaveEnabled(boolean successful) { }
        @Override public void setLoadingVisible(boolean visible) { }
        @Override public void showTitle(String text) { toast = text; }
        @Override public void showMessage(String text) { }
        @Override public void restoreViewState(Bundle data) { editorData = data; }
        @Override public void showQuestionDetail(BlockQuestion question) { }
        @Override public void errorService(HappyException cause) { }
        @Override public void finishLoading() { }
    }

    /**
     * custom 1 marks a user-added question and 0 a fixed one, the distinction the limit and the
     * move rule depend on.
     */
    private static BlockQuestion question(int id, int custom) {
        BlockQuestion question = new BlockQuestion();
        question.setId(id);
        question.setTitle("q" + id);
        question.setCustom(custom);
        return question;
    }

    /**
     * The first block has no id and no questions; the second, "Goals", has id 7, type 1, the given
     * question limit and one fixed question.
     */
    private static Bundle intentExtras(int maxQuestion) {
        PeriodBlock first = new PeriodBlock();
        first.setTitle("Skills");
        first.setBlockQuestions(new ArrayList<>());
        PeriodBlock goals = new PeriodBlock();
        goals.setId(7);
        goals.setTitle("Goals");
        goals.setType(1);
        goals.setMaxQuestion(maxQuestion);
        ArrayList<BlockQuestion> questions = new ArrayList<>();
        questions.add(question(1, 0));
        goals.setBlockQuestions(questions);
        ArrayList<PeriodBlock> blocks = new ArrayList<>();
        blocks.add(first);
        blocks.add(goals);
        UserPeriodComplete period = new UserPeriodComplete();
        period.setPeriodBlocks(blocks);

        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(1689414540906646846L), 207);
        extras.putInt(StringDecoder.decode(1689414489367039294L), 1);
        extras.putSerializable(StringDecoder.decode(1689414394877758782L), period);
        return extras;
    }

    @Test
    public void addedQuestionIsAnUnsavedChange() {
        FakeScreen screen = new FakeScreen();
        BlockDetailPresenter presenter = new BlockDetailPresenter(screen);
        // restoreState reads the extras and clearQuestions then sets up the screen; the assertions
        // below depend on running them in this order.
        presenter.restoreState(intentExtras(1));
        presenter.clearQuestions();

        assertEquals("Goals", screen.caption);
        assertNotNull(screen.adapter);
        // one question row and the footer
        assertEquals(2, screen.adapter.getItemCount());
        assertFalse(presenter.isValid());

        // below the limit, "add" opens the editor with the period and the block
        presenter.showEmptyState();
        assertNotNull(screen.editorData);
        assertNull(screen.toast);

        presenter.onQuestionSelected(question(2, 1));
        assertTrue(presenter.isValid());
        // 3 is the fixed row, the new custom row and the footer.
        assertEquals(3, screen.adapter.getItemCount());
    }

    @Test
    public void customQuestionStaysBelowTheFixedOnesAfterScrollingBack() {
        // A set-up host activity gives the adapter a real context to inflate its rows.
        Activity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        PeriodBlock block = new PeriodBlock();
        ArrayList<BlockQuestion> questions = new ArrayList<>();
        questions.add(question(1, 0));
        questions.add(question(2, 0));
        questions.add(question(3, 1));
        block.setBlockQuestions(questions);
        BlockDetailAdapter adapter = new BlockDetailAdapter(host, new UserPeriodComplete(), block, 207, true, false, null);
        FrameLayout parent = new FrameLayout(host);
        // One holder is reused for every position, as RecyclerView recycles views, so state left
        // by an earlier bind could affect a later one.
        BlockDetailAdapter.QuestionHolder holder = (BlockDetailAdapter.QuestionHolder) adapter.onCreateViewHolder(parent, 0);
        // rows bound top to bottom, then the first one again after scrolling back up
        for (int position : new int[] {0, 1, 2, 0}) {
            adapter.onBindViewHolder(holder, position);
        }

        // Asking to move the custom question at position 2 to position 1 must leave the fixed
        // question 2 in place there.
        adapter.onItemMoved(holder, 2, 1);
        assertEquals(2, adapter.getBlockQuestion(1).getId());
    }
}

package app.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.ResponseParser;
import app.util.TestTranslations;
import network.LocalAnswers;
import ui.category.CategoryAdapter;

/**
 * Wiki: an answer without a status (here not even JSON) leaves the category list in its empty
 * state. The loader hands the parsed answer on after caching the raw one, which stops here on the
 * database's hidden asset name, so the test hands it on as ApiClient and the loader do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoriesPresenterTest {

    @After
    public void tearDown() {
        // Reset so the refusal set in the test does not leak into others.
        LocalAnswers.reset();
    }

    @Test
    public void anAnswerWithoutStatusKeepsTheEmptyState() throws Exception {
        TestTranslations.useSpanish();
        LocalAnswers.refuse();
        FakeView view = new FakeView();
        CategoriesPresenter presenter = new CategoriesPresenter(view);

        presenter.showStart();
        // Not JSON; the parser must still return an answer (without a status) rather than throw.
        presenter.onCategoriesLoaded(ResponseParser.parseWikisResponse("<html>502</html>"));

        // Exactly one showEmpty across showStart and the answer; a second call fails here.
        assertEquals(1, view.empty);
        assertNull(view.adapter);
    }

    /** Records what the presenter shows. */
    private static class FakeView implements CategoriesView {
        int empty;
        CategoryAdapter adapter;

        /**
         * The presenter gets no activity, but it does get the application as context.
         */
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void openWithResult(Bundle extras) { }
        @Override public void setAdapter(CategoryAdapter adapter) { this.adapter = adapter; }
        @Override public void showEmpty() { empty++; }
        @Override public void showLoading() { }
        @Override public void errorService(HappyException ex) { }
    }
}

/*
 * Maps integer category type ids to ScreenFactory objects and builds the BaseFragment for an id by
 * calling create with a CategoryListener on its factory. The two-argument constructor fills the
 * map with positive and negative ids, building every factory from the same CompanyArea and
 * Category; the no-argument constructor leaves it empty. getTypeIds returns a separate fixed list
 * of ids.
 */
package app.renderer.registry;

import app.resources.BaseFragment;
import app.feed6.CategoryListener;
import app.screen.AdaptiveScreenFactory;
import app.screen.AlternateScreenFactory;
import app.screen.AreaIdScreenFactory;
import app.screen.AreaScreenFactory;
import app.screen.BoardScreenFactory;
import app.screen.ContentScreenFactory;
import app.screen.DetailScreenFactory;
import app.screen.EmptyScreenFactory;
import app.screen.IdScreenFactory;
import app.screen.IndividualScreenFactory;
import app.screen.LinkScreenFactory;
import app.screen.ListScreenFactory;
import app.screen.LocationScreenFactory;
import app.screen.MessageScreenFactory;
import app.screen.ScreenFactory;
import app.screen.TypeScreenFactory;

import android.util.SparseArray;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemRendererRegistry {

    /**
     * Sparse int-keyed map from type id to factory; being protected, subclasses can read or change
     * the registered set.
     */
    protected SparseArray<ScreenFactory> renderers;

    public ItemRendererRegistry() {
        renderers = new SparseArray<>();
    }

    /**
     * The id must have an entry: SparseArray.get returns null for a missing key, and the create
     * call would then throw a NullPointerException, as it does for every id after the no-argument
     * constructor.
     */
    public BaseFragment renderItem(final int id, final CategoryListener listener) {
        return renderers.get(id)
                .create(listener);
    }

    // Screen factories keyed by category type; several types share one factory instance.
    public ItemRendererRegistry(final Category category, final CompanyArea modulo) {
        renderers = new SparseArray<>();

        // This one instance serves ids 13, 3, 4, 5, 6, 7 and -2, so any state it keeps is shared
        // among them. By contrast, the pairs 2/12, 1/14, 18/19, -5/-8 and 10/-9 each get separate
        // instances of one class.
        final ListScreenFactory listScreenFactory = new ListScreenFactory(modulo, category);

        renderers.put(11, new AreaScreenFactory(modulo, category));
        renderers.put(2, new AdaptiveScreenFactory(modulo, category));
        renderers.put(12, new AdaptiveScreenFactory(modulo, category));
        renderers.put(1, new TypeScreenFactory(modulo, category));
        renderers.put(14, new TypeScreenFactory(modulo, category));

        renderers.put(13, listScreenFactory);
        renderers.put(3, listScreenFactory);
        renderers.put(4, listScreenFactory);
        renderers.put(5, listScreenFactory);
        renderers.put(6, listScreenFactory);
        renderers.put(7, listScreenFactory);

        renderers.put(8, new IndividualScreenFactory(modulo, category));
        renderers.put(9, new DetailScreenFactory(modulo, category));
        renderers.put(10, new LocationScreenFactory(modulo, category));
        renderers.put(15, new BoardScreenFactory(modulo, category));
        renderers.put(16, new MessageScreenFactory(modulo, category));
        renderers.put(17, new ContentScreenFactory(modulo, category));

        renderers.put(-9, new LocationScreenFactory(modulo, category));
        renderers.put(-2, listScreenFactory);
        renderers.put(-5, new AreaIdScreenFactory(modulo, category));
        renderers.put(-8, new AreaIdScreenFactory(modulo, category));
        renderers.put(-6, new LinkScreenFactory(modulo, category));
        renderers.put(-10, new EmptyScreenFactory(modulo, category));
        renderers.put(18, new AlternateScreenFactory(modulo, category));
        renderers.put(19, new AlternateScreenFactory(modulo, category));
        renderers.put(20, new IdScreenFactory(modulo, category));
    }


    /**
     * Builds a new list on each call from a fixed array of the 22 ids 1 to 22, with 14 listed
     * before 13; the copy into an ArrayList lets callers add to or remove from it.
     */
    public ArrayList<Integer> getTypeIds() {
        Integer typeIds[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 13, 15, 16, 17, 18, 19, 20, 21, 22
        };
        List<Integer> result = Arrays.asList(typeIds);
        return new ArrayList<Integer>(result);
    }


}

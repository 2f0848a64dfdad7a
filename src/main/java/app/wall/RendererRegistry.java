/*
 * Builds one renderer per view type at construction and resolves feed item types to those view
 * types. mapViewType turns an item type into a view-type key, and getRenderer returns the renderer
 * stored under that key.
 */
package app.wall;

import app.feed3.StoryListener;
import com.androidquery.AQuery;
import app.model2.UserSession;

import android.app.Activity;

import java.util.HashMap;

/**
 * Holds the {@link CellBinder renderer} for each view type and maps item types to view types.
 */
public class RendererRegistry {
    private final HashMap<Integer, CellBinder> renderers = new HashMap<>();
    private final HashMap<Integer, Integer> typeAliases = new HashMap<>();

    /**
     * Keys 0 and 1 each get their own ImportantStoryRenderer instance.
     */
    public RendererRegistry(Activity activity, StoryListener actions, AQuery images, UserSession session) {
        renderers.put(0, new ImportantStoryRenderer(activity, actions, images, session));
        renderers.put(1, new ImportantStoryRenderer(activity, actions, images, session));
        renderers.put(4, new TextOnlyRenderer(activity, actions, images, session));
        renderers.put(3, new IdeaRenderer(activity, actions, images, session));
        renderers.put(2, new IdeaStoryCell(activity, actions, images, session));
        renderers.put(5, new EventStoryCell(activity, actions, images, session));
        renderers.put(6, new DaysCounterRenderer(activity, actions, images, session));
        renderers.put(7, new EmbedStoryRenderer(activity, actions, images, session));
        renderers.put(8, new PlainStoryRenderer(activity, actions, images, session));

        // Several item types share a view type: 1, 5 and 20 all map to 1. For example, item type
        // 21 becomes view type 7 and so EmbedStoryRenderer, and 9 becomes 6, the
        // DaysCounterRenderer.
        typeAliases.put(1, 1);
        typeAliases.put(5, 1);
        typeAliases.put(7, 2);
        typeAliases.put(6, 3);
        typeAliases.put(4, 4);
        typeAliases.put(10, 5);
        typeAliases.put(9, 6);
        typeAliases.put(21, 7);
        typeAliases.put(22, 8);
        typeAliases.put(20, 1);
    }

    public int mapViewType(int type) {
        // Unmapped item types give -1, which isKnownViewType rejects and for which getRenderer
        // finds no entry and returns null.
        Integer alias = typeAliases.containsKey(type) ? typeAliases.get(type) : null;
        return alias != null ? alias : -1;
    }

    /**
     * The accepted values are exactly the nine keys put into renderers.
     */
    public static boolean isKnownViewType(int type) {
        return type == 0 || type == 1 || type == 4 || type == 3 || type == 2
                || type == 5 || type == 6 || type == 7 || type == 8;
    }

    public CellBinder getRenderer(int type) {
        return renderers.get(type);
    }
}

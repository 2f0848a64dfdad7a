/*
 * Maps numeric notification types to factories that each build an Intent for one screen. The
 * constructor fills the map once, with one shared factory serving types 4, 5 and 7. createIntent
 * parses the type string from IntentParams, looks up the factory and delegates to it, and types
 * with no entry yield null.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * This class serves as a factory provider for creating Intent instances based on notification types.
 */
public class IntentFactoryRegistry {
    /**
     * Keyed by notification type, and keys are unique, so registering a type twice keeps only the
     * last factory.
     */
    private final HashMap<Integer, IntentFactory> factories;

    public IntentFactoryRegistry() {
        factories = new HashMap<>();
        // One instance is reused for several types because it has no fields.
        IntentFactory defaultWallFactory = new DefaultWallIntentFactory();

        // Register IntentFactory instances for each notification type
        factories.put(-8, new TabsTicketsIntentFactory());
        // Negative keys sit alongside the positive ones, so a type string such as "-9" also
        // resolves.
        factories.put(-9, new AddTicketIntentFactory());

        factories.put(1, new DetailPostFlaggedIntentFactory());
        factories.put(2, new SurveyIntentFactory());
        factories.put(3, new ProfileIntentFactory());
        factories.put(4, defaultWallFactory);
        factories.put(5, defaultWallFactory);
        factories.put(6, new ExternalContentIntentFactory());
        factories.put(7, defaultWallFactory);
        factories.put(8, new DetailPostIntentFactory());
        factories.put(9, new WallIntentFactory());
        factories.put(10, new DetailTicketIntentFactory());
        factories.put(11, new ProfileOptionDetailIntentFactory());
        factories.put(12, new VacationsIntentFactory());
        factories.put(13, new EvaluationsGroupIntentFactory());
        factories.put(14, new EvaluationsListIntentFactory());
        factories.put(15, new Type15IntentFactory());
        factories.put(16, new Type16IntentFactory());
        factories.put(17, new DetailDocumentIntentFactory());
        factories.put(18, new DetailTicketWithCommentIntentFactory());
        factories.put(19, new AwardsIntentFactory());
        factories.put(20, new Type20IntentFactory());
        factories.put(22, new MeetingRoomInvitationIntentFactory());
        factories.put(21, new RoomChatIntentFactory());
        factories.put(24, new WikiIntentFactory());
        factories.put(25, new RecordDetailIntentFactory());
        factories.put(26, new GrouperYWikiIntentFactory());
        factories.put(27, new ProcessDetailIntentFactory());
        factories.put(28, new DigitalSignIntentFactory());
        factories.put(29, new ExpenseDetailIntentFactory());
        factories.put(30, new IntentFactoryStub());
        factories.put(31, new CategoriesListIntentFactory());
    }

    /**
     * Creates an Intent instance based on the type of notification model.
     *
     * @param params The IntentParams object containing notification data.
     * @return An Intent instance appropriate for the created action, or null if the type is not registered.
     */
    public Intent createIntent(IntentParams params, Context context) {
        int notificationType;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text.
            notificationType = Integer.parseInt(params.getType());
        } catch (NumberFormatException e) {
            // No factory is registered under 0, so an unparsable type ends in null; for example
            // "abc" becomes 0 and returns null.
            notificationType = 0;
        }

        if (!factories.containsKey(notificationType)) {
            return null;
        }

        IntentFactory factory = factories.get(notificationType);

        // Every factory put in the constructor is non-null, so a registered type always reaches
        // delegation.
        if (factory != null) {
            return factory.createIntent(context, params);
        }

        return null;
    }
}

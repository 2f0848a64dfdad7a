package app.navigation2;

/**
 * Data of a push notification or link that IntentFactoryRegistry turns into an Intent: the type
 * picks the factory, the others travel as extras.
 */
public class IntentParams {
    private final String id;
    private final String type;
    private final String origin;
    private final String extraData;
    private final String detail;

    /**
     * All five are Strings, so swapped arguments still compile. NotificationsPresenterImpl passes
     * destination id, action, area id, option and category, in that order.
     */
    public IntentParams(String id, String type, String origin, String extraData, String detail) {
        this.id = id;
        this.type = type;
        this.origin = origin;
        this.extraData = extraData;
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getOrigin() {
        return origin;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getDetail() {
        return detail;
    }
}

package tracking;

/**
 * Usage tracker of the app: started once, at launch, with the app's tracking key. It keeps the
 * key; nothing is sent anywhere.
 */
public class Tracker {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final Tracker INSTANCE = new Tracker();

    private String key;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void start(String key) {
        this.key = key;
    }
}

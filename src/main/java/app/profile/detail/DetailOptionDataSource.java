package app.profile.detail;

/**
 * Data source of the profile option detail screen; the presenter asks nothing of it yet.
 */
public interface DetailOptionDataSource {
}

package app.auth;

/**
 * Settings an AuthRequest carries; every request uses the default ones.
 */
enum AuthSettings {
    /**
     * The enum is package-private, so only classes in app.auth can use it.
     */
    DEFAULT
}

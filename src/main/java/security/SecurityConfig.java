/*
 * Carries an optional security Provider and SecureRandom. The no-argument constructor leaves both
 * null, and only the provider has a getter.
 */
package security;

import java.security.Provider;
import java.security.SecureRandom;

public class SecurityConfig {

    private Provider provider;
    private SecureRandom random;

    public SecurityConfig() {
        this(null, null);
    }

    public SecurityConfig(Provider provider, SecureRandom random) {
        this.provider = provider;
        this.random = random;
    }

    public Provider getProvider() {
        return provider;
    }
}

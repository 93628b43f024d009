/*
 * Immutable pairing of a token string with the moment it expires.
 */
package dt.ignite.watchdog;

public final class TimedToken {
    public final String token;
    public final long expiresAt;
    public TimedToken(String token, long expiresAt) {
        this.token=token; this.expiresAt=expiresAt;
    }
}

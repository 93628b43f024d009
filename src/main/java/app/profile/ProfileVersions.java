/*
 * Seven constant four-byte arrays, each ending in a zero byte; versionE and versionF hold
 * identical bytes but are separate array objects.
 */
package app.profile;

public final class ProfileVersions {
    public static final byte[] versionA = {48, 49, 53, 0};
    public static final byte[] versionB = {48, 49, 48, 0};
    public static final byte[] versionC = {48, 48, 57, 0};
    public static final byte[] versionD = {48, 48, 53, 0};
    public static final byte[] versionE = {48, 48, 49, 0};
    public static final byte[] versionF = {48, 48, 49, 0};
    public static final byte[] versionG = {48, 48, 50, 0};
}

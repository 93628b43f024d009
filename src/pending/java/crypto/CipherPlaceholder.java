/*
 * An AdRevenueSwitchListener implementation with no members or behavior.
 */
package crypto;

import ads.AdRevenueSwitchListener;

public final class CipherPlaceholder implements AdRevenueSwitchListener {}

/*
 * Immutable pairing of a label with a millisecond timestamp; both fields are public and final.
 */
package app.property;

public final class PropertyEntry {

    public final long timestampMillis;
    public final String label;

    public PropertyEntry(String label, long timestampMillis) {
        this.label = label;
        this.timestampMillis = timestampMillis;
    }
}

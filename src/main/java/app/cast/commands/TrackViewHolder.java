/*
 * Keeps a row's TextView and RadioButton together; the constructor takes the text view first and
 * the button second.
 */
package app.cast.commands;

import android.widget.RadioButton;
import android.widget.TextView;

public final class TrackViewHolder {
    public final RadioButton radioButton;
    public final TextView text;

    public TrackViewHolder(TextView text, RadioButton radioButton) {
        this.text = text;
        this.radioButton = radioButton;
    }
}

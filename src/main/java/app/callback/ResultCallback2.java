package app.callback;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Keeps the bounds fixed at construction; subclasses handle the completed message.
 */
public abstract class ResultCallback2 {
    public final int lowerBound;
    public final int upperBound;

    public ResultCallback2(int lowerBound, int upperBound) {
       this.lowerBound = lowerBound;
       this.upperBound = upperBound;
    }

    public abstract void onComplete(@NonNull SupportSQLiteDatabase message);
}

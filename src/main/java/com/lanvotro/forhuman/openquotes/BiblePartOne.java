/*
 * Looks up one verse from a string-array resource by subtracting the part's first verse number
 * from LockScreenActivity.currentBibleNumber; the subclasses only pass another array and offset to
 * the package-private constructor.
 */
package com.lanvotro.forhuman.openquotes;

import android.content.Context;

/**
 * Verses 1..450. loadVerse() puts the text of LockScreenActivity.currentBibleNumber into
 * LockScreenActivity.verseText; BiblePartTwo and BiblePartThree do the same for their parts.
 */
public class BiblePartOne {
    private final Context context;
    private final int versesRes;
    private final int firstVerse;

    public BiblePartOne(Context context) {
        this(context, R.array.bible_part_one, 1);
    }

    BiblePartOne(Context context, int versesRes, int firstVerse) {
        this.context = context;
        this.versesRes = versesRes;
        this.firstVerse = firstVerse;
    }

    public void loadVerse() {
        String[] verses = context.getResources().getStringArray(versesRes);
        // Number 451 in a part whose firstVerse is 451 reads index 0; a number outside the part's
        // range throws ArrayIndexOutOfBoundsException.
        LockScreenActivity.verseText = verses[LockScreenActivity.currentBibleNumber - firstVerse];
    }
}

/*
 * Reuses BiblePartOne's lookup with bible_part_two, so verse 900 reads index 449.
 */
package com.lanvotro.forhuman.openquotes;

import android.content.Context;

/**
 * Verses 451..900.
 */
public class BiblePartTwo extends BiblePartOne {
    public BiblePartTwo(Context context) {
        super(context, R.array.bible_part_two, 451);
    }
}

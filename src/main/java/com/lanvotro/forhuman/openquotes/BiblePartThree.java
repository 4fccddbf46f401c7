/*
 * Reuses BiblePartOne's lookup with bible_part_three, so verse 1350 reads index 449.
 */
package com.lanvotro.forhuman.openquotes;

import android.content.Context;

/**
 * Verses 901..1350.
 */
public class BiblePartThree extends BiblePartOne {
    public BiblePartThree(Context context) {
        super(context, R.array.bible_part_three, 901);
    }
}

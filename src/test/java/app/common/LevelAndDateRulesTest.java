/*
 * Robolectric tests that pin the outputs of ReadingLevelUtil, DateUtils and FormatUtils for fixed
 * inputs, so each assertion is a worked example of one rule.
 */
package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading-level, score and date rules that the book and course screens show. */
@RunWith(RobolectricTestRunner.class)
public class LevelAndDateRulesTest {

    @Test
    public void bookLevelCodeAndKeyRoundTrip() {
        assertEquals(8, ReadingLevelUtil.getBookLevelCode("WonderSkills Master+ 1"));
        assertEquals(7, ReadingLevelUtil.getBookLevelCode("Master 2"));
        assertEquals("master+", ReadingLevelUtil.getBookLevelKey(8));
        // Level 9 has no key, yet it still has a starter book name.
        assertEquals("", ReadingLevelUtil.getBookLevelKey(9));
        assertEquals("WonderSkills Reading Starter 2", ReadingLevelUtil.getStarterBookName(9));
    }

    @Test
    public void lexileRangeAndGrade() {
        // An upper bound alone gives a range that starts at 0; two bounds give both ends.
        assertArrayEquals(new int[]{0, 200}, ReadingLevelUtil.parseScoreRange("≤200L"));
        assertArrayEquals(new int[]{300, 450}, ReadingLevelUtil.parseScoreRange("300L-450L"));
        assertEquals("Perfect", ReadingLevelUtil.getScoreGrade(0));
        assertEquals("Fail", ReadingLevelUtil.getScoreGrade(5));
    }

    @Test
    public void daysCountWithinOneYearOnly() {
        assertEquals(2, DateUtils.daysBetween("2023-03-01 08:00:00", "2023-03-03 08:00:00"));
        // A span that crosses a year boundary is reported as -1, and so is unparseable text.
        assertEquals(-1, DateUtils.daysBetween("2022-12-31 08:00:00", "2023-01-01 08:00:00"));
        assertEquals(-1, DateUtils.daysBetween("not a date", "2023-01-01 08:00:00"));
        assertTrue(DateUtils.isSameDay("2023-03-01 01:00:00", "2023-03-01 11:00:00"));
        // The same month and day in different years does not count as the same day.
        assertFalse(DateUtils.isSameDay("2023-03-01 01:00:00", "2024-03-01 01:00:00"));
    }

    @Test
    public void phoneMaskAndPadding() {
        assertEquals("138****5678", FormatUtils.maskPhone("13812345678"));
        assertEquals("05", FormatUtils.padTwoDigits(5));
        assertEquals("12", FormatUtils.padTwoDigits(12));
        // The apostrophe splits "don't" into two words.
        assertEquals(2, FormatUtils.countWords("don't"));
    }
}

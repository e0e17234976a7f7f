/*
 * Pins down, by example inputs, what NumberFormatUtils accepts and how it formats money; each test
 * calls its static methods directly, with no shared state or call order.
 */
package com.weldetec.gold.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules that real-name, bank-card, phone and money screens rest on. */
public class NumberFormatUtilsTest {

    @Test
    public void idCardCheckDigitIsWeightedSumModEleven() {
        assertTrue(NumberFormatUtils.checkIdCard("11010519491231002X"));
        // This has the same first 17 characters as the line above and differs only in the last
        // one, so here only the final check character decides the result.
        assertFalse(NumberFormatUtils.checkIdCard("110105194912310021"));
        assertTrue(NumberFormatUtils.checkIdCard("440524188001010014"));
        // A 15-character number is expected to pass, just as the 18-character ones above do.
        assertTrue(NumberFormatUtils.checkIdCard("330106850317123"));
    }

    @Test
    public void bankCardPassesLuhnOnlyAtSixteenToNineteenDigits() {
        assertTrue(NumberFormatUtils.checkBankCard("6222020200001234562"));
        assertFalse(NumberFormatUtils.checkBankCard("6222020200001234561"));
        // This has thirteen digits, below the sixteen the test name sets, so false is expected.
        assertFalse(NumberFormatUtils.checkBankCard("4111111111111"));
    }

    @Test
    public void moneyShowsTwoDecimalsRoundingThirdUp() {
        // A third decimal of only 1 still raises the second, so this rounds up rather than
        // half-up.
        assertEquals("1.24", NumberFormatUtils.formatStr2("1.231"));
        assertEquals("1.20", NumberFormatUtils.formatStr2("1.2"));
        // The literal text "null" yields zero.
        assertEquals("0.00", NumberFormatUtils.formatStr2("null"));
        assertEquals("1.23", NumberFormatUtils.formatStr2WithoutRound("1.239"));
    }

    @Test
    public void phoneAndLoginPasswordRules() {
        assertTrue(NumberFormatUtils.validatePhone("13800138000"));
        assertFalse(NumberFormatUtils.validatePhone("2380013800"));
        assertFalse(NumberFormatUtils.validateLoginPwd("12345"));
        assertTrue(NumberFormatUtils.validateLoginPwd("abc123"));
    }
}

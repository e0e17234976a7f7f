/*
 * Declares an empty package-private class with no members at all.
 */
package com.weldetec.gold.ui.home.income;

class IncomeStub {
}

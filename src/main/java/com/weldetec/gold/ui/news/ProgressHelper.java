package com.weldetec.gold.ui.news;

/**
 * Type of ProblemActivity's progressHelper field, which nothing reads or sets.
 */
class ProgressHelper {
}

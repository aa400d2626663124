/*
 * Queries whether a position ends a page, and whether it lies in the last row or column.
 */
package com.taldavia.themethod.widget;

public interface PageDecorationLastJudge {
    boolean isPageLast(int position);

    boolean isLastRow(int pageLastPosition);

    boolean isLastColumn(int pageLastPosition);
}

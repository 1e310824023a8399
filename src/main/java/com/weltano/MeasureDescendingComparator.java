/*
 * Orders measurements by position, highest first, by reversing the tests of the ascending
 * comparator.
 */
package com.weltano;

import java.util.Comparator;

/**
 * Comparator Class orders measurements by position, descending
 *
 */
public class MeasureDescendingComparator implements Comparator<Measurement>
{
    @Override
    public int compare(Measurement o1, Measurement o2)
    {
        // Positions compare as unboxed Integers, so a null position throws NullPointerException.
        if (o1.getPosition() > o2.getPosition())
            return -1;
        if (o1.getPosition() < o2.getPosition())
            return 1;
        return 0;
    }
}

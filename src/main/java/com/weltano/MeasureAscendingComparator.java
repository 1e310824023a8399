/*
 * Orders measurements by position, lowest first; checkTireProfile sorts with it so list indexes 0,
 * 1 and 2 read left, center and right.
 */
package com.weltano;

import java.util.Comparator;

/**
 * Comparator Class orders measurements by position, ascending
 */
public class MeasureAscendingComparator implements Comparator<Measurement>
{
    @Override
    public int compare(Measurement o1, Measurement o2)
    {
        if (o1.getPosition() < o2.getPosition())
            return -1;
        if (o1.getPosition() > o2.getPosition())
            return 1;
        return 0;
    }
}

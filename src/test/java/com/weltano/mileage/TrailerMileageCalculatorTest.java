/*
 * Only the lowercase "marathon" tenant derives a trailer's mileage, by copying the truck's value
 * and passing null through; the other tenant ids checked, including null and another casing,
 * return null.
 */
package com.weltano.mileage;

import org.junit.Test;

import static org.junit.Assert.*;

public class TrailerMileageCalculatorTest {

    @Test
    public void marathonTrailerRunsAsFarAsItsTruck() {
        TrailerMileageCalculator calculator = new TrailerMileageCalculator("marathon");
        assertEquals(Integer.valueOf(120500), calculator.getTrailerMileage(120500));
        assertNull(calculator.getTrailerMileage(null));
    }

    @Test
    public void otherTenantsTypeTheMileageByHand() {
        for (String name : new String[]{null, "Marathon", "acme"}) {
            assertNull(name, new TrailerMileageCalculator(name).getTrailerMileage(120500));
        }
    }
}

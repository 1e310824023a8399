/*
 * Wheel slot codes for up to five axles plus two spares, each with a display code and a sort
 * order. calculateTirePosition builds a constant name from a zero-based axle index and a wheel
 * index for a single or double axle, then resolves it through forValue. calculateSpareTirePosition
 * maps spare slots directly. Both return null when no case matches.
 */
package com.weltano.enumeration;

public enum TirePosition {
    P1L("1L", 1),
    P1LI("1LI", 4),
    P1LO("1LO", 3),
    P1R("1R", 2),
    P1RI("1RI", 5),
    P1RO("1RO", 6),
    P2L("2L", 7),
    P2LI("2LI", 10),
    P2LO("2LO", 9),
    P2R("2R", 8),
    P2RI("2RI", 11),
    P2RO("2RO", 12),
    P3L("3L", 13),
    P3LI("3LI", 16),
    P3LO("3LO", 15),
    P3R("3R", 14),
    P3RI("3RI", 17),
    P3RO("3RO", 18),
    P4L("4L", 19),
    P4LI("4LI", 22),
    P4LO("4LO", 21),
    P4R("4R", 20),
    P4RI("4RI", 23),
    P4RO("4RO", 24),
    P5L("5L", 25),
    P5LI("5LI", 28),
    P5LO("5LO", 27),
    P5R("5R", 26),
    P5RI("5RI", 29),
    P5RO("5RO", 30),
    P1S("1S", 31),
    P2S("2S", 32);

    private String position;
    /**
     * Order values run from 1 to 32. Each axle takes six values in the sequence L, R, LO, LI, RI,
     * RO: axle 1 takes 1 to 6 and axle 2 takes 7 to 12. The spares take 31 and 32, so sorting by
     * getOrder differs from ordinal order.
     */
    private int order;

    TirePosition(String position, int order) {
        this.position = position;
        this.order = order;
    }

    public String getPosition() {
        return position;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Matches the constant name, such as P1LO, not the display code 1LO. It has no JsonCreator
     * annotation, so Jackson does not use it.
     */
    public static TirePosition forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }

    /**
     * A null argument falls through both equals checks and returns null.
     */
    public static TirePosition calculateSpareTirePosition(SpareTirePosition spareTirePosition) {
        if(SpareTirePosition.FIRST.equals(spareTirePosition)) {
            return TirePosition.P1S;
        } else if(SpareTirePosition.SECOND.equals(spareTirePosition)) {
            return TirePosition.P2S;
        } else {
            return null;
        }
    }

    /**
     * axleNumber is zero-based and wheelNumber counts from the left. Single axles take wheels 0 to
     * 1 (L, R), and double axles take 0 to 3 (LO, LI, RI, RO). For example, wheel 2 on axle 1 of a
     * DOUBLE axle formats P2RI, which has order 11. An axle index above 4 builds a name with no
     * constant, so valueOf throws. An unmatched wheel or a null axle type returns null.
     */
    public static TirePosition calculateTirePosition(int wheelNumber, int axleNumber, AxleType axleType) {
        if(AxleType.SINGLE.equals(axleType)) {
            if(wheelNumber == 0) {
                return (TirePosition.forValue(String.format("P%dL", axleNumber + 1)));
            } else if(wheelNumber == 1) {
                return (TirePosition.forValue(String.format("P%dR", axleNumber + 1)));
            }
        } else if(AxleType.DOUBLE.equals(axleType)) {
            if(wheelNumber == 0) {
                return(TirePosition.forValue(String.format("P%dLO", axleNumber + 1)));
            } else if(wheelNumber == 1) {
                return (TirePosition.forValue(String.format("P%dLI", axleNumber + 1)));
            } else if(wheelNumber == 2) {
                return (TirePosition.forValue(String.format("P%dRI", axleNumber + 1)));
            } else if(wheelNumber == 3) {
                return (TirePosition.forValue(String.format("P%dRO", axleNumber + 1)));
            }
        }
        return null;
    }
}

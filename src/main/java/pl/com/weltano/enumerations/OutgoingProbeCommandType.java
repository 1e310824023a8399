/*
 * Lists outgoing probe command codes; getProperlyEndedCommand appends a carriage return to the
 * constant's name, so UTA becomes "UTA\r".
 */
package pl.com.weltano.enumerations;

public enum OutgoingProbeCommandType {
    X,
    X1,
    X2,
    X3,
    X4,
    X5,
    X6,
    XC,

    D,
    UTA,
    UTM,
    UTI,
    UPA,
    UPP,
    UPB,
    R3,

    B,
    C,
    M,
    U,
    V;

    public String getProperlyEndedCommand(){
        return this.name() + "\r";
    }
}

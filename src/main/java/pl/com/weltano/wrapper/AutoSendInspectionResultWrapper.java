/*
 * Holds three inspection counts (conflicted, not sent and sent) as plain mutable ints, so a caller
 * can read all three from one result object.
 */
package pl.com.weltano.wrapper;

public class AutoSendInspectionResultWrapper
{
    private int conflictedInspections;
    private int notSentInspections;
    private int sentInspections;

    /**
     * All three parameters are int, so passing them in the wrong order still compiles; the order
     * is conflicted, then not sent, then sent.
     */
    public AutoSendInspectionResultWrapper(int conflictedInspections, int notSentInspections, int sentInspections)
    {
        this.conflictedInspections = conflictedInspections;
        this.notSentInspections = notSentInspections;
        this.sentInspections = sentInspections;
    }

    public int getConflictedInspections()
    {
        return conflictedInspections;
    }

    public void setConflictedInspections(int conflictedInspections)
    {
        this.conflictedInspections = conflictedInspections;
    }

    public int getNotSentInspections()
    {
        return notSentInspections;
    }

    public void setNotSentInspections(int notSentInspections)
    {
        this.notSentInspections = notSentInspections;
    }

    public int getSentInspections()
    {
        return sentInspections;
    }

    public void setSentInspections(int sentInspections)
    {
        this.sentInspections = sentInspections;
    }
}

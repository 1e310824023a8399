/*
 * Pairs a registration number string with a SearchRegNumberStatus so both travel as one value, and
 * either can be replaced later through its setter.
 */
package pl.com.weltano.wrapper;

import pl.com.weltano.enumerations.SearchRegNumberStatus;

public class SearchRegNumberWrapper
{
    private String registerNumber;
    private SearchRegNumberStatus searchRegNumberStatus;

    /**
     * Neither argument is checked, so a null number or status is stored as given.
     */
    public SearchRegNumberWrapper(String registerNumber, SearchRegNumberStatus searchRegNumberStatus)
    {
        this.registerNumber = registerNumber;
        this.searchRegNumberStatus = searchRegNumberStatus;
    }

    public String getRegisterNumber()
    {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber)
    {
        this.registerNumber = registerNumber;
    }

    public SearchRegNumberStatus getSearchRegNumberStatus()
    {
        return searchRegNumberStatus;
    }

    public void setSearchRegNumberStatus(SearchRegNumberStatus searchRegNumberStatus)
    {
        this.searchRegNumberStatus = searchRegNumberStatus;
    }
}

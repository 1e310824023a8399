/*
 * Collects the tire positions involved in one installation action in a list that starts empty and
 * grows through addTireLocalization.
 */
package pl.com.weltano.wrapper;

import com.weltano.TireLocalization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TireInstallationActionWrapper implements Serializable
{

    private List<TireLocalization> tireLocalizationList = new ArrayList<>();

    public void addTireLocalization(TireLocalization tireLocalization)
    {
        tireLocalizationList.add(tireLocalization);
    }

    public List<TireLocalization> getTireLocalizationList()
    {
        // Returns the live list, so changes made by the caller affect this wrapper.
        return tireLocalizationList;
    }

    public void setTireLocalizationList(List<TireLocalization> tireLocalizationList)
    {
        this.tireLocalizationList = tireLocalizationList;
    }

    /**
     * True only for exactly one entry; an empty list gives false.
     */
    public boolean isSingleMode()
    {
        return tireLocalizationList.size() == 1;
    }

}

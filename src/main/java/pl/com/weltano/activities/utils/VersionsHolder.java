package pl.com.weltano.activities.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.com.weltano.wrapper.VersionDtoWrapper;

/**
 * Stores versions and provides common operations on versions
 */
public class VersionsHolder {

    private List<VersionDtoWrapper> versionsList;
    /**
     * Created eagerly at class load, so all callers share one list.
     */
    private static VersionsHolder ourInstance = new VersionsHolder();

    public static VersionsHolder getInstance() {
        return ourInstance;
    }

    /**
     * Initializes versions list
     */
    private VersionsHolder() {
        versionsList = new ArrayList<>();
    }

    /**
     * Adds given version to list
     * @param versionDtoWrapper - version to be added
     */
    public void addVersion(VersionDtoWrapper versionDtoWrapper) {
        versionsList.add(versionDtoWrapper);
    }

    /**
     * Clears versions list
     */
    public void clear() {
        versionsList.clear();
    }

    /**
     * Returns all versions from list
     * @return all versions
     */
    public List<VersionDtoWrapper> getVersions() {
        // Returns the held list itself; changes made through it affect this holder.
        return versionsList;
    }

    /**
     * Returns latest versions from list
     * @return latest version in list
     */
    public VersionDtoWrapper getLatestVersion() {

        if(versionsList == null || versionsList.size() == 0) {

            return null;
        }else if(versionsList.size() == 1) {

            return versionsList.get(0);
        }else {

            // Sorts the shared list in place by VersionDtoWrapper's natural order, so the order
            // seen through getVersions changes too; the first element after sorting is returned.
            Collections.sort(versionsList);
            return versionsList.get(0);
        }
    }
}

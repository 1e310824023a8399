/*
 * Wraps a VersionDto, reading the version, code, filename and update channel from it on each call,
 * and orders wrappers by version code. The wrapped VersionDto must be non-null for any getter to
 * work.
 */
package pl.com.weltano.wrapper;

import com.weltano.dto.VersionDto;
import com.weltano.enumeration.UpdateChannel;

public class VersionDtoWrapper implements Comparable<VersionDtoWrapper> {
    private VersionDto versionDto;

    public VersionDtoWrapper(VersionDto versionDto) {
        this.versionDto = versionDto;
    }

    public String getVersion() {
        return versionDto.getVersion();
    }

    public int getVersionCode() {
        return versionDto.getVersionCode();
    }

    public String getFilename() {
        return versionDto.getFilename();
    }

    public UpdateChannel getUpdateChannel() {
        return versionDto.getUpdateChannel();
    }

    @Override
    public String toString() {
        // The version and the filename are joined by four spaces.
        return versionDto.getVersion() + "    " + versionDto.getFilename();
    }

    @Override
    public int compareTo(VersionDtoWrapper o) {
        // Sorts newest first: code 5 compared against 3 gives -1, so 5 comes before 3, and equal
        // codes give 0.
        if(this.getVersionCode() > o.getVersionCode())
            return -1;
        else if(this.getVersionCode() < o.getVersionCode())
            return 1;
        else
            return 0;
    }
}

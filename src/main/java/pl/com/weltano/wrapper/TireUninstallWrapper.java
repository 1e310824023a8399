/*
 * Carries the details recorded when a tire is uninstalled: the reason, the replacement cause, a
 * free-text description and a list of observation photos. Values are only stored and returned,
 * with no checks or derived data.
 */
package pl.com.weltano.wrapper;

import com.weltano.dto.ObservationPhotoDto;
import com.weltano.enumeration.TireReplacementCause;
import com.weltano.enumeration.TireUninstallReason;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, an instance can be serialized only if the photo list it holds
 * and the list's elements are serializable too.
 */
public class TireUninstallWrapper implements Serializable
{
    private TireUninstallReason tireUninstallReason;
    private TireReplacementCause tireReplacementCause;
    private String description;
    private List<ObservationPhotoDto> observationPhotos;

    /**
     * Leaves every field null, so callers must fill the fields through setters before reading
     * them.
     */
    public TireUninstallWrapper()
    {
    }

    public TireUninstallWrapper(TireUninstallReason tireUninstallReason, TireReplacementCause tireReplacementCause, String description, List<ObservationPhotoDto> observationPhotos)
    {
        this.tireUninstallReason = tireUninstallReason;
        this.tireReplacementCause = tireReplacementCause;
        this.description = description;
        // The list is stored by reference, so later changes the caller makes to it show through
        // getObservationPhotos.
        this.observationPhotos = observationPhotos;
    }

    public List<ObservationPhotoDto> getObservationPhotos()
    {
        return observationPhotos;
    }

    public void setObservationPhotos(List<ObservationPhotoDto> observationPhotos)
    {
        this.observationPhotos = observationPhotos;
    }

    public TireUninstallReason getTireUninstallReason()
    {
        return tireUninstallReason;
    }

    public void setTireUninstallReason(TireUninstallReason tireUninstallReason)
    {
        this.tireUninstallReason = tireUninstallReason;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public TireReplacementCause getTireReplacementCause()
    {
        return tireReplacementCause;
    }

    public void setTireReplacementCause(TireReplacementCause tireReplacementCause)
    {
        this.tireReplacementCause = tireReplacementCause;
    }
}

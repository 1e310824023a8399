/*
 * Describes one tire size and model as text fields plus optional server ids, with value equality
 * and a readable label. The five-argument constructor sets only the text fields, and the
 * eight-argument one chains to it before adding the three ids. equals and hashCode read the same
 * eight fields through the getters, so objects that compare equal also hash equal. toString builds
 * the label straight from the fields and switches format on whether profile is present.
 */
package pl.com.weltano.wrapper;

import java.io.Serializable;

public class TireDetailsWrapper implements Serializable
{

    private String brandName;
    private String treadPattern;
    private String width;
    private String profile;
    private String diameter;
    /**
     * The three ids stay null when the five-argument constructor is used.
     */
    private Long tireBrandServerId;
    private Long tireModelServerId;
    private Long tireDetailsServerId;

    public TireDetailsWrapper(String brandName, String treadPattern, String width, String profile, String diameter)
    {
        this.brandName = brandName;
        this.treadPattern = treadPattern;
        this.width = width;
        this.profile = profile;
        this.diameter = diameter;
    }

    /**
     * Delegating to the shorter constructor keeps the text-field assignment in one place.
     */
    public TireDetailsWrapper(String brandName, String treadPattern, String width, String profile, String diameter, Long tireBrandServerId, Long tireModelServerId, Long tireDetailsServerId)
    {
        this(brandName, treadPattern, width, profile, diameter);
        this.tireBrandServerId = tireBrandServerId;
        this.tireModelServerId = tireModelServerId;
        this.tireDetailsServerId = tireDetailsServerId;
    }

    public String getBrandName()
    {
        return brandName;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public String getTreadPattern()
    {
        return treadPattern;
    }

    public void setTreadPattern(String treadPattern)
    {
        this.treadPattern = treadPattern;
    }

    public String getWidth()
    {
        return width;
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    public String getProfile()
    {
        return profile;
    }

    public void setProfile(String profile)
    {
        this.profile = profile;
    }

    public String getDiameter()
    {
        return diameter;
    }

    public void setDiameter(String diameter)
    {
        this.diameter = diameter;
    }

    public Long getTireBrandServerId()
    {
        return tireBrandServerId;
    }

    public void setTireBrandServerId(Long tireBrandServerId)
    {
        this.tireBrandServerId = tireBrandServerId;
    }

    public Long getTireModelServerId()
    {
        return tireModelServerId;
    }

    public void setTireModelServerId(Long tireModelServerId)
    {
        this.tireModelServerId = tireModelServerId;
    }

    public Long getTireDetailsServerId()
    {
        return tireDetailsServerId;
    }

    public void setTireDetailsServerId(Long tireDetailsServerId)
    {
        this.tireDetailsServerId = tireDetailsServerId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof TireDetailsWrapper))
        {
            return false;
        }

        TireDetailsWrapper that = (TireDetailsWrapper) o;

        // Brand, tread pattern, width, diameter and the three ids are compared by calling equals
        // on this object's own values, so these must be non-null here. That means the ids must be
        // set before comparing; profile alone is compared null-safely.
        if (!getBrandName().equals(that.getBrandName()))
        {
            return false;
        }
        if (!getTreadPattern().equals(that.getTreadPattern()))
        {
            return false;
        }
        if (!getWidth().equals(that.getWidth()))
        {
            return false;
        }
        // Profile is the only field allowed to be null: two null profiles match, while a null and
        // a non-null profile do not.
        if (getProfile() != null ? !getProfile().equals(that.getProfile()) : that.getProfile() != null)
        {
            return false;
        }
        if (!getDiameter().equals(that.getDiameter()))
        {
            return false;
        }
        if (!getTireBrandServerId().equals(that.getTireBrandServerId()))
        {
            return false;
        }
        if (!getTireModelServerId().equals(that.getTireModelServerId()))
        {
            return false;
        }
        return getTireDetailsServerId().equals(that.getTireDetailsServerId());
    }

    @Override
    public int hashCode()
    {
        // Combines the fields in the same order as equals, using the usual multiplier 31. A null
        // profile contributes 0, and the other fields must be non-null just as in equals.
        int result = getBrandName().hashCode();
        result = 31 * result + getTreadPattern().hashCode();
        result = 31 * result + getWidth().hashCode();
        result = 31 * result + (getProfile() != null ? getProfile().hashCode() : 0);
        result = 31 * result + getDiameter().hashCode();
        result = 31 * result + getTireBrandServerId().hashCode();
        result = 31 * result + getTireModelServerId().hashCode();
        result = 31 * result + getTireDetailsServerId().hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        // With a profile, brand A, pattern B, width 315, profile 80 and diameter 22.5 give A B
        // 315 / 80 R 22.5, with two spaces before the width. Without a profile the slash part is
        // dropped, giving A B  315 R 22.5.
        if (profile != null)
        {
            return String.format("%s %s  %s / %s R %s", brandName, treadPattern, width, profile, diameter);
        }
        else
        {
            return String.format("%s %s  %s R %s", brandName, treadPattern, width, diameter);
        }

    }
}

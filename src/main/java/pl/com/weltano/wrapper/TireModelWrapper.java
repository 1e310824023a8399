/*
 * Identifies a tire model by brand name and tread pattern plus their server ids, and keeps a
 * display name built from the two text fields. equals and hashCode use brand, pattern and both ids
 * but ignore the display name.
 */
package pl.com.weltano.wrapper;

public class TireModelWrapper {
	private String brandName;
	private String treadPattern;
	private String fullName;
	private Long tireBrandServerId;
	private Long tireModelServerId;

	public TireModelWrapper(String brandName, String treadPattern, Long tireBrandServerId, Long tireModelServerId) {
		this.brandName = brandName;
		this.treadPattern = treadPattern;
		// The display name is built once here: brand A and pattern B give A B, and a null part
		// prints as null. Later setBrandName or setTreadPattern calls do not rebuild it; only
		// setFullName changes it.
		this.fullName = String.format("%s %s", brandName, treadPattern);
		this.tireBrandServerId = tireBrandServerId;
		this.tireModelServerId = tireModelServerId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getTreadPattern() {
		return treadPattern;
	}

	public void setTreadPattern(String treadPattern) {
		this.treadPattern = treadPattern;
	}

	public Long getTireBrandServerId() {
		return tireBrandServerId;
	}

	public void setTireBrandServerId(Long tireBrandServerId) {
		this.tireBrandServerId = tireBrandServerId;
	}

	public Long getTireModelServerId() {
		return tireModelServerId;
	}

	public void setTireModelServerId(Long tireModelServerId) {
		this.tireModelServerId = tireModelServerId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TireModelWrapper))
			return false;

		TireModelWrapper that = (TireModelWrapper) o;

		// All four compared fields must be non-null on this object, since equals is called on them
		// directly.
		if (!getBrandName().equals(that.getBrandName()))
			return false;
		if (!getTreadPattern().equals(that.getTreadPattern()))
			return false;
		if (!getTireBrandServerId().equals(that.getTireBrandServerId()))
			return false;
		return getTireModelServerId().equals(that.getTireModelServerId());
	}

	@Override
	public int hashCode() {
		// Uses the same four fields in the same order as equals, so equal objects hash alike.
		int result = getBrandName().hashCode();
		result = 31 * result + getTreadPattern().hashCode();
		result = 31 * result + getTireBrandServerId().hashCode();
		result = 31 * result + getTireModelServerId().hashCode();
		return result;
	}
}

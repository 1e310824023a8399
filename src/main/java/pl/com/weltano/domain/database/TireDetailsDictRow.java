/*
 * Holds one tire size dictionary entry and renders it as a size code followed by optional load and
 * speed indices.
 */
package pl.com.weltano.domain.database;

public class TireDetailsDictRow {

	private long id;
	private String width;
	private String profile;
	private String diameter;
	private Integer loadIndexSingle;
	private Integer loadIndexDouble;
	private String speedIndex;

	public TireDetailsDictRow(long id, String width, String profile,
			String diameter, Integer loadIndexSingle, Integer loadIndexDouble,
			String speedIndex) {
		this.id = id;
		this.width = width;
		this.profile = profile;
		this.diameter = diameter;
		this.loadIndexSingle = loadIndexSingle;
		this.loadIndexDouble = loadIndexDouble;
		this.speedIndex = speedIndex;
	}

	public String getDiameter() {
		return diameter;
	}

	public void setDiameter(String diameter) {
		this.diameter = diameter;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public Integer getLoadIndexSingle() {
		return loadIndexSingle;
	}

	public void setLoadIndexSingle(Integer loadIndexSingle) {
		this.loadIndexSingle = loadIndexSingle;
	}

	public Integer getLoadIndexDouble() {
		return loadIndexDouble;
	}

	public void setLoadIndexDouble(Integer loadIndexDouble) {
		this.loadIndexDouble = loadIndexDouble;
	}

	public String getSpeedIndex() {
		return speedIndex;
	}

	public void setSpeedIndex(String speedIndex) {
		this.speedIndex = speedIndex;
	}

	/**
	 * Width, profile and diameter give "205 / 55 R 16"; without a profile the result is only "205
	 * R 16". The single load index follows after three spaces, the double one after a slash, then
	 * the speed index. So 91, 89 and "V" yield "205 / 55 R 16   91/89 V".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Only the profile decides between the two size formats; a null width or diameter prints
		// as "null".
		if (this.profile != null) {
			builder.append(this.width);
			builder.append(" / ");
			builder.append(this.profile);
			builder.append(" R ");
			builder.append(this.diameter);
		} else {
			builder.append(this.width);
			builder.append(" R ");
			builder.append(this.diameter);
		}
		if (this.loadIndexSingle != null) {
			builder.append("   ");
			builder.append(this.loadIndexSingle);
		}
		// A double index with no single one is appended straight after the diameter, as in "205 R
		// 16/89".
		if (this.loadIndexDouble != null) {
			builder.append("/");
			builder.append(this.loadIndexDouble);
		}
		if (this.speedIndex != null) {
			builder.append(" ");
			builder.append(this.speedIndex);
		}
		return builder.toString();
	}

}

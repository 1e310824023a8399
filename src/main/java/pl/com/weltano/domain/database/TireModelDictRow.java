/*
 * Pairs a dictionary id with a tread pattern name. toString returns only the pattern, so text
 * built from the row shows the name while the id stays available through getId.
 */
package pl.com.weltano.domain.database;

public class TireModelDictRow {

	private long id;
	private String treadPattern;

	public TireModelDictRow(long id, String treadPattern) {
		this.id = id;
		this.treadPattern = treadPattern;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTreadPattern() {
		return treadPattern;
	}

	public void setTreadPattern(String treadPattern) {
		this.treadPattern = treadPattern;
	}

	@Override
	public String toString() {
		return this.treadPattern;
	}

}

package pl.com.weltano.domain.database;

/**
 * Dictionary row keyed by the brand's server id and labelled by its name.
 */
public class TireBrandDictRow {

	private long id;
	private String name;

	public TireBrandDictRow(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	@Override
	public String toString() {
		return this.name;
	}

}

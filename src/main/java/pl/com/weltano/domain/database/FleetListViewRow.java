package pl.com.weltano.domain.database;

/**
 * Fleet dictionary row keyed by the fleet id and labelled by its name.
 */
public class FleetListViewRow {

	private Long id;
	private String name;

	public FleetListViewRow(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}

}

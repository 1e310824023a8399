/*
 * Holds a single name and returns it from toString; the no-argument constructor leaves it null.
 */
package pl.com.weltano.domain.database;

public class DictionaryListViewRow {

	private String name;

	public DictionaryListViewRow() {
	}

	public DictionaryListViewRow(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}

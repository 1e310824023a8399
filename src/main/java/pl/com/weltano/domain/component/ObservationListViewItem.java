/*
 * Row model for an observation list. It reads and writes straight through to the wrapped
 * observation record and its dictionary entry, so edits here change those objects. Equality and
 * hash come from the wrapped record. Ordering and display text come from the dictionary entry's id
 * and name.
 */
package pl.com.weltano.domain.component;

import com.weltano.dto.ObservationDto;

/**
 * Contains observation infortmation for observations ListView.
 *
 */
public class ObservationListViewItem implements Comparable<ObservationListViewItem>{

	private ObservationDto observationDto;

	public ObservationListViewItem(ObservationDto observationDto){
		this.observationDto = observationDto;
	}

	public String getDescription() {
		return this.observationDto.getDescription();
	}

	public void setDescription(String description) {
		this.observationDto.setDescription(description);
	}

	/**
	 * Id and name belong to the dictionary entry, not the observation itself, and the entry must
	 * be non-null.
	 */
	public long getId() {
		return this.observationDto.getObservationDictionary().getId();
	}

	public void setId(long id) {
		this.observationDto.getObservationDictionary().setId(id);
	}

	public String getName() {
		return this.observationDto.getObservationDictionary().getName();
	}

	public void setName(String name) {
		this.observationDto.getObservationDictionary().setName(name);
	}

	public ObservationDto getObservationDto() {
		return observationDto;
	}

	@Override
	public String toString() {
		return this.observationDto.getObservationDictionary().getName();
	}

	@Override
    public boolean equals(final Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ObservationListViewItem))
            return false;
        ObservationListViewItem operand = (ObservationListViewItem) obj;

        // equals and hashCode both delegate to the record, so they stay consistent for sets and
        // maps. compareTo can still return 0 for two unequal items that share a dictionary id.
        return getObservationDto().equals(operand.getObservationDto());
	}
	@Override
    public int hashCode() {
        return getObservationDto().hashCode();
    }

	@Override
	public int compareTo(ObservationListViewItem another) {
		// Compares explicitly rather than subtracting, since the difference of two long ids could
		// overflow an int.
		if(this.getId() < another.getId())
			return -1;
		else if(this.getId() > another.getId())
			return 1;
		return 0;
	}

}

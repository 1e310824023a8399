package pl.com.weltano.domain.database;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Row of a finished, unsent inspection in a multiple choice list, with its checked state.
 */
public class InspectionNotSentSelectableRow {

	private Long inspectionId;
	private Date inspectionDate;
	private String registerNumber;
	private boolean selected;

	public InspectionNotSentSelectableRow(Long inspectionId, Date inspectionDate, String registerNumber) {
		this.inspectionId = inspectionId;
		this.inspectionDate = inspectionDate;
		this.registerNumber = registerNumber;
	}

	public Long getInspectionId() {
		return inspectionId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setIsSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
		return sdf.format(this.inspectionDate) + "    " + registerNumber;
	}

}

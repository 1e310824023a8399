/*
 * Pairs a plain string value with a selected flag as the row model for a selectable list. Both the
 * flag and the value can be changed after construction through their setters.
 */
package pl.com.weltano.domain.component;

/**
 * Contains selectableValue detail for selectable details ListView.
 *
 */
public class SelectableListViewItem {

	private boolean selected;
	private String selectableValue;

	public SelectableListViewItem(boolean selected, String selectableValue){
		this.selected = selected;
		this.selectableValue = selectableValue;
	}

	public boolean isSelected() {
		return this.selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getSelectableValue() {
		return this.selectableValue;
	}
	public void setSelectableValue(String selectable) {
		this.selectableValue = selectable;
	}

}

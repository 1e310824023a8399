/*
 * Builds the display text for one tire in a tire list from its record. It uses the Context to look
 * up localized labels for unknown tires and tire states.
 */
package pl.com.weltano.domain.component;

import android.content.Context;

import com.weltano.dto.TireDto;

import pl.com.weltano.enumerations.localized.LocalizedTireState;
import pl.com.weltano.prod.R;

/**
 * Contains tire informations displayed in tire ListView.
 * 
 *
 */
public class TireListViewItem {

	private Context context;
	private TireDto tireDto;

	public TireListViewItem(Context context, TireDto tireDto){
		this.context = context;
		this.tireDto = tireDto;
	}

	public TireDto getTireDto() {
		return tireDto;
	}

	public void setTireDto(TireDto tireDto) {
		this.tireDto = tireDto;
	}

	@Override
	public String toString() {
		// Builds up to two lines: serial, size in brackets and wear percent on the first, and the
		// localized state on the second. Serial "S1", size "Z" and wear 40 give "S1 (Z)40%", with
		// no space before the wear.
		StringBuilder builder = new StringBuilder();
		if(this.tireDto.getSerialNumber() != null){
			builder.append(this.tireDto.getSerialNumber());
			builder.append(" ");
		}
		if(this.tireDto.getTireDetailsDictionaryDto() != null){
			builder.append("(");
			builder.append(this.tireDto.getTireDetailsDictionaryDto().getTireSize());
			builder.append(")");
		}
		if(this.tireDto.getTireWear() != null){
			builder.append(this.tireDto.getTireWear());
			builder.append("%");
		}
        // A tire with no serial, no details and no wear shows the unknown-tire label instead of an
        // empty first line.
        if(builder.toString().length() == 0)
            builder.append(context.getResources().getString(R.string.label_unknown_tire));
        if(this.tireDto.getTireState() != null){
            if(builder.toString().length() != 0){
                builder.append("\n");
			}
			// The state's string resource id comes from a lookup on the tire's state value.
			builder.append(context.getResources().getString(LocalizedTireState.getResourceId(this.tireDto.getTireState())));
		}
		return builder.toString();
	}

}

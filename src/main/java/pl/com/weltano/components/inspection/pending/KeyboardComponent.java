/*
 * A compound view that only inflates the keyboard layout into itself; it adds no fields or
 * behavior beyond those inflated children.
 */
package pl.com.weltano.components.inspection.pending;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import pl.com.weltano.prod.R;

public class KeyboardComponent extends LinearLayout {

    public KeyboardComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.keyboard_component, this);
    }
}

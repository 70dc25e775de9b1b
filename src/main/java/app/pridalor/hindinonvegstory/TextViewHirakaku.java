/*
 * A TextView subclass used for the story text; all three constructors call init, which is empty,
 * so it behaves like a plain TextView.
 */
package app.pridalor.hindinonvegstory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHirakaku extends TextView {

	public TextViewHirakaku(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TextViewHirakaku(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextViewHirakaku(Context context) {
		super(context);
		init();
	}

	public void init() {
	}

}

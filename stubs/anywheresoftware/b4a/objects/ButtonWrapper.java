// Stand-in for the B4A runtime's ButtonWrapper: a Button raising <prefix>_click.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	View createView(Context context) {
		return new Button(context);
	}

	@Override
	void addListeners() {
		getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				raise("click");
			}
		});
	}
}

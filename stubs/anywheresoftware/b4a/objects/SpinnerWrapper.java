// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings raising <prefix>_itemclick(position, value) on a user selection.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.collections.List;

/**
 * ItemClick is raised only when the selection moves away from the index the program last set
 * (SelectedIndex, or the first item after adding to an empty list), i.e. on a user choice.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private int known = -1;

	@Override
	View createView(Context context) {
		return new Spinner(context);
	}

	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> adapter() {
		return (ArrayAdapter<String>) getObject().getAdapter();
	}

	@Override
	void addListeners() {
		Spinner s = getObject();
		if (!(s.getAdapter() instanceof ArrayAdapter)) {
			ArrayAdapter<String> a = new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item);
			a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s.setAdapter(a);
		}
		known = s.getSelectedItemPosition();
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == known)
					return;
				known = position;
				raise("itemclick", position, GetItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
				known = -1;
			}
		});
	}

	public void Add(String item) {
		adapter().add(item);
		if (adapter().getCount() == 1)
			setSelectedIndex(0);
	}

	public void AddAll(List items) {
		boolean empty = adapter().getCount() == 0;
		for (int i = 0; i < items.getSize(); i++)
			adapter().add(String.valueOf(items.Get(i)));
		if (empty && adapter().getCount() > 0)
			setSelectedIndex(0);
	}

	public void Clear() {
		adapter().clear();
		known = -1;
	}

	public String GetItem(int index) {
		return adapter().getItem(index);
	}

	public int getSize() {
		return adapter().getCount();
	}

	public int getSelectedIndex() {
		return getSize() == 0 ? -1 : getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		known = index;
		getObject().setSelection(index, false);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 || i >= getSize() ? "" : GetItem(i);
	}
}

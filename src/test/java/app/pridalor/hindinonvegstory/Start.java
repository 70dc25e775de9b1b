package app.pridalor.hindinonvegstory;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import beans.MainItembean;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, not a test: serves the stub content API on a free local port, starts
 * MainActivity under Robolectric and prints what its screen shows. Run: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = MainActivityTest.firstPage(activity);
		System.out.println(activity.getString(R.string.app_name) + " (content API at " + server.baseUrl() + ")");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built fresh rather than read from the list's children, so rows not laid out
			// still print.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("#" + ((MainItembean) list.getAdapter().getItem(i)).getSayariID() + " ["
					+ ((TextView) row.findViewById(R.id.textview_total_view)).getText() + "] "
					+ ((TextView) row.findViewById(R.id.textview_sayari)).getText().toString().replace('\n', '/'));
		}
		System.out.println("ad area shown: " + (activity.findViewById(R.id.myAdd).getVisibility() == View.VISIBLE)
				+ ", logo shown: " + (activity.findViewById(R.id.appLogo).getVisibility() == View.VISIBLE));
	}
}

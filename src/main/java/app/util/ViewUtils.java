/*
 * Toggles a view's visibility with a debug log; false means INVISIBLE, so the view still takes its
 * layout space.
 */
package app.util;

import android.util.Log;
import android.view.View;

public class  ViewUtils {
    public static void setVisible(View view, boolean visibility) {
        Log.d("TAG", "setVisibility() called with: view = [" + view + "], visibility = [" + visibility + "]");
        view.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }
}

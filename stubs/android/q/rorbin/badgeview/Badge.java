// Stand-in for q.rorbin.badgeview.Badge of BadgeView (q.rorbin:badgeview, not on Maven Central): a
// number badge drawn on a corner of a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    /** Corner of the target, e.g. Gravity.END | Gravity.TOP. */
    Badge setBadgeGravity(int gravity);

    /** Above 0 shows the number (99+ beyond 99), 0 hides the badge, below 0 shows a dot. */
    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}

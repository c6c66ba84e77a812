/*
 * Checks under Robolectric which ad views each screen builds, where the icon strip is placed, and
 * that ad loading follows the screen's lifecycle while taps on ads are recorded. The ads helper
 * walks a screen's view tree with Screens.find and names each ad view it meets, and the logs
 * helper cuts Robolectric's captured log lines for one tag down to their first word. Every
 * assertion compares such ordered lists, so the order of the type list and the order of lifecycle
 * calls both decide the expected values.
 */
package jp.vellabex.bunnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.maru.mrd.IconCell;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.vellabex.bunnage.basecode.InfoActivity;
import jp.vellabex.bunnage.basecode.ResultActivity;
import jp.vellabex.bunnage.basecode.SplashActivity;
import jp.vellabex.bunnage.basecode.TopActivity;
import jp.vellabex.bunnage.basecode.view.IconAds;
import jp.vellabex.bunnage.basecode.view.IconAdsForResult;
import jp.vellabex.bunnage.basecode.view.NormalAds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Lists one simple class name per matching view, grouped by type in the order IconAds,
     * IconAdsForResult, NormalAds and in drawing order inside a group. A screen holding two
     * IconAds would give "IconAds" twice, so expected lists follow this type order rather than the
     * layout's order.
     */
    private static List<String> ads(Activity screen) {
        List<String> found = new ArrayList<String>();
        for (Class<?> type : Arrays.asList(IconAds.class, IconAdsForResult.class, NormalAds.class)) {
            // asSubclass is needed because the loop variable is Class<?>; it would throw
            // ClassCastException for a listed type that is not a View.
            for (View view : Screens.find(screen.getWindow().getDecorView(), type.asSubclass(View.class))) {
                found.add(type.getSimpleName());
            }
        }
        return found;
    }

    /**
     * A message such as "startLoading abc" becomes "startLoading"; an empty message becomes "",
     * because split still returns one element.
     */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg.split(" ")[0]);
        }
        return lines;
    }

    @Test
    public void eachScreenShowsItsAdViews() {
        assertEquals(Arrays.asList(), ads(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        Activity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        assertEquals(Arrays.asList("IconAds", "NormalAds"), ads(top));
        assertEquals(Arrays.asList("IconAds", "IconAdsForResult"),
                ads(Robolectric.buildActivity(ResultActivity.class).setup().get()));
        Activity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(Arrays.asList("IconAds"), ads(info));

        // the strip stands at the top of the top screen and at the bottom elsewhere
        RelativeLayout.LayoutParams atTop = (RelativeLayout.LayoutParams)
                Screens.find(top.getWindow().getDecorView(), IconAds.class).get(0).getLayoutParams();
        RelativeLayout.LayoutParams atBottom = (RelativeLayout.LayoutParams)
                Screens.find(info.getWindow().getDecorView(), IconAds.class).get(0).getLayoutParams();
        // getRules holds 0 for a rule that is not set and a nonzero value (TRUE or an anchor id)
        // for one that is.
        assertTrue(atTop.getRules()[RelativeLayout.ALIGN_PARENT_TOP] != 0);
        assertTrue(atBottom.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
    }

    @Test
    public void adsLoadWhileTheScreenIsInFrontAndTapsAreTracked() {
        // setup drives create, start, postCreate, resume and visible, so by the first check the
        // loaders have gone through one full start.
        ActivityController<TopActivity> top = Robolectric.buildActivity(TopActivity.class).setup();
        assertEquals(Arrays.asList("startLoading"), logs("IconLoader"));
        assertEquals(Arrays.asList("startRotateAd", "onResume"), logs("AdfurikunLayout"));
        // Only the icon loader's log is checked again after the pause; it must gain exactly one
        // "stopLoading".
        top.pause();
        assertEquals(Arrays.asList("startLoading", "stopLoading"), logs("IconLoader"));

        Screens.tap(Screens.find(top.get().getWindow().getDecorView(), IconCell.class).get(0));
        Screens.find(top.get().getWindow().getDecorView(), AdfurikunLayout.class).get(0).performClick();
        // The expected list holds only the two events from the taps above, in the order the taps
        // were made.
        assertEquals(Arrays.asList("top ads_asta", "top ads_appbank"), ToolBarTest.tracked());
    }
}

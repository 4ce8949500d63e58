/*
 * Starts EnlargePhotoActivity on two photo URLs from the stub server with start index 1. It checks
 * that the pager opens on the second photo and that the shown fragment carries that URL. It also
 * checks that a tap on the loaded image finishes the activity.
 */
package com.ixvera.cartonfm.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.config.Constants;
import com.ixvera.cartonfm.ui.comm.fragment.EnlargePhotoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EnlargePhotoActivityTest {

    @Test
    public void opensAtStartIndexAndTapCloses() {
        TestSupport.freshStart();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(AppConfig.getUrl("/uploads/avatar0.png"), AppConfig.getUrl("/uploads/qrcode.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnlargePhotoActivity.class)
                .putExtra(Constants.EXTRA_ENLARGE_INDEX, 1)
                .putStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO, photos);
        EnlargePhotoActivity activity = Robolectric.buildActivity(EnlargePhotoActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.preview_pager);
        assertEquals(1, pager.getCurrentItem());
        // ViewPager makes only the current page's menu visible, so this picks the shown fragment
        // and not a preloaded neighbour.
        Fragment shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EnlargePhotoFragment && f.isMenuVisible()).findFirst().get();
        assertEquals(photos.get(1), shown.getArguments().getString(EnlargePhotoFragment.PATH));
        ImageView image = shown.getView().findViewById(R.id.iv_image);
        // The tap waits until the image request has been answered and a drawable is set.
        TestSupport.waitUntil(() -> image.getDrawable() != null);
        TestSupport.tap(image);
        // isFinishing turns true once the tap has called finish().
        assertTrue(activity.isFinishing());
    }
}

/*
 * Pins IconResources.ICON_ID to a fixed resource id and checks the app's resources decode it,
 * since decodeResource gives null for anything it cannot decode.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconResourcesTest {
    @Test
    public void iconIdIsTheLauncherIconAndDecodes() {
        assertEquals(0x7f0a001d, IconResources.ICON_ID);
        assertNotNull(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), IconResources.ICON_ID));
    }
}

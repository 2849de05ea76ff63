package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xxhdpi")
public class DensityUtilTest {
    @Test
    public void dpScaleWithTheScreenDensity() {
        assertEquals(30f, DensityUtil.dpToPx(10f, RuntimeEnvironment.getApplication()), 0f);
    }
}

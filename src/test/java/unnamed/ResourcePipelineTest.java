package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void configAssetAndPinnedStringAreRead() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(context);
        assertTrue(AppConfig.isAppRecommendEnabled());
        assertEquals("视频", context.getString(StringIds.app_name));
    }
}

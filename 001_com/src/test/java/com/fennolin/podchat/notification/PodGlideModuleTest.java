/*
 * Checks that Glide's first build discovers PodGlideModule, by reading the debug message Glide
 * logs under its own tag. It then checks that GlideApp returns that same Glide singleton and can
 * create a request manager.
 */
package com.fennolin.podchat.notification;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PodGlideModuleTest {

    @Test
    public void glideIsBuiltThroughPodGlideModule() {
        // This is enabled before Glide.get, because the discovery message is logged while Glide is
        // first built and would otherwise not be captured.
        ShadowLog.setLoggable("Glide", Log.DEBUG);
        Context context = RuntimeEnvironment.getApplication();
        Glide glide = Glide.get(context);

        boolean discovered = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Glide"))
            discovered |= item.msg.equals("Discovered AppGlideModule from annotation: " + PodGlideModule.class.getName());
        assertTrue(discovered);
        assertSame(glide, GlideApp.get(context));
        assertNotNull(GlideApp.with(context));
    }
}

/*
 * Robolectric tests of the update prompt that a post screen raises from Remote Config values.
 * openPostWith writes key=value lines to a temporary properties file and points
 * FirebaseRemoteConfig.FILE_PROPERTY at it. It then clears earlier dialogs and opens a post as if
 * from the list. Each test reads the latest AlertDialog. The @After hook clears the property,
 * because a system property would otherwise leak into later tests.
 */
package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /** Publishes the values on the Remote Config stand-in and opens a post, which checks them. */
    static ContentDescriptionActivity openPostWith(String published) throws Exception {
        File file = File.createTempFile("remote-config", ".properties");
        // The file is deleted when the JVM exits. The property pointing at it is cleared per test
        // by unpublish.
        file.deleteOnExit();
        Files.writeString(file.toPath(), published);
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
        // After the reset, getLatestAlertDialog sees only a dialog raised by this post, or null if
        // there was none.
        ShadowDialog.reset();
        ContentDescriptionActivity post = ContentDescriptionActivityTest.open(true).get();
        Site.waitFor(() -> true);
        return post;
    }

    @After
    public void unpublish() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    @Test
    public void aGreaterVersionPromptsAndUpdateOpensTheStore() throws Exception {
        // Code 2 is above the app's own code, which the second test treats as equal to 1.
        // DISPLAY_CANCEL_BUTTON=false should therefore make the dialog non-cancelable.
        ContentDescriptionActivity post = openPostWith("new_version_code=2\nAPP_UPDATE_TITLE=New version\nAPP_UPDATE_MESSAGE=Please update\nDISPLAY_CANCEL_BUTTON=false\n");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        assertEquals("Please update", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // The positive button opens the playStoreUrl resource with ACTION_VIEW.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(post.getString(R.string.playStoreUrl), store.getDataString());

        // A later post with code 3 and the flag true gives a cancelable dialog, even though no
        // title or message is published.
        openPostWith("new_version_code=3\nDISPLAY_CANCEL_BUTTON=true\n");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void anEqualUnpublishedOrUnfetchedVersionDoesNotPrompt() throws Exception {
        // A code equal to the app's own raises no dialog.
        openPostWith("new_version_code=1\n");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A title without new_version_code raises no dialog.
        openPostWith("APP_UPDATE_TITLE=New version\n");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Called directly so that nothing is published. The post is then opened without
        // openPostWith, which would set the property again.
        unpublish();
        ShadowDialog.reset();
        ContentDescriptionActivityTest.open(true).get();
        Site.waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Queries the app's health content provider through the application's ContentResolver, once with a
 * signed-in account and once with none. With an account the cursor has one row whose nickname
 * column holds the part of the email before the @; without one it has its two columns and no rows.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;

import com.tormenix.app.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health data provider another app queries: the signed-in account's user, nothing without one. */
@RunWith(RobolectricTestRunner.class)
public class HealthProviderTest {

    private static Cursor query() {
        // All projection, selection and sort arguments are null, so the provider returns its
        // default columns and rows.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.tormenix.app.healthprovider"), null, null, null, null);
    }

    @Test
    public void aSignedInAccountIsAnswered() {
        StandIn.signIn("provider@example.com");
        try (Cursor c = query()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("provider", c.getString(c.getColumnIndexOrThrow("nickname")));
        }
    }

    @Test
    public void withoutASignedInAccountNothingIsAnswered() {
        try (Cursor c = query()) {
            // The cursor still has both columns with no account, so a caller can read the schema
            // from an empty answer.
            assertEquals(2, c.getColumnCount());
            assertEquals(0, c.getCount());
        }
    }
}

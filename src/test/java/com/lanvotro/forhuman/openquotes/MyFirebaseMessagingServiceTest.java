/*
 * Creates MyFirebaseMessagingService with Robolectric, calls onNewToken directly, then searches
 * ShadowLog's captured entries for that exact message under the service's tag.
 */
package com.lanvotro.forhuman.openquotes;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void newMessagingTokenIsLogged() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: token-1")));
    }
}

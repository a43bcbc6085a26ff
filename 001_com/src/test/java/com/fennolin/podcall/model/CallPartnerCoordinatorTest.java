/*
 * Checks how CallPartnerCoordinator sorts partners into one local partner and an ordered list of
 * remote ones, and how it finds, updates and removes them. Lookups work by topic. Removal works by
 * partner object or by topic string, and the fields that must match depend on the partner's type.
 * Each test builds its own coordinator from partners made by a small builder helper.
 */
package com.fennolin.podcall.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fennolin.podcall.PartnerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallPartnerCoordinatorTest {

    /**
     * Builds a partner with only its name, type and video topic set. Any of the three may be null
     * or an unlisted type, which the tests rely on.
     */
    private static CallPartner partner(String name, int type, String topic) {
        return new CallPartner.Builder().setName(name).setPartnerType(type).setVideoTopic(topic).build();
    }

    @Test
    public void typeOneIsLocalOthersAreRemote() {
        CallPartnerCoordinator coordinator = new CallPartnerCoordinator();
        CallPartner local = partner("me", PartnerType.LOCAL, "video-me");
        CallPartner remote = partner("you", PartnerType.REMOTE, "video-you");
        CallPartner screen = partner("screen", PartnerType.REMOTE_SCREEN, "video-screen");
        coordinator.addAll(Arrays.asList(local, remote, screen));

        assertSame(local, coordinator.getLocalCallPartner());
        // Every non-local type, screen included, goes to the remote list, which keeps insertion
        // order.
        assertEquals(Arrays.asList(remote, screen), coordinator.getRemoteCallPartners());
        assertTrue(coordinator.isLocal(local));
        assertFalse(coordinator.isLocal(remote));
        assertSame(remote, coordinator.getPartnerOfTopic("video-you"));
        // A topic that no partner holds gives null rather than an exception.
        assertNull(coordinator.getPartnerOfTopic("nobody"));
    }

    @Test
    public void removesByPartnerAndByTopic() {
        CallPartnerCoordinator coordinator = new CallPartnerCoordinator();
        CallPartner local = partner("me", PartnerType.LOCAL, "video-me");
        CallPartner remote = partner("you", PartnerType.REMOTE, "video-you");
        CallPartner other = partner("other", PartnerType.REMOTE, "video-other");
        coordinator.addAll(Arrays.asList(local, remote, other));

        // A local partner with the same name but a different topic does not match, so nothing is
        // removed.
        assertFalse(coordinator.remove(partner("me", PartnerType.LOCAL, "another-topic")));
        assertTrue(coordinator.remove(local));
        assertNull(coordinator.getLocalCallPartner());
        // A remote partner matches here on name and type even though its topic is null.
        assertTrue(coordinator.remove(partner("you", PartnerType.REMOTE, null)));
        // a partner of unknown type is found by its topic
        assertTrue(coordinator.remove(partner("?", 0, "video-other")));
        // The partner was already removed, so removing by its topic finds nothing and returns
        // false.
        assertFalse(coordinator.remove("video-other"));
        assertTrue(coordinator.getRemoteCallPartners().isEmpty());

        // Adding the same object again makes it removable by topic once more, and after that exist
        // reports it gone.
        coordinator.add(other);
        assertTrue(coordinator.remove("video-other"));
        assertFalse(coordinator.exist(other));
    }

    @Test
    public void partnersOfOtherTypesAndWithoutANameAreFoundAndRemoved() {
        CallPartnerCoordinator coordinator = new CallPartnerCoordinator();
        CallPartner screen = partner("screen", PartnerType.REMOTE_SCREEN, "video-screen");
        // A partner with a null name must still be stored and found by its topic.
        CallPartner nameless = partner(null, PartnerType.REMOTE, "video-nameless");
        coordinator.addAll(Arrays.asList(screen, nameless));

        assertFalse(coordinator.exist(partner("you", PartnerType.REMOTE, "video-you")));
        assertTrue(coordinator.remove("video-screen"));
        assertTrue(coordinator.remove("video-nameless"));
        assertTrue(coordinator.getRemoteCallPartners().isEmpty());
    }

    @Test
    public void updateReplacesSameNameInPlaceAndClearAllEmpties() {
        CallPartnerCoordinator coordinator = new CallPartnerCoordinator();
        CallPartner first = partner("a", PartnerType.REMOTE, "video-a");
        CallPartner second = partner("b", PartnerType.REMOTE, "video-b");
        coordinator.addAll(Arrays.asList(first, second));

        CallPartner newFirst = partner("a", PartnerType.REMOTE, "video-a2");
        // Update finds the partner with the same name and puts the new one at that index (0)
        // instead of appending, so the size stays 2.
        coordinator.update(newFirst);
        assertEquals(2, coordinator.getRemoteCallPartners().size());
        assertSame(newFirst, coordinator.getRemoteCallPartners().get(0));

        CallPartner local = partner("me", PartnerType.LOCAL, "video-me");
        // With no local partner yet, update of a local partner sets it as the local one. A second
        // update with the same name then replaces it.
        coordinator.update(local);
        assertSame(local, coordinator.getLocalCallPartner());
        CallPartner newLocal = partner("me", PartnerType.LOCAL, "video-me2");
        coordinator.update(newLocal);
        assertSame(newLocal, coordinator.getLocalCallPartner());

        // clearAll empties both the local slot and the remote list.
        coordinator.clearAll();
        assertNull(coordinator.getLocalCallPartner());
        assertTrue(coordinator.getRemoteCallPartners().isEmpty());
    }
}

/*
 * Tests DLib's animation API end to end in the test host. Animations are started and stopped
 * through DLibAcessor on a server player, TestHost.tick advances the game, and then the
 * DlAnimation that AnimationManager holds for that player and form is inspected. Several tests
 * tick once after a start or stop before asserting, which gives the change a tick to take effect.
 * Each test takes a fresh player from TestHost.
 */
package com.github.daltebex.dlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.daltebex.dlib.animation.AnimationManager;
import com.github.daltebex.dlib.animation.DlAnimation;
import com.github.daltebex.dlib.animation.DlAnimationMode;
import com.github.daltebex.dlib.api.DLibAcessor;
import com.github.daltebex.dlibexample.DLibExample;

import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class AnimationTest {
    /**
     * Every assertion reads state through this lookup, so it sees whatever DlAnimation
     * AnimationManager holds for the player's m_20148_ and its current form at the moment of the
     * call.
     */
    private static DlAnimation animation(ServerPlayer player) {
        return AnimationManager.getOrCreate(player.m_20148_(), DLibAcessor.getCurrentEntity(player));
    }

    @Test
    void theFormsAnimationsAreListed() {
        // Set.copyOf drops the list's order, so the check passes whatever order the form lists
        // roar and stomp in, and a duplicate entry would also go unnoticed.
        assertEquals(Set.of("roar", "stomp"), Set.copyOf(DLibAcessor.getAvailableAnimations(TestHost.giant())));
    }

    @Test
    void aPlayerWithoutAFormHasNoAnimations() {
        ServerPlayer player = TestHost.join();
        // The start and stop come before the check, so the test also requires that both calls
        // complete without an exception for a player with no form.
        DLibAcessor.startAnimation(player, "roar", DlAnimationMode.LOOP);
        DLibAcessor.stopAnimation(player);
        assertEquals(List.of(), DLibAcessor.getAvailableAnimations(player));
    }

    @Test
    void aNewFormListsOnlyItsOwnAnimations() {
        ServerPlayer player = TestHost.giant();
        DLibAcessor.transform(player, DLibExample.MODID, "raider");
        // raider must list nothing, so the ember_giant animations must not carry over from the
        // previous form.
        assertEquals(List.of(), DLibAcessor.getAvailableAnimations(player));

        // Switching back to ember_giant must bring roar and stomp back.
        DLibAcessor.transform(player, DLibExample.MODID, "ember_giant");
        assertEquals(Set.of("roar", "stomp"), Set.copyOf(DLibAcessor.getAvailableAnimations(player)));
    }

    @Test
    void playOnceRunsItsTicksThenResets() {
        ServerPlayer player = TestHost.giant();
        DLibAcessor.startAnimation(player, "stomp", DlAnimationMode.PLAY_ONCE);
        DlAnimation animation = animation(player);
        assertEquals("stomp", animation.getCurrentAnimation());
        assertTrue(animation.getAnimations().get("stomp").getAnimation().m_216984_());

        // After 10 ticks, stomp is still current with its timer at exactly 10.0F.
        TestHost.tick(10);
        assertEquals("stomp", animation.getCurrentAnimation());
        assertEquals(10.0F, animation.getAnimations().get("stomp").getCurrentTimer());

        // The 11th tick ends the PLAY_ONCE run: the name resets to the empty string and the mode
        // to null. A stomp of any other length would break both this check and the one above.
        TestHost.tick(1);
        assertEquals("", animation.getCurrentAnimation());
        assertNull(animation.getAnimationMode());
    }

    @Test
    void loopKeepsRunning() {
        ServerPlayer player = TestHost.giant();
        DLibAcessor.startAnimation(player, "roar", DlAnimationMode.LOOP);
        // After 30 ticks the looping roar is still current and its timer reads 0.0F, so the timer
        // wraps instead of ending. The expected 0.0F assumes that 30 ticks end exactly on a loop
        // boundary.
        TestHost.tick(30);

        DlAnimation animation = animation(player);
        assertEquals("roar", animation.getCurrentAnimation());
        assertEquals(DlAnimationMode.LOOP, animation.getAnimationMode());
        assertEquals(0.0F, animation.getAnimations().get("roar").getCurrentTimer());
    }

    @Test
    void stopClearsTheCurrentAnimationOnTheClient() {
        ServerPlayer player = TestHost.giant();
        DLibAcessor.startAnimation(player, "roar", DlAnimationMode.LOOP);
        // The tick before stopping means the stop is tested against an animation that is already
        // running.
        TestHost.tick(1);

        DLibAcessor.stopAnimation(player);
        TestHost.tick(1);
        assertEquals("", animation(player).getCurrentAnimation());
    }

    @Test
    void anUnregisteredAnimationFailsOnTheClientOnly() {
        ServerPlayer player = TestHost.giant();
        // dance is not among the form's animations. The request is still sent and ticked, and the
        // valid start of roar that follows must take effect regardless.
        DLibAcessor.startAnimation(player, "dance", DlAnimationMode.LOOP);
        TestHost.tick(1);

        DLibAcessor.startAnimation(player, "roar", DlAnimationMode.LOOP);
        TestHost.tick(1);
        // Only roar may be reported, so the failed dance must leave no trace in the list.
        assertEquals(List.of("roar"), animation(player).getAutoCurrentAnimation());
    }

    @Test
    void theClientReportsWhichAnimationsRun() {
        ServerPlayer player = TestHost.giant();
        DLibAcessor.startAnimation(player, "roar", DlAnimationMode.LOOP);
        TestHost.tick(1);
        // One tick after the start is enough for roar to appear in getAutoCurrentAnimation.
        assertEquals(List.of("roar"), animation(player).getAutoCurrentAnimation());
    }
}

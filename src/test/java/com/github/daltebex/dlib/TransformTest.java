/*
 * Tests how a player is transformed into a form and back through DLibAcessor and DLibAPI. The
 * player's own values and body follow the form, the form copies the player each tick, and the
 * client holds its own copy. TestHost.clientCopy is used to read each player as the client sees
 * it, so every server-side change is also checked there. The last test sets a form directly
 * through DPlayerDataProvider and checks that DLibAPI.sync reaches only the receiver's own client.
 */
package com.github.daltebex.dlib;

import static com.github.daltebex.dlibexample.DLibExample.EMBER_GIANT;
import static com.github.daltebex.dlibexample.DLibExample.MODID;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.daltebex.dlib.api.DLibAcessor;
import com.github.daltebex.dlib.core.api.DLibAPI;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;
import com.github.daltebex.dlib.core.mixin.EntityAccessor;
import com.github.daltebex.dlibexample.DLibExample.EmberGiant;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class TransformTest {
    @Test
    void transformTakesTheFormAndTheClientBuildsItsOwn() {
        ServerPlayer player = TestHost.join();
        assertFalse(DLibAcessor.isTransformed(player));

        // ember_giant must bring both m_21233_ and m_21223_ to 60.0F, so the player starts the
        // form with the two values equal.
        DLibAcessor.transform(player, MODID, "ember_giant");
        LivingEntity form = DLibAcessor.getCurrentEntity(player);
        assertTrue(DLibAcessor.isTransformed(player));
        assertSame(EMBER_GIANT, form.m_6095_());
        assertEquals(60.0F, player.m_21233_());
        assertEquals(60.0F, player.m_21223_());
        LivingEntity clientForm = DLibAPI.getEntity(TestHost.clientCopy(player));
        assertSame(EMBER_GIANT, clientForm.m_6095_());
        // The client builds its own form object of the same type rather than sharing the server's.
        assertNotSame(form, clientForm);

        // An unknown form name makes switchEntity return false and leaves the current form and its
        // 60.0F unchanged.
        assertFalse(DLibAPI.switchEntity(player, MODID, "no_such_form"));
        assertSame(form, DLibAcessor.getCurrentEntity(player));
        assertEquals(60.0F, player.m_21233_());
    }

    @Test
    void unTransformGivesBackAPlainPlayer() {
        ServerPlayer player = TestHost.giant();
        // 45.0F lies between a plain player's 20.0F and the form's 60.0F. unTransform must reset
        // both values to 20.0F rather than keep the 45.0F.
        player.m_21153_(45.0F);

        DLibAcessor.unTransform(player);

        assertNull(DLibAcessor.getCurrentEntity(player));
        assertFalse(DLibAcessor.isTransformed(player));
        assertEquals(20.0F, player.m_21233_());
        assertEquals(20.0F, player.m_21223_());
        // The client copy must also show the player as untransformed after unTransform.
        assertFalse(DLibAcessor.isTransformed(TestHost.clientCopy(player)));
    }

    @Test
    void theBodyFollowsTheForm() {
        ServerPlayer player = TestHost.join();
        // These are the plain-player baseline values in the crouching pose. Note that m_20192_ is
        // expected to be 1.62F here but 1.27F after unTransform in the same pose.
        player.m_20124_(Pose.CROUCHING);
        assertEquals(1.5F, player.m_6972_(Pose.CROUCHING).f_20378_);
        assertEquals(1.62F, player.m_20192_());
        assertFalse(player.m_5825_());

        DLibAcessor.transform(player, MODID, "ember_giant");
        AABB box = player.m_20191_();
        assertEquals(1.4F, player.m_20205_());
        assertEquals(2.9F, player.m_20206_());
        // The form's 2.9F holds even when crouching, where a plain player gets 1.5F, so the form's
        // size overrides the pose-specific one.
        assertEquals(2.9F, player.m_6972_(Pose.CROUCHING).f_20378_);
        // The box extents must match 1.4F and 2.9F. The 1.0E-6 delta absorbs rounding from
        // subtracting double coordinates that were derived from floats.
        assertEquals(1.4F, box.f_82291_ - box.f_82288_, 1.0E-6);
        assertEquals(2.9F, box.f_82292_ - box.f_82289_, 1.0E-6);
        // 2.9F * 0.85F = 2.465F, compared with a tolerance because of the float multiplication.
        assertEquals(2.9F * 0.85F, player.m_20192_(), 1.0E-6);
        assertTrue(player.m_5825_());

        DLibAcessor.unTransform(player);
        // unTransform must restore the plain crouching values 0.6F and 1.5F, and 1.27F for
        // m_20192_.
        assertEquals(0.6F, player.m_20205_());
        assertEquals(1.5F, player.m_20206_());
        assertEquals(1.27F, player.m_20192_());
        assertFalse(player.m_5825_());
    }

    @Test
    void eachTickTheFormCopiesThePlayerAndIsSynced() {
        ServerPlayer player = TestHost.giant();
        // Only anger is set on the form. Everything else is set on the player, so any matching
        // value on the form after the tick must have come from the per-tick copy.
        EmberGiant form = (EmberGiant) DLibAcessor.getCurrentEntity(player);
        form.setAnger(7);
        player.m_6034_(3.0D, 70.0D, -2.0D);
        player.m_5616_(45.0F);
        player.m_6858_(true);
        player.m_20124_(Pose.CROUCHING);
        player.m_20282_(true);
        ((EntityAccessor) player).dlib_callSetFlag(7, true);
        player.m_6672_(InteractionHand.OFF_HAND);

        // A single tick must be enough for both the copy and the client sync.
        TestHost.tick(1);

        assertEquals(3.0D, form.m_20185_());
        assertEquals(70.0D, form.m_20186_());
        assertEquals(-2.0D, form.m_20189_());
        assertEquals(45.0F, form.m_6080_());
        assertTrue(form.m_20142_());
        assertEquals(Pose.CROUCHING, form.m_20089_());
        assertTrue(form.m_6069_());
        assertTrue(form.m_21255_());
        assertEquals(InteractionHand.OFF_HAND, form.m_7655_());
        assertEquals(1, form.m_21252_());
        // The client's form sees the anger of 7 that was set only on the server's form, so the
        // form's own data is synced along with the values copied from the player.
        EmberGiant clientForm = (EmberGiant) DLibAPI.getEntity(TestHost.clientCopy(player));
        assertEquals(7, clientForm.getAnger());
        assertTrue(clientForm.m_21255_());
    }

    @Test
    void aSyncForAnotherPlayerGoesToThatPlayersClientOnly() {
        TestHost.join();
        // own is the server player whose m_20148_ matches the client's f_91074_. As SimpleChannel
        // shows, only a PLAYER target with that UUID is delivered.
        ServerPlayer own = TestHost.SERVER.m_6846_().m_11259_(Minecraft.m_91087_().f_91074_.m_20148_());
        ServerPlayer changed = TestHost.join();
        ServerPlayer other = TestHost.join();
        ((DPlayerDataProvider) changed).setEntity(EMBER_GIANT.m_20615_(changed.m_9236_()));

        // changed got its form directly through DPlayerDataProvider, so nothing has been synced
        // yet. Syncing to other reaches no client, because other is not the client's player.
        // Syncing to own then delivers changed's form to the client copy.
        DLibAPI.sync(changed, other);
        assertFalse(DLibAcessor.isTransformed(TestHost.clientCopy(changed)));

        DLibAPI.sync(changed, own);
        assertSame(EMBER_GIANT, DLibAPI.getEntity(TestHost.clientCopy(changed)).m_6095_());
    }
}

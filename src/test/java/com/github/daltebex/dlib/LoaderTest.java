/*
 * Joins one player, which starts TestHost's Forge loading and agent. It checks that the mixins
 * made ServerPlayer an instance of DLib's two types, and that the example's listener left exactly
 * the raider id in the giant's blocked set.
 */
package com.github.daltebex.dlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.github.daltebex.dlib.core.api.event.DEntityIncomingAttackEventHandler;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;
import com.github.daltebex.dlib.core.impl.DimensionsRefresher;
import com.github.daltebex.dlibexample.DLibExample;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class LoaderTest {
    @Test
    void loaderWiresDLibAndItsMixins() {
        ServerPlayer player = TestHost.join();

        assertInstanceOf(DPlayerDataProvider.class, player);
        assertInstanceOf(DimensionsRefresher.class, player);
        assertEquals(Set.of("dlibexample:raider"), DEntityIncomingAttackEventHandler.getBlocked(DLibExample.EMBER_GIANT));
    }
}

/*
 * On one giant player, a raider's attack is refused: it returns false, health stays 60 and the
 * target is cleared. A brute's attack lands and takes health to 58. A raider still hits a plain
 * player, from 20 to 18, and keeps it as target. Damage caused by a player still reaches the
 * giant.
 */
package com.github.daltebex.dlib;

import static com.github.daltebex.dlibexample.DLibExample.BRUTE;
import static com.github.daltebex.dlibexample.DLibExample.RAIDER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

class BlockedAttackTest {
    @Test
    void onlyListedMobsAreKeptFromAttackingTheForm() {
        ServerPlayer giant = TestHost.giant();
        Mob raider = RAIDER.m_20615_(TestHost.SERVER.m_129783_());
        Mob brute = BRUTE.m_20615_(TestHost.SERVER.m_129783_());

        raider.m_6710_(giant);
        assertFalse(raider.m_7327_(giant));
        assertEquals(60.0F, giant.m_21223_());
        assertNull(raider.m_5448_());

        brute.m_6710_(giant);
        assertTrue(brute.m_7327_(giant));
        assertEquals(58.0F, giant.m_21223_());
        assertSame(giant, brute.m_5448_());

        ServerPlayer plain = TestHost.join();
        raider.m_6710_(plain);
        assertTrue(raider.m_7327_(plain));
        assertEquals(18.0F, plain.m_21223_());
        assertSame(plain, raider.m_5448_());

        assertTrue(giant.m_6469_(new DamageSource(plain), 5.0F));
        // Health accumulates across the steps: 60, then 58 after the brute, then 53 after these 5,
        // so reordering the steps changes every expected number.
        assertEquals(53.0F, giant.m_21223_());
    }
}

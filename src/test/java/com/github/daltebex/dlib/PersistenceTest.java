/*
 * Checks that a player's form survives a round trip through the player's saved CompoundTag, and
 * what happens to that saved form on a re-transform and on death. Each test saves with m_7380_,
 * inspects the CurrentIdentity compound it writes, and loads the tag into another player with
 * m_7378_. The death test writes dlib-common.toml and reloads configs, then restores both in a
 * finally block so later tests see the default again.
 */
package com.github.daltebex.dlib;

import static com.github.daltebex.dlibexample.DLibExample.EMBER_GIANT;
import static com.github.daltebex.dlibexample.DLibExample.MODID;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.daltebex.dlib.api.DLibAcessor;
import com.github.daltebex.dlib.core.api.DLibAPI;
import com.github.daltebex.dlibexample.DLibExample.EmberGiant;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    @Test
    void theFormSurvivesSaveAndLoad() {
        ServerPlayer player = TestHost.giant();
        // The cast relies on TestHost.giant() giving an ember_giant form, which the saved id
        // asserted below confirms.
        EmberGiant form = (EmberGiant) DLibAcessor.getCurrentEntity(player);
        form.setAnger(9);
        form.m_21153_(33.0F);
        CompoundTag saved = new CompoundTag();
        player.m_7380_(saved);
        // The id is stored as namespace:path, which matches MODID and the form name that transform
        // takes elsewhere.
        assertEquals("dlibexample:ember_giant", saved.m_128469_("CurrentIdentity").m_128461_("id"));

        // A new player with a random UUID, so nothing can reach it from the saved player except
        // through the tag.
        ServerPlayer loaded = new ServerPlayer(TestHost.SERVER, TestHost.SERVER.m_129783_(), UUID.randomUUID());
        loaded.m_7378_(saved);
        EmberGiant loadedForm = (EmberGiant) DLibAcessor.getCurrentEntity(loaded);
        // assertNotSame shows that a new form was built from the tag. The anger of 9 and the 33.0F
        // set above must come through in its saved data.
        assertNotSame(form, loadedForm);
        assertEquals(9, loadedForm.getAnger());
        assertEquals(33.0F, loadedForm.m_21223_());
        // 2.9F and 60.0F are the same values that TransformTest expects from ember_giant, so
        // loading also applies the form to the player itself.
        assertEquals(2.9F, loaded.m_20206_());
        assertEquals(60.0F, loaded.m_21233_());

        CompoundTag plain = new CompoundTag();
        // A player without a form saves minecraft:empty. Loading that tag into the transformed
        // player removes its form, so a load replaces state rather than merging into it.
        TestHost.join().m_7380_(plain);
        assertEquals("minecraft:empty", plain.m_128469_("CurrentIdentity").m_128461_("id"));
        loaded.m_7378_(plain);
        assertNull(DLibAcessor.getCurrentEntity(loaded));
    }

    @Test
    void aNewFormDropsTheOldFormsVariant() {
        CompoundTag saved = new CompoundTag();
        TestHost.giant().m_7380_(saved);
        // Writes a DEntityType entry by hand into the saved entity data, and DLibAPI.getEntityType
        // must then report it after the load.
        saved.m_128469_("CurrentIdentity").m_128469_("EntityData").m_128359_("DEntityType", "dlibexample:ember_giant");
        ServerPlayer loaded = TestHost.join();
        loaded.m_7378_(saved);
        assertNotNull(DLibAPI.getEntityType(loaded));

        // Switching to raider must drop that entry both in memory and from the next save.
        DLibAcessor.transform(loaded, MODID, "raider");
        CompoundTag again = new CompoundTag();
        loaded.m_7380_(again);
        assertNull(DLibAPI.getEntityType(loaded));
        assertFalse(again.m_128469_("CurrentIdentity").m_128469_("EntityData").m_128441_("DEntityType"));
    }

    @Test
    void theFormSurvivesDeathOnlyWhenTheConfigKeepsIt() throws IOException {
        ServerPlayer player = TestHost.giant();
        // 1000.0F is far beyond the 60.0F that the form gives m_21233_, so m_21223_ falls to
        // exactly 0.0F.
        player.m_6469_(new DamageSource(null), 1000.0F);
        assertEquals(0.0F, player.m_21223_());

        // With the default config, the respawned player from m_11236_ keeps ember_giant both on
        // the server and in the client's copy.
        ServerPlayer respawned = TestHost.SERVER.m_6846_().m_11236_(player, false);
        assertSame(EMBER_GIANT, DLibAcessor.getCurrentEntity(respawned).m_6095_());
        assertSame(EMBER_GIANT, DLibAcessor.getCurrentEntity(TestHost.clientCopy(respawned)).m_6095_());

        // Turns keepTransformOnDeath off in a real file. The file is deleted and configs are
        // reloaded in finally, because a leftover file would change the default for every later
        // test.
        Path config = ModLoader.configDir.resolve("dlib-common.toml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "keepTransformOnDeath = false\n");
        try {
            ModLoader.loadConfigs();
            // Respawning from respawned, which still has the form, leaves the config as the only
            // thing that changed.
            ServerPlayer again = TestHost.SERVER.m_6846_().m_11236_(respawned, false);
            assertNull(DLibAcessor.getCurrentEntity(again));
        } finally {
            Files.delete(config);
            ModLoader.loadConfigs();
        }
    }
}

package com.github.daltebex.dlib;

import com.github.daltebex.dlib.api.DLibAcessor;
import com.github.daltebex.dlibexample.DLibExample;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Starts the host once per run (DLib and the example mod loaded as Forge loads them, mixins applied by the agent). */
final class TestHost {
    /**
     * Started the first time any test touches TestHost and shared by every test class, so players
     * and config carry over between tests.
     */
    static final IntegratedServer SERVER = IntegratedServer.start();

    private TestHost() { }

    /**
     * A random UUID per join, so every call yields a distinct player.
     */
    static ServerPlayer join() {
        ServerPlayer player = new ServerPlayer(SERVER, SERVER.m_129783_(), UUID.randomUUID());
        SERVER.m_6846_().m_11261_(player);
        return player;
    }

    /** A joined player transformed into the example's ember giant. */
    static ServerPlayer giant() {
        ServerPlayer player = join();
        DLibAcessor.transform(player, DLibExample.MODID, "ember_giant");
        return player;
    }

    /**
     * Each pass runs exactly one server tick.
     */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.m_5705_(() -> true);
    }

    /**
     * Found by UUID in the client level; this is a separate object from the server player.
     */
    static Player clientCopy(Player player) {
        return Minecraft.m_91087_().f_91073_.m_46003_(player.m_20148_());
    }
}

/*
 * Runs one session from main on an integrated server. A player takes the ember giant's form, tries
 * an unknown form, ticks once so the client copy can be read, drops the form and takes it again
 * through save, load, death and respawn. It then lets a raider and a brute attack, steps stomp
 * through every DlAnimationMode and opens DLib's screen to scroll it and follow a link. frame
 * clears the shared GuiGraphics.DRAWN list before each render, so each frame holds only one
 * render's output.
 */
package com.github.daltebex.dlibexample;

import com.github.daltebex.dlib.animation.AnimationManager;
import com.github.daltebex.dlib.animation.DlAnimation;
import com.github.daltebex.dlib.animation.DlAnimationMode;
import com.github.daltebex.dlib.api.DLibAcessor;
import com.github.daltebex.dlib.core.screen.components.gif.GifCache;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

/**
 * Does the host's part of a short play session with DLib and the example mod, and prints what happens.
 */
public class ExampleMain {
    public static void main(String[] args) {
        IntegratedServer server = IntegratedServer.start();
        print("mods loaded: " + ModList.get().getMods().stream().map(IModInfo::getModId).toList());

        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), UUID.randomUUID());
        server.m_6846_().m_11261_(player);
        print("player joined: transformed=" + DLibAcessor.isTransformed(player));

        printBody("before transform", player);
        DLibAcessor.transform(player, DLibExample.MODID, "ember_giant");
        printBody("transformed into " + DLibAcessor.getCurrentEntity(player).m_6095_().m_20675_(), player);
        DLibAcessor.transform(player, DLibExample.MODID, "no_such_form");
        print("transform into an unknown form changes nothing: still " + DLibAcessor.getCurrentEntity(player).m_6095_().m_20675_());
        player.m_6034_(12.5D, 64.0D, -3.5D);
        // m_5705_ ticks the server once, and the supplier answers true each time it is asked
        // whether time is left.
        server.m_5705_(() -> true);
        LivingEntity form = DLibAcessor.getCurrentEntity(player);
        // This is the client world's player with the same UUID; its form is looked up through
        // DLibAcessor apart from the server player's.
        Player copy = Minecraft.m_91087_().f_91073_.m_46003_(player.m_20148_());
        LivingEntity clientForm = DLibAcessor.getCurrentEntity(copy);
        print("after a tick the server's form stands at " + form.m_20185_() + "," + form.m_20186_() + "," + form.m_20189_()
                + " and the client's copy has its own " + clientForm.m_6095_().m_20675_() + " (health " + clientForm.m_21223_() + ")");
        DLibAcessor.unTransform(player);
        printBody("after unTransform", player);
        print("client copy transformed: " + DLibAcessor.isTransformed(copy));

        // keep the form: save and load, then death and respawn (keepTransformOnDeath defaults to true)
        DLibAcessor.transform(player, DLibExample.MODID, "ember_giant");
        ((DLibExample.EmberGiant) DLibAcessor.getCurrentEntity(player)).setAnger(5);
        CompoundTag saved = new CompoundTag();
        player.m_7380_(saved);
        // getCompound gives an empty compound when the key is missing, so an empty print here
        // means nothing was saved under CurrentIdentity.
        print("saved: " + saved.m_128469_("CurrentIdentity"));
        // A second player with a new UUID reads the same tag, so any form it reports came from the
        // save data alone.
        ServerPlayer loaded = new ServerPlayer(server, server.m_129783_(), UUID.randomUUID());
        loaded.m_7378_(saved);
        print("loaded into a fresh player: " + describe(loaded));
        // 1000 damage from a source with no entity far exceeds the giant's 60 health, so the
        // player dies.
        player.m_6469_(new DamageSource(null), 1000.0F);
        // respawn returns a new ServerPlayer; reassigning player makes every later step act on the
        // respawned one, not the dead one.
        player = server.m_6846_().m_11236_(player, false);
        print("died and respawned: " + describe(player));

        // blocked attackers: the giant's form is listed against raiders, not brutes
        Mob raider = DLibExample.RAIDER.m_20615_(server.m_129783_());
        Mob brute = DLibExample.BRUTE.m_20615_(server.m_129783_());
        // The target is set before the attack so the print can show whether it was cleared;
        // BlockedAttackTest expects the raider's hit refused, health unchanged and the target
        // null.
        raider.m_6710_(player);
        raider.m_7327_(player);
        print("a raider attacks the giant: health " + player.m_21223_() + ", raider's target " + raider.m_5448_());
        brute.m_6710_(player);
        brute.m_7327_(player);
        print("a brute attacks the giant: health " + player.m_21223_() + ", brute still targets the player: " + (brute.m_5448_() == player));

        // animations
        print("available animations: " + DLibAcessor.getAvailableAnimations(player));
        DlAnimation animation = AnimationManager.getOrCreate(player.m_20148_(), DLibAcessor.getCurrentEntity(player));
        // Each mode restarts stomp and then gets 11 ticks, so the two prints per mode show how the
        // stomp timer and the current name moved under that mode.
        for (DlAnimationMode mode : DlAnimationMode.values()) {
            DLibAcessor.startAnimation(player, "stomp", mode);
            print("started stomp " + mode + ": " + animationState(animation));
            for (int i = 0; i < 11; i++) server.m_5705_(() -> true);
            print("  after 11 ticks: " + animationState(animation));
        }
        DLibAcessor.stopAnimation(player);
        print("stopped: " + animationState(animation));

        // the DLib screen, opened from the mods list through DLib's config-screen factory
        Minecraft mc = Minecraft.m_91087_();
        // orElseThrow ends the run if no mod is loaded under the id dlib, the id Dlib declares.
        IModInfo dlib = ModList.get().getModContainerById("dlib").orElseThrow().getModInfo();
        // The factory is the one Dlib registers on the client; it builds a DLibScreen with the
        // null parent passed here, and setScreen makes it current.
        ConfigScreenHandler.getScreenFactoryFor(dlib).map(factory -> factory.apply(mc, null)).ifPresent(mc::m_91152_);
        List<ResourceLocation> gifs = Stream.of("transform_dlib", "play_animation_dlib", "geckolib_transform")
                .map(name -> new ResourceLocation("dlib", "textures/gifs/" + name + ".gif")).toList();
        gifs.forEach(gif -> GifCache.INSTANCE.preload(gif).join());
        print("the DLib screen shows (fills left out):");
        printFrame();
        for (int i = 0; i < 12; i++) mc.f_91080_.m_6050_(240.0D, 100.0D, -1.0D);
        print("twelve wheel notches down, it shows:");
        printFrame();
        for (int i = 0; i < 100; i++) mc.f_91080_.m_6050_(240.0D, 100.0D, -1.0D);
        print("scrolled to the end, it shows:");
        List<GuiGraphics.Drawn> end = printFrame();
        // The link is found by its drawn text and clicked one pixel inside its top-left corner
        // with button 0.
        GuiGraphics.Drawn link = end.stream().filter(drawn -> drawn.what().startsWith("discord.com")).findFirst().orElseThrow();
        mc.f_91080_.m_6375_(link.x() + 1, link.y() + 1, 0);
        print("clicked " + link.what() + ": " + mc.f_91080_.m_96636_().getString());
        GuiGraphics.Drawn open = frame().stream().filter(drawn -> drawn.what().equals("Open")).findFirst().orElseThrow();
        mc.f_91080_.m_6375_(open.x() + 1, open.y() + 1, 0);
        print("confirmed: opened " + Util.OS.OPENED + ", back on " + mc.f_91080_.m_96636_().getString());
        // Closing DLibScreen closes its panel and sets the screen to its parent, null here; the
        // last filter lists the GIFs that GifCache still has ready afterwards.
        mc.f_91080_.m_7379_();
        print("closed: screen " + mc.f_91080_ + ", GIFs still cached: " + gifs.stream().filter(gif -> GifCache.INSTANCE.getIfReady(gif) != null).toList());
    }

    /**
     * Fills are left out of the print, but the returned frame keeps them, so callers can search
     * the full list for positions.
     */
    private static List<GuiGraphics.Drawn> printFrame() {
        List<GuiGraphics.Drawn> frame = frame();
        frame.stream().filter(drawn -> !drawn.kind().equals("fill")).forEach(drawn -> print("  " + drawn));
        return frame;
    }

    /**
     * DRAWN is static and shared, so it is cleared before the render and copied after it, leaving
     * the returned list unaffected by later renders.
     */
    private static List<GuiGraphics.Drawn> frame() {
        GuiGraphics.DRAWN.clear();
        Minecraft.m_91087_().f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
        return List.copyOf(GuiGraphics.DRAWN);
    }

    private static String describe(Player player) {
        LivingEntity form = DLibAcessor.getCurrentEntity(player);
        return form == null ? "no form" : form.m_6095_().m_20675_() + " (anger " + ((DLibExample.EmberGiant) form).getAnger() + ", health " + form.m_21223_() + ")";
    }

    private static String animationState(DlAnimation animation) {
        // The stomp entry is read directly, so its timer pair, current over total, prints
        // whichever animation is running.
        DlAnimation.DlAnimationInfo stomp = animation.getAnimations().get("stomp");
        return "current '" + animation.getCurrentAnimation() + "' mode " + animation.getAnimationMode() + ", stomp timer " + stomp.getCurrentTimer()
                + "/" + stomp.getTimer() + ", running as the client reports: " + animation.getAutoCurrentAnimation();
    }

    private static void printBody(String step, ServerPlayer player) {
        print(step + ": size " + player.m_20205_() + "x" + player.m_20206_() + ", eye height " + player.m_20192_()
                + ", fire immune " + player.m_5825_() + ", health " + player.m_21223_() + "/" + player.m_21233_());
    }

    private static void print(String line) {
        System.out.println("[example] " + line);
    }
}

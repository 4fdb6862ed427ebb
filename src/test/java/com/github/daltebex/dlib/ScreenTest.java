/*
 * Drives DLib's GUI screen in the test host and checks what it draws, using the GuiGraphics.DRAWN
 * record in which every entry has a kind, a label and a position. open() installs the screen
 * through DLib's config-screen factory, waits for the three GIFs and draws once. frame() redraws
 * and snapshots the record, and drawn() picks the first entry with a given label. Scrolling calls
 * the screen's wheel handler at a fixed point, and clicks land just inside a drawn entry. The
 * @BeforeAll method requires the GIFs to be cached before any test runs.
 */
package com.github.daltebex.dlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.daltebex.dlib.core.screen.components.ScrollableContentWidget;
import com.github.daltebex.dlib.core.screen.components.gif.GifCache;
import com.github.daltebex.dlib.core.screen.components.gif.GifPlayer;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScreenTest {
    /**
     * The order matters, because the close test uses the first GIF.
     */
    private static final List<ResourceLocation> GIFS = Stream.of("transform_dlib", "play_animation_dlib", "geckolib_transform")
            .map(name -> new ResourceLocation("dlib", "textures/gifs/" + name + ".gif")).toList();

    @BeforeAll
    static void theGifsArePreloadedAtClientSetup() throws InterruptedException {
        assertNotNull(TestHost.SERVER);
        for (ResourceLocation gif : GIFS) {
            // Polls up to 500 times at 10 ms, which is about five seconds per GIF, because loading
            // is not done on the test thread. If the wait runs out, the assertNotNull after it
            // fails with the GIF's location as its message.
            for (int i = 0; i < 500 && GifCache.INSTANCE.getIfReady(gif) == null; i++) Thread.sleep(10);
            assertNotNull(GifCache.INSTANCE.getIfReady(gif), gif.toString());
        }
    }

    /** Opens DLib's screen as the mods list does, through the config-screen factory DLib registered, and draws it once. */
    private static Screen open() {
        Minecraft mc = Minecraft.m_91087_();
        // The factory gets a null parent screen. As the Minecraft code shows, m_91152_ calls
        // m_7861_ on any previous screen, stores this one in f_91080_ and calls its m_6575_.
        mc.m_91152_(ConfigScreenHandler.getScreenFactoryFor(ModList.get().getModContainerById("dlib").orElseThrow().getModInfo())
                .orElseThrow().apply(mc, null));
        // join() blocks until each preload finishes, so the first frame can draw the GIFs
        // themselves rather than a GIF SLOT entry.
        GIFS.forEach(gif -> GifCache.INSTANCE.preload(gif).join());
        frame();
        return mc.f_91080_;
    }

    private static List<Drawn> frame() {
        // Clearing first limits each snapshot to a single frame. The copy is needed because the
        // next frame clears DRAWN and refills it.
        GuiGraphics.DRAWN.clear();
        Minecraft.m_91087_().f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
        return List.copyOf(GuiGraphics.DRAWN);
    }

    private static Drawn drawn(String what) {
        // Gives null if nothing with that label was drawn this frame, so a caller that reads y()
        // then fails with a NullPointerException.
        return frame().stream().filter(d -> d.what().equals(what)).findFirst().orElse(null);
    }

    private static void wheel(Screen screen, int notches) {
        // Each notch is a -1.0D delta at x 240, the horizontal middle of the 480-wide GUI. The
        // wheel test shows that one notch moves the content by 24.
        for (int i = 0; i < notches; i++) screen.m_6050_(240.0D, 100.0D, -1.0D);
    }

    private static void click(Drawn drawn) {
        // Clicks one unit right and down from the entry's drawn x and y, so the point falls inside
        // the entry rather than on its edge.
        Minecraft.m_91087_().f_91080_.m_6375_(drawn.x() + 1, drawn.y() + 1, 0);
    }

    @Test
    void theScreenDrawsTitlePanelGifsCardsAndDependents() {
        Screen screen = open();
        Set<String> seen = new HashSet<>();
        // Snapshots a frame before each of the 60 notches, so entries that are only drawn once
        // they scroll into view are still collected.
        for (int notch = 0; notch < 60; notch++) {
            // Texture entries under dynamic/dlib/gif/ get a gif prefix so they can be counted
            // apart from text. Exactly three must appear, one for each GIF.
            frame().forEach(d -> seen.add(d.kind().equals("texture") && d.what().contains("dynamic/dlib/gif/") ? "gif " + d.what() : d.what()));
            wheel(screen, 1);
        }

        assertTrue(seen.containsAll(List.of("DLib", "What is Dlib?", "Features (DLib Demonstration)", "Credits",
                "dlib:textures/gui/sponsor_image.png", "dlib:textures/gui/avatars/pixelwarden.png", "dlib:textures/gui/avatars/craftrunner.png",
                "SunFalcon", "PixelWarden", "CraftRunner", "Mods using DLib: dlibexample")), seen.toString());
        assertEquals(3, seen.stream().filter(s -> s.startsWith("gif ")).count());
        assertTrue(seen.stream().noneMatch(s -> s.startsWith("GIF SLOT")));
    }

    @Test
    void theWheelAndTheScrollbarScrollWithinTheContent() {
        Screen screen = open();
        int top = drawn("Features (DLib Demonstration)").y();
        // A +1.0D delta at the top must not move the content, so scrolling cannot go above the
        // start. A single -1.0D notch then moves the heading up by 24.
        screen.m_6050_(240.0D, 100.0D, 1.0D);
        assertEquals(top, drawn("Features (DLib Demonstration)").y());
        wheel(screen, 1);
        assertEquals(top - 24, drawn("Features (DLib Demonstration)").y());

        // 100 notches overshoot the end, and one more must leave the last credit entry where it
        // is, so scrolling is clamped at the bottom.
        wheel(screen, 100);
        int bottom = drawn("CraftRunner").y();
        wheel(screen, 1);
        assertEquals(bottom, drawn("CraftRunner").y());

        Screen dragged = open();
        int features = drawn("Features (DLib Demonstration)").y();
        // Presses, drags 5 units down and releases at x 462, near the right edge of the 480-wide
        // GUI where the scrollbar sits. Dragging the bar down moves the content up, so the
        // heading's y decreases.
        dragged.m_6375_(462.0D, 50.0D, 0);
        dragged.m_7979_(462.0D, 55.0D, 0, 0.0D, 5.0D);
        dragged.m_6348_(462.0D, 55.0D, 0);
        assertTrue(drawn("Features (DLib Demonstration)").y() < features);
    }

    @Test
    void theOlderPanelStopsScrollingAtTheEndOfItsContent() {
        // The widget is tested on its own, without the screen. lastCard redraws it and returns the
        // entry for its last card, or null.
        ScrollableContentWidget widget = new ScrollableContentWidget(10, 30, 460, 210);
        Supplier<Drawn> lastCard = () -> {
            GuiGraphics.DRAWN.clear();
            widget.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
            return GuiGraphics.DRAWN.stream().filter(d -> d.what().equals("DevBeta")).findFirst().orElse(null);
        };
        // 100 notches are far more than the content needs. The widget is drawn before each notch,
        // as it would be while open on screen.
        for (int notch = 0; notch < 100; notch++) {
            lastCard.get();
            widget.m_6050_(240.0D, 100.0D, -1.0D);
        }
        int bottom = lastCard.get().y();
        widget.m_6050_(240.0D, 100.0D, -1.0D);
        assertEquals(bottom, lastCard.get().y());
    }

    @Test
    void aCreditLinkOpensOnlyOnceConfirmed() {
        Screen screen = open();
        // Scrolls to the end so the credit link is drawn. Clicking the link must open a
        // ConfirmLinkScreen rather than the link itself.
        wheel(screen, 100);
        click(drawn("discord.com/users/100000000000000002"));
        assertInstanceOf(ConfirmLinkScreen.class, Minecraft.m_91087_().f_91080_);

        // Confirming with Open records the URI in Util.OS.OPENED. The confirm screen must then
        // hand back the very same screen object.
        click(drawn("Open"));
        assertEquals(URI.create("https://discord.com/users/100000000000000002"), Util.OS.OPENED.get(Util.OS.OPENED.size() - 1));
        assertSame(screen, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void closingTheScreenFreesTheGifs() {
        Screen screen = open();
        GifPlayer gif = GifCache.INSTANCE.getIfReady(GIFS.get(0));

        // Closing must clear the current screen and evict the first GIF from GifCache. Rendering
        // the old GifPlayer afterwards must draw nothing, so the player itself is released and not
        // only its cache entry.
        screen.m_7379_();

        assertNull(Minecraft.m_91087_().f_91080_);
        assertNull(GifCache.INSTANCE.getIfReady(GIFS.get(0)));
        GuiGraphics.DRAWN.clear();
        gif.render(new GuiGraphics(), 0, 0, 10, 10);
        assertTrue(GuiGraphics.DRAWN.isEmpty());
    }
}

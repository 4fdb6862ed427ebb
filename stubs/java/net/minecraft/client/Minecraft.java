// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.20.1): the client, with its font, level, player, screen,
// texture and resource managers, and the integrated server it runs. It is the executor of its render thread: a task
// handed to it from another thread waits until the host's loop runs it there.
package net.minecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class Minecraft implements Executor {
    private static Minecraft f_90981_;

    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_ = new ClientLevel();
    @Nullable public Player f_91074_;
    @Nullable public Screen f_91080_;
    @Nullable public IntegratedServer f_91007_;
    /**
     * Fixed values here, whereas Minecraft takes the GUI size from the window's scaled dimensions.
     */
    public final int guiWidth = 480, guiHeight = 270;
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();

    public Minecraft() {
        f_90981_ = this;
        RenderSystem.initRenderThread();
    }

    @Override
    public void execute(Runnable task) {
        if (RenderSystem.isOnRenderThread()) task.run();
        else pendingRunnables.add(task);
    }

    /** The render thread runs the tasks handed to it from other threads. */
    public void runAllTasks() {
        for (Runnable task; (task = pendingRunnables.poll()) != null; ) task.run();
    }

    public static Minecraft m_91087_() { return f_90981_; }

    public TextureManager m_91097_() { return textureManager; }
    public ResourceManager m_91098_() { return resourceManager; }
    @Nullable public IntegratedServer m_91092_() { return f_91007_; }

    /**
     * A null screen simply clears the screen here, whereas Minecraft may put up a title or death
     * screen instead.
     */
    public void m_91152_(@Nullable Screen screen) {
        if (this.f_91080_ != null) this.f_91080_.m_7861_();
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, guiWidth, guiHeight);
    }
}

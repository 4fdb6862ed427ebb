// Stand-in for org.lwjgl.opengl.GL11 (the GPU driver): texture names, the texture bound on this thread and each texture's size.
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

public final class GL11 {
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_TEXTURE_WIDTH = 0x1000;
    public static final int GL_TEXTURE_HEIGHT = 0x1001;
    public static final int GL_RGBA = 0x1908;
    public static final int GL_UNSIGNED_BYTE = 0x1401;

    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private static final Map<Integer, int[]> SIZES = new ConcurrentHashMap<>();
    private static final ThreadLocal<Integer> BOUND = ThreadLocal.withInitial(() -> 0);

    public static int glGenTextures() { return NEXT.getAndIncrement(); }

    /**
     * Binds per thread and ignores the target; real GL binds per context and target.
     */
    public static void glBindTexture(int target, int texture) { BOUND.set(texture); }

    public static void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, @Nullable ByteBuffer pixels) {
        // Only the size is kept; level and pixels are ignored.
        SIZES.put(BOUND.get(), new int[] {width, height});
    }

    public static void glDeleteTextures(int texture) { SIZES.remove(texture); }

    public static int glGetTexLevelParameteri(int target, int level, int pname) {
        int[] size = SIZES.get(BOUND.get());
        if (size == null) return 0;
        return pname == GL_TEXTURE_WIDTH ? size[0] : pname == GL_TEXTURE_HEIGHT ? size[1] : 0;
    }
}

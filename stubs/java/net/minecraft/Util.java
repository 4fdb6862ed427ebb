// Stand-in for net.minecraft.Util (Minecraft 1.20.1): the platform that opens links (here it records each URI instead
// of starting a browser).
package net.minecraft;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Util {
    /**
     * Always UNKNOWN here, whereas Minecraft detects the host OS.
     */
    public static OS m_137581_() { return OS.UNKNOWN; }

    public enum OS {
        UNKNOWN;

        public static final List<URI> OPENED = new CopyOnWriteArrayList<>();

        public void m_137648_(URI uri) { OPENED.add(uri); }
    }
}

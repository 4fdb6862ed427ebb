// Stand-in for net.minecraft.locale.Language (Minecraft 1.20.1): the en_us texts of every loaded mod,
// read from assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

public class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    @SuppressWarnings("unchecked")
    private Language() {
        // This stub reads only the mods' en_us files from the class path, unlike Minecraft, which
        // loads the chosen language from resource packs.
        for (IModInfo mod : ModList.get().getMods()) {
            try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + mod.getModId() + "/lang/en_us.json")) {
                if (in != null) texts.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static synchronized Language m_128107_() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public String m_6834_(String key) { return texts.getOrDefault(key, key); }
}

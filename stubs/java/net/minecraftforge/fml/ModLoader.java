// Stand-in for Forge's mod loading (FML's mod discovery, annotation scan, mod construction, automatic event subscribers,
// config tracker and setup events): finds each META-INF/mods.toml on the class path, reads the @Mod and
// @Mod.EventBusSubscriber annotations from the class files with ASM (so the mixin classes are never loaded directly),
// builds each @Mod class, registers the subscribers, loads the configs and fires the setup events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.forgespi.language.IModInfo;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** The game directory's config folder, where each mod's config is read from {@code <modid>-<type>.toml}. */
    public static Path configDir = Path.of("config");
    private static boolean configsLoaded;

    private record Info(String getModId, List<Dependency> getDependencies) implements IModInfo { }

    private record Dependency(String getModId) implements IModInfo.ModVersion { }

    private record Annotated(String className, Map<String, Object> values) { }

    public static void load(Dist dist) {
        FMLEnvironment.dist = dist;
        try {
            List<ModContainer> mods = new ArrayList<>();
            List<Runnable> constructors = new ArrayList<>();
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                UnmodifiableConfig toml = new TomlParser().parse(url);
                Map<String, Annotated> modClasses = new HashMap<>();
                List<Annotated> subscribers = new ArrayList<>();
                scan(root(url), modClasses, subscribers);
                List<UnmodifiableConfig> fileMods = toml.get("mods");
                for (UnmodifiableConfig mod : fileMods) {
                    String modId = mod.get("modId");
                    List<UnmodifiableConfig> deps = toml.getOrElse(List.of("dependencies", modId), List.of());
                    ModContainer container = new ModContainer(new Info(modId, deps.stream().map(d -> new Dependency(d.get("modId"))).toList()));
                    mods.add(container);
                    String fileModId = fileMods.size() == 1 ? modId : "";
                    constructors.add(() -> construct(container, modClasses.get(modId), subscribers, fileModId, dist));
                }
            }
            ModList.set(new ModList(List.copyOf(mods)));
            // Mods are built in class-path order; the real loader sorts them by their declared
            // dependencies first.
            constructors.forEach(Runnable::run);
            // Every config type, server ones included, is read here from one folder; the real
            // loader reads server configs per world when a server starts.
            loadConfigs();
            // Each mod gets the setup events in turn on this thread, whereas Forge dispatches
            // common and client setup to mods in parallel.
            for (ModContainer mod : mods) mod.getEventBus().post(new FMLCommonSetupEvent());
            if (dist == Dist.CLIENT) for (ModContainer mod : mods) mod.getEventBus().post(new FMLClientSetupEvent());
        } catch (IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** Reads each mod's config files (or the spec's defaults where a file is missing) and fires ModConfigEvent. */
    public static void loadConfigs() {
        for (ModContainer mod : ModList.get().containers()) {
            for (ModConfig config : mod.configs) {
                Path file = configDir.resolve(config.getFileName());
                // A missing file gives an empty in-memory config, so each value reads its default
                // and no file is written, unlike Forge, which creates the file with defaults.
                config.getSpec().acceptConfig(Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : Config.inMemory());
                mod.getEventBus().post(configsLoaded ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
            }
        }
        configsLoaded = true;
    }

    private static Path root(URL modsToml) throws IOException {
        try {
            if (modsToml.getProtocol().equals("jar")) {
                Path jar = Path.of(((JarURLConnection) modsToml.openConnection()).getJarFileURL().toURI());
                return FileSystems.newFileSystem(jar).getPath("/");
            }
            return Path.of(modsToml.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static void scan(Path root, Map<String, Annotated> modClasses, List<Annotated> subscribers) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    Map<String, Object> values = new HashMap<>();
                    for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
                        values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
                    }
                    Annotated found = new Annotated(Type.getObjectType(node.name).getClassName(), values);
                    if (annotation.desc.equals(MOD)) modClasses.put((String) values.get("value"), found);
                    if (annotation.desc.equals(SUBSCRIBER)) subscribers.add(found);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void construct(ModContainer container, Annotated modClass, List<Annotated> subscribers, String fileModId, Dist dist) {
        ModLoadingContext.get().setActiveContainer(container);
        try {
            if (modClass != null) Class.forName(modClass.className()).getConstructor().newInstance();
            for (Annotated subscriber : subscribers) {
                Map<String, Object> values = subscriber.values();
                List<String[]> sides = (List<String[]>) values.get("value");
                boolean onSide = sides == null || sides.stream().anyMatch(s -> s[1].equals(dist.name()));
                if (!values.getOrDefault("modid", fileModId).equals(container.getModId()) || !onSide) continue;
                boolean modBus = values.get("bus") instanceof String[] bus && bus[1].equals("MOD");
                (modBus ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(Class.forName(subscriber.className()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to build mod " + container.getModId(), e);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }
}

// The host's launch part (what ModLauncher's Mixin plug-in does in Forge): a java agent that boots the real Mixin,
// adds the mixin configs named in its argument and hands each class's bytes to Mixin's transformer.
package launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    public static void premain(String configs, Instrumentation instrumentation) {
        MixinBootstrap.init();
        for (String config : configs.split(",")) Mixins.addConfiguration(config);
        MixinEnvironment environment = MixinEnvironment.getDefaultEnvironment();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || name.startsWith("org/spongepowered/")) return null;
                try {
                    byte[] transformed = MixinService.transformer.transformClass(environment, name.replace('/', '.'), bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable t) {
                    System.err.println("Mixin failed to transform " + name);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}

// Stand-in for the mod loader's mixin host: applies the mixins to classes as they load, then runs the named main class.
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class MixinHost extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader LOADER = MixinHost.class.getClassLoader();
    // ServiceLoader makes one instance per service interface, so the state they share is static.
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IConsumer<Phase> phases;

    private record Key(String name) implements IPropertyKey { }

    public static void main(String[] args) throws Exception {
        start();
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }

    /** Runs before any class that a mixin targets is loaded. */
    public static void start() {
        MixinBootstrap.init();
        // Fixed to the server side, whereas a mod loader sets the side of what it launches.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        Mixins.addConfiguration("slowboats.mixins.json");
        Mixins.addConfiguration("staminafortweakers.mixins.json");
        phases.accept(Phase.DEFAULT);
        IMixinTransformer transformer = ((MixinHost) MixinService.getService())
                .getInternal(IMixinTransformerFactory.class).createTransformer();
        // Installs a runtime Java agent to catch class loading, whereas a mod loader routes
        // loading through its own class loader.
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String path, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                String name = path.replace('/', '.');
                try {
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    t.printStackTrace(); // the JVM would drop it and load the class unmixed
                    return null;
                }
            }
        });
    }

    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phases = phaseConsumer;
    }

    @Override
    protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
    public String getName() { return "MixinHost"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }

    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException {
        return getClassNode(name, transform, 0);
    }

    /**
     * Reads the class file as stored and ignores transform, whereas a mod loader's service can run
     * its other transformers first when asked.
     */
    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T orElse) { return (T) PROPERTIES.getOrDefault(key, orElse); }

    public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(getProperty(key), orElse); }
}

package module;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's feature modules, started once with the application. A module registers an
 * initializer; init runs every registered one, in order, and any registered later runs at once.
 */
public final class ModuleManager {
    public interface Module {
        void init(Application application);
    }

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<Module> modules = new ArrayList<>();
    private Application application;

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Module module) {
        modules.add(module);
        if (application != null) {
            module.init(application);
        }
    }

    public synchronized void init(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        for (Module module : modules) {
            module.init(application);
        }
    }

    public synchronized Application getApplication() {
        return application;
    }
}

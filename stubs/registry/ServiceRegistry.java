// Stand-in for the floating-window library's registry: only the members this project calls.
package registry;

import config.FloatingConfig;

import floatwindow.FloatingController;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Installed floating windows by tag.
 */
public final class ServiceRegistry {
    public static final Map<String, FloatingController> controllers = new LinkedHashMap<>();

    /** Creates the controller of a window (not shown yet) and registers it under config.tag. */
    public static FloatingController install(FloatingConfig config) {
        FloatingController controller = new FloatingController(config);
        controllers.put(config.tag, controller);
        return controller;
    }

    /** The controller installed under tag, or null. */
    public static FloatingController control(String tag) {
        return controllers.get(tag);
    }
}

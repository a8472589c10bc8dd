// Stand-in for outside start-up code that no registry serves and whose work the app does not show;
// the launcher's call stays, and does nothing here.
package startup.hook.runtime.core;

public final class Injector {
    public static void inject(Object target) {
    }
}

package unnamed;

import java.util.Collection;

/**
 * Outcome of a module scan, shown by the diagnostics screen. failedModule is the module at which
 * the adapter dropped (the scan then stopped), or null.
 */
public final class ModuleScanSummary {
    // Modules that answered this scan, by address.
    public final Collection modules;
    public final int respondedCount;
    // Readings found in standard OBD blocks and in manufacturer blocks.
    public final int standardCount;
    public final int manufacturerCount;
    public final boolean cancelled;
    public final String failedModule;

    public ModuleScanSummary(Collection modules, int respondedCount, int standardCount, int manufacturerCount, boolean cancelled, String failedModule) {
        AppHelper.checkNotNullParameter(modules, "modules");
        this.modules = modules;
        this.respondedCount = respondedCount;
        this.standardCount = standardCount;
        this.manufacturerCount = manufacturerCount;
        this.cancelled = cancelled;
        this.failedModule = failedModule;
    }
}

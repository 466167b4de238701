// Stand-in for the IM SDK: an input-panel plugin.
package io.rong.imkit.plugin;

public interface IPluginModule {
}

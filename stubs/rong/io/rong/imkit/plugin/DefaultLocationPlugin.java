// Stand-in for the IM SDK: the DefaultLocationPlugin input-panel plugin (the stand-in's conversation offers text only).
package io.rong.imkit.plugin;

public class DefaultLocationPlugin implements IPluginModule {
}

// Stand-in for the IM SDK: the CombineLocationPlugin input-panel plugin (the stand-in's conversation offers text only).
package io.rong.imkit.plugin;

public class CombineLocationPlugin implements IPluginModule {
}

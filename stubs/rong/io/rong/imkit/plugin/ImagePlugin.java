// Stand-in for the IM SDK: the ImagePlugin input-panel plugin (the stand-in's conversation offers text only).
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}

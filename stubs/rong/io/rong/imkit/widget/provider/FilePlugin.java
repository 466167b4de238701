// Stand-in for the IM SDK: the file input-panel plugin (the stand-in's conversation offers text only).
package io.rong.imkit.widget.provider;

import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
}

// Stand-in for the IM SDK's call kit: the VideoPlugin input-panel plugin (calls are not available).
package io.rong.callkit;

import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {
}

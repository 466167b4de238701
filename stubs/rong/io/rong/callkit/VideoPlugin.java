// Stand-in for the IM SDK's call kit: the VideoPlugin input-panel plugin (calls are not available).
package io.rong.callkit;

import android.content.Context;

import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }
}

// Stand-in for the IM SDK: the CombineLocationPlugin input-panel plugin (sharing a location is not available).
package io.rong.imkit.plugin;

import android.content.Context;

public class CombineLocationPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }
}

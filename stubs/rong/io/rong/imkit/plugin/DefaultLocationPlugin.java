// Stand-in for the IM SDK: the DefaultLocationPlugin input-panel plugin (sharing a location is not available).
package io.rong.imkit.plugin;

import android.content.Context;

public class DefaultLocationPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }
}

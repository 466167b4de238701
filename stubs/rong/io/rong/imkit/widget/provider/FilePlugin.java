// Stand-in for the IM SDK: the file input-panel plugin (sending a file is not available).
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }
}

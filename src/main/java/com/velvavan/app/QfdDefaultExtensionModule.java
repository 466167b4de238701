/*
 * Chooses the attachment plugins offered for each conversation type. Private and group
 * conversations both get image, audio call, video call and combined location, in that order. Every
 * other type gets an empty list. Emoticon tabs come unchanged from the parent module.
 */
package com.velvavan.app;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.CombineLocationPlugin;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class QfdDefaultExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call, so every caller gets its own list.
        List<IPluginModule> list = new ArrayList<>();
        ImagePlugin imagePlugin = new ImagePlugin();
        DefaultLocationPlugin locationPlugin = new DefaultLocationPlugin();
        IPluginModule voipAudioPlugin = new AudioPlugin();
        IPluginModule voipVideoPlugin = new VideoPlugin();
        FilePlugin filePlugin = new FilePlugin();
        CombineLocationPlugin combineLocationPlugin = new CombineLocationPlugin();

        // The switch is on the type's numeric value: cases 1 and 3 fill the same four plugins, and
        // any other value reaches default and returns the empty list.
        switch (conversationType.getValue()) {
            case 1: //Private
                list.clear();
                list.add(imagePlugin);
                list.add(voipAudioPlugin);
                list.add(voipVideoPlugin);
                list.add(combineLocationPlugin);
                break;

            case 3: //Group
                list.clear();
                list.add(imagePlugin);
                list.add(voipAudioPlugin);
                list.add(voipVideoPlugin);
                list.add(combineLocationPlugin);
                break;

            default:
                break;
        }

        return list;
    }


    @Override
    public List<IEmoticonTab> getEmoticonTabs() {

        // Returns the parent's tabs with no additions or removals.
        return super.getEmoticonTabs();
    }
}

// Stand-in for the IM SDK: an input-panel plugin, listed by its title under the conversation's "+".
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import io.rong.imlib.model.Conversation;

public interface IPluginModule {

    String obtainTitle(Context context);

    /** A tap on the plugin in the conversation that the fragment shows; by default it is not available. */
    default void onClick(Fragment currentFragment, Conversation.ConversationType type, String targetId) {
        Toast.makeText(currentFragment.getContext(), "暂不支持" + obtainTitle(currentFragment.getContext()), Toast.LENGTH_SHORT).show();
    }

    /** The answer to an activity the plugin started from the fragment. */
    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

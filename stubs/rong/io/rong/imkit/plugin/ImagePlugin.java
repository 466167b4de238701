// Stand-in for the IM SDK: the ImagePlugin input-panel plugin; picks an image and sends it as an ImageMessage.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule {

    private static final int REQUEST_IMAGE = 23;
    private Conversation.ConversationType type;
    private String targetId;

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
        currentFragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            RongIM.getInstance().sendImageMessage(type, targetId, ImageMessage.obtain(data.getData(), data.getData()), null, null, null);
        }
    }
}

// Stand-in for the IM SDK's kit context: the app registers no conversation-list behaviour, so the
// list's own click handling applies.
package io.rong.imkit;

public class RongContext {

    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return null;
    }
}

// Stand-in for the IM SDK: the in-memory store of every message sent in this process, seen per user.
// Messages from the app's server (the API stand-in) go in through add() too.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageStore {

    private static class Stored {
        int id;
        Conversation.ConversationType type;
        String target;
        String sender;
        long time;
        MessageContent content;
    }

    private static class State {
        boolean top;
        Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;
        int removedUpTo;
        int clearedUpTo;
        int readUpTo;
    }

    private static final MessageStore INSTANCE = new MessageStore();

    private final List<Stored> messages = new ArrayList<>();
    private final Map<String, State> states = new HashMap<>();
    private final Map<String, Set<Integer>> deleted = new HashMap<>();
    private final Map<String, Integer> delivered = new HashMap<>();
    private int lastId;
    private long lastTime;
    private Runnable onAdded;

    public static MessageStore getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        messages.clear();
        states.clear();
        deleted.clear();
        delivered.clear();
    }

    public void setOnAdded(Runnable onAdded) {
        this.onAdded = onAdded;
    }

    public synchronized Message add(String sender, Conversation.ConversationType type, String target, MessageContent content) {
        Stored s = new Stored();
        s.id = ++lastId;
        s.type = type;
        s.target = target;
        s.sender = sender;
        s.time = lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        s.content = content;
        messages.add(s);
        if (onAdded != null) {
            onAdded.run();
        }
        return view(sender, s);
    }

    /** Messages that reached the user since the last call (newest last). */
    public synchronized List<Message> undelivered(String user) {
        List<Message> list = new ArrayList<>();
        Integer from = delivered.get(user);
        for (Stored s : messages) {
            if ((from == null || s.id > from) && !user.equals(s.sender) && other(user, s) != null) {
                list.add(view(user, s));
            }
        }
        delivered.put(user, lastId);
        return list;
    }

    public synchronized List<Message> history(String user, Conversation.ConversationType type, String target, String objectName, int oldestId, int count) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            Stored s = messages.get(i);
            if (visible(user, s, type, target) && (oldestId <= 0 || s.id < oldestId)
                    && (objectName == null || objectName.equals(objectName(s.content)))) {
                list.add(view(user, s));
            }
        }
        return list;
    }

    public synchronized List<Message> search(String user, Conversation.ConversationType type, String target, String keyword) {
        List<Message> list = new ArrayList<>();
        for (Message m : history(user, type, target, null, -1, Integer.MAX_VALUE)) {
            if (m.content instanceof TextMessage && ((TextMessage) m.content).getContent().contains(keyword)) {
                list.add(m);
            }
        }
        return list;
    }

    public synchronized List<Conversation> conversations(String user, Conversation.ConversationType... types) {
        Map<String, Conversation> map = new LinkedHashMap<>();
        for (Stored s : messages) {
            String other = other(user, s);
            if (other == null || !wanted(s.type, types)) {
                continue;
            }
            State st = state(user, s.type, other);
            if (s.id <= st.removedUpTo || !visible(user, s, s.type, other)) {
                continue;
            }
            Conversation c = map.get(s.type + "|" + other);
            if (c == null) {
                c = new Conversation(s.type, other);
                c.top = st.top;
                c.notificationStatus = st.status;
                map.put(s.type + "|" + other, c);
            }
            c.latestMessage = s.content;
            if (user.equals(s.sender)) {
                c.sentTime = s.time;
            } else {
                c.receivedTime = s.time;
                if (s.id > st.readUpTo) {
                    c.unreadMessageCount++;
                }
            }
        }
        List<Conversation> list = new ArrayList<>(map.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.top != b.top) {
                    return a.top ? -1 : 1;
                }
                return Long.compare(Math.max(b.sentTime, b.receivedTime), Math.max(a.sentTime, a.receivedTime));
            }
        });
        return list;
    }

    public synchronized Conversation conversation(String user, Conversation.ConversationType type, String target) {
        for (Conversation c : conversations(user, type)) {
            if (c.getTargetId().equals(target)) {
                return c;
            }
        }
        return null;
    }

    public synchronized int totalUnread(String user) {
        int n = 0;
        for (Conversation c : conversations(user)) {
            n += c.unreadMessageCount;
        }
        return n;
    }

    public synchronized void remove(String user, Conversation.ConversationType type, String target) {
        state(user, type, target).removedUpTo = lastId;
    }

    public synchronized void clear(String user, Conversation.ConversationType type, String target) {
        state(user, type, target).clearedUpTo = lastId;
    }

    public synchronized void readUpTo(String user, Conversation.ConversationType type, String target, int id) {
        State st = state(user, type, target);
        st.readUpTo = Math.max(st.readUpTo, id);
    }

    public synchronized void markRead(String user, Conversation.ConversationType type, String target) {
        readUpTo(user, type, target, lastId);
    }

    public synchronized void delete(String user, int[] ids) {
        Set<Integer> set = deleted.get(user);
        if (set == null) {
            deleted.put(user, set = new HashSet<>());
        }
        for (int id : ids) {
            set.add(id);
        }
    }

    public synchronized void setTop(String user, Conversation.ConversationType type, String target, boolean top) {
        state(user, type, target).top = top;
    }

    public synchronized Conversation.ConversationNotificationStatus status(String user, Conversation.ConversationType type, String target) {
        return state(user, type, target).status;
    }

    public synchronized void setStatus(String user, Conversation.ConversationType type, String target, Conversation.ConversationNotificationStatus status) {
        state(user, type, target).status = status;
    }

    public static String objectName(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private boolean wanted(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) {
            return true;
        }
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** The group of a group message; for a message between two, its other side; null when the user has no part in it. */
    private String other(String user, Stored s) {
        if (s.type == Conversation.ConversationType.GROUP || s.type == Conversation.ConversationType.DISCUSSION) {
            return s.target;
        }
        if (user.equals(s.sender)) {
            return s.target;
        }
        return user.equals(s.target) ? s.sender : null;
    }

    private boolean visible(String user, Stored s, Conversation.ConversationType type, String target) {
        Set<Integer> gone = deleted.get(user);
        return s.type == type && target.equals(other(user, s)) && s.id > state(user, type, target).clearedUpTo
                && (gone == null || !gone.contains(s.id));
    }

    private Message view(String user, Stored s) {
        Message m = new Message();
        m.messageId = s.id;
        m.conversationType = s.type;
        m.targetId = other(user, s);
        m.senderUserId = s.sender;
        m.messageDirection = user.equals(s.sender) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE;
        m.sentTime = s.time;
        m.content = s.content;
        return m;
    }

    private State state(String user, Conversation.ConversationType type, String target) {
        String key = user + "|" + type + "|" + target;
        State st = states.get(key);
        if (st == null) {
            states.put(key, st = new State());
        }
        return st;
    }
}

package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's message: a list of elements, the conversation it was sent in
 * and whether this user sent it (both set when {@link TIMConversation#sendMessage} sends it).
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private boolean self;

    /**
     * Appends an element; answers 0 when added, 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    /**
     * The element at index i, or null outside the message's elements.
     */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void sent(TIMConversation conversation) {
        this.conversation = conversation;
        this.self = true;
    }
}

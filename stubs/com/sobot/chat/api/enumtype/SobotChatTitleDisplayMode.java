package com.sobot.chat.api.enumtype;

/**
 * Stand-in for the Sobot chat SDK's choice of what the chat screen's title shows. The app takes the
 * first value, the default title.
 */
public enum SobotChatTitleDisplayMode {
    Default
}

package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * Stand-in for the Sobot chat SDK's consulting card (the item a chat is about). The app only passes
 * one through or passes none, so it has no members.
 */
public class ConsultingContent implements Serializable {
}

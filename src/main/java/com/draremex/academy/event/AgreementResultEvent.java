package com.draremex.academy.event;

/**
 *  协议结果的通知event
 */
public class AgreementResultEvent {
}

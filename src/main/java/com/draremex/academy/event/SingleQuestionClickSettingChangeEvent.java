/*
 * Empty class: an instance holds no data, only its type.
 */
package com.draremex.academy.event;

public class SingleQuestionClickSettingChangeEvent {
}

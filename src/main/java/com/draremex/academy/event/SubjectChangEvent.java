/*
 * Immutable: the final class holds a final int position, set only by the constructor and read
 * through the getter.
 */
package com.draremex.academy.event;

public final class SubjectChangEvent {

    private final int position;

    public SubjectChangEvent(final int position){
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}

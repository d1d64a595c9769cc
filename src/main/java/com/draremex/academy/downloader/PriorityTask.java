package com.draremex.academy.downloader;

/**
 * A download task with a priority and an arrival order, as the task queues hold them: a smaller
 * priority value runs first (PRIORITY_HEIGHT before PRIORITY_MIDDLE), and among equal priorities
 * the earlier order runs first.
 */
abstract class PriorityTask implements Task, Priority, Comparable<PriorityTask> {

    protected int priority = PRIORITY_MIDDLE;
    protected int order;

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(PriorityTask other) {
        if (priority != other.priority) {
            return priority < other.priority ? -1 : 1;
        }
        return Integer.compare(order, other.order);
    }
}
